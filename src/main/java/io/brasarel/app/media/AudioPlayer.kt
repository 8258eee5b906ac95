/*
 * Sends playback commands to AudioPlayerService as intents and reads the current track, position,
 * duration and state from that service's companion fields. It also keeps a list of registered
 * control views and pushes the current state to them whenever a view registers or unregisters.
 * init must run before any command, because mApplication is lateinit.
 */
package io.brasarel.app.media

import android.app.Application

import io.brasarel.app.views.AudioContols
import io.brasarel.sdk.data.db.tables.PostTable

object AudioPlayer {
    enum class State {
        Idle, Playing, Paused, Finished
    }

    private lateinit var mApplication: Application
    /**
     * Views registered through registerControlView; that method skips views already in the list.
     */
    private val mAudioControlls = ArrayList<AudioContols>()

    private fun updateControls() {
        // Iterates over a copy, so a view's setState or updateUi can register or unregister views
        // without changing the list being walked.
        val players = ArrayList(mAudioControlls)
        players.forEach {
            if (it.isForThis(audioId)) {
                it.setState(state)
                it.updateUi()
            } else {
                // A view for a different audio is set to Idle and redrawn only when setState
                // returns true.
                if (it.setState(State.Idle)) {
                    it.updateUi()
                }
            }
        }
    }

    class Audio(
            val id: Long,
            val storyId: Long,
            val channelId: Long,
            val title: String?,
            val subtitle: String?,
            val source: String?,
            val thumb: String?,
            val url: String,
            val duration: Long,
            val post: PostTable
    )


    /**
     * Falls back to the default for any other id. The matching case can return -1 once the service
     * has reset its shared fields.
     */
    fun getDuration(audioId: Long, deafult: Long = 0): Long {
        if (audioId == AudioPlayerService.sharedTrackId) {
            return AudioPlayerService.sharedTrackDuration
        }
        return deafult
    }

    val audioId: Long
        get() = AudioPlayerService.sharedTrackId

    fun getPosition(audioId: Long): Long {
        if (audioId == AudioPlayerService.sharedTrackId) {
            return AudioPlayerService.sharedTrackPosition
        }
        return 0
    }

    val state: State
        get() = AudioPlayerService.sharedTrackState


    /**
     * Any id other than the current track reports Idle, so at most one audio appears non-idle.
     */
    fun getState(audioId: Long): State {
        if (this.audioId == audioId) {
            return this.state
        } else {
            return State.Idle
        }
    }

    fun init(app: Application) {
        this.mApplication = app
    }

    fun pause() {
        mApplication.startService(AudioPlayerService.pauseIntent(mApplication))
    }

    /**
     * Copies the Audio into a Parcelable Track, dropping duration and post. startIntent sets no
     * action, so the service handles it in its start branch.
     */
    fun play(media: Audio) {
        val track = Track(
                media.id,
                media.storyId,
                media.channelId,
                media.title,
                media.subtitle,
                media.source,
                media.thumb,
                media.url
        )

        val i = AudioPlayerService.startIntent(
                mApplication,
                track
        )
        mApplication.startService(i)
    }

    fun registerControlView(audioPlayerView: AudioContols) {
        if (mAudioControlls.contains(audioPlayerView)) {
            return
        } else {
            mAudioControlls.add(audioPlayerView)
            updateControls()
        }

    }

    fun replay() {
        mApplication.startService(AudioPlayerService.replayIntent(mApplication))
    }

    fun seekTo(ms: Long) {
        // toInt truncates the value, so a value above Int.MAX_VALUE milliseconds wraps around.
        mApplication.startService(AudioPlayerService.seekIntent(mApplication, ms.toInt()))
    }

    fun unregisterControlView(audioPlayerView: AudioContols) {
        mAudioControlls.remove(audioPlayerView)
        updateControls()
    }

    fun play() {
        mApplication.startService(AudioPlayerService.playIntent(mApplication))
    }


}
