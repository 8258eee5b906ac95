/*
 * Shows play and pause controls, elapsed and total time, and a seek bar for one audio item, all
 * driven by the shared AudioPlayer. Taps start, resume, replay or pause the player and report the
 * choice through onPlayClick. While the view is attached, a repeating 500 ms callback reads the
 * player's state and position for this view's audio id and redraws. The player learns of this view
 * on attach and forgets it on detach. setAudio must be called before the controls can start
 * playback.
 */
package io.brasarel.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.util.Util
import io.kit.base.extentions.invisible
import io.brasarel.app.R
import io.brasarel.app.analytic.Analytics
import io.brasarel.app.analytic.events.content.CardView
import io.brasarel.app.media.AudioPlayer
import io.brasarel.app.media.AudioPlayer.Audio
import io.brasarel.app.media.AudioPlayer.State
import io.brasarel.app.media.AudioPlayer.State.Finished
import io.brasarel.app.media.AudioPlayer.State.Idle
import io.brasarel.app.media.AudioPlayer.State.Playing
import java.util.Formatter
import java.util.Locale

class AudioPlayerView @JvmOverloads constructor(context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr),
    SeekBar.OnSeekBarChangeListener, AudioContols {

    /**
     * Is -1 while no audio is set, so it cannot match a real id of the player's current audio.
     */
    private val mAudioId get() = mAudio?.id ?: -1L

    /**
     * Shared buffer and formatter, reused by every time-string call to avoid new allocations on
     * each tick.
     */
    private val mFormatterBuilder = StringBuilder()
    private val mFormatter = Formatter(mFormatterBuilder, Locale.getDefault())

    private val mUpdateCallback = Runnable { updateProgress() }

    private val mPlayButton: View
    private val mPauseButton: View
    private val mCurrentTime: TextView
    private val mFullTime: TextView
    private val mTimeBar: SeekBar

    private var mAudio: Audio? = null
    private var mState = Idle

    /**
     * Told true after a play or resume and false after a pause.
     */
    var onPlayClick: (Boolean) -> Unit = {}

    init {
        inflate(context, R.layout.view_audio_player, this)

        mPlayButton = findViewById(R.id.view_audio_play)
        mPauseButton = findViewById(R.id.view_audio_pause)
        mCurrentTime = findViewById(R.id.view_audio_position)
        mFullTime = findViewById(R.id.view_audio_duration)
        mTimeBar = findViewById(R.id.view_audio_timebar)

        mPlayButton.setOnClickListener {
            onPlayClick()
        }
        mPauseButton.setOnClickListener {
            onPauseClick()
        }
        mTimeBar.setOnSeekBarChangeListener(this)

        updateUi()

        // An empty listener makes the view clickable, so taps between the buttons are handled here
        // instead of passing to the parent.
        setOnClickListener {}
    }

    private fun onPauseClick() {
        AudioPlayer.pause()
        onPlayClick(false)
    }

    private fun onPlayClick() {
        // There are three cases. If another item is loaded, this item is started and a card-view
        // event is logged. If this item has finished, it replays. Otherwise the paused item
        // resumes.
        if (AudioPlayer.audioId != mAudioId) {
            // With no audio set, the method returns before notifying the listener.
            AudioPlayer.play(mAudio ?: return)
            mAudio?.post?.let { Analytics.trackEvent(CardView(it)) }
        } else if (AudioPlayer.state == Finished) {
            AudioPlayer.replay()
        } else {
            AudioPlayer.play()
        }
        // Passing a Boolean calls the listener property, not this no-argument method.
        onPlayClick(true)
    }

    private fun updateProgress() {
        setState(AudioPlayer.getState(mAudioId))
        mPlayButton.invisible(mState == Playing)
        mPauseButton.invisible(mState != Playing)

        // A negative position or duration is shown as 0. Both values are milliseconds, which is
        // what Util.getStringForTime formats.
        val position = AudioPlayer.getPosition(mAudioId).takeIf { it > 0 } ?: 0L
        val duration = mAudio?.duration?.takeIf { it >= 0 } ?: 0L

        mCurrentTime.text = Util.getStringForTime(mFormatterBuilder, mFormatter,
            position)
        mFullTime.text = Util.getStringForTime(mFormatterBuilder, mFormatter, duration)

        // The seek bar's units are the same milliseconds, so progress can be passed straight to
        // seekTo.
        mTimeBar.max = duration.toInt()

        mTimeBar.progress = position.toInt()
        mTimeBar.secondaryProgress = position.toInt()

        // The bar is disabled when the duration is unknown or zero.
        mTimeBar.isEnabled = duration > 0

        // Removing the pending callback before posting keeps a single update loop, even when this
        // method is also called from updateUi.
        handler?.removeCallbacks(mUpdateCallback)
        handler?.postDelayed(mUpdateCallback, 500)
    }

    override fun isForThis(audioId: Long?): Boolean {
        return audioId != null && mAudioId == audioId
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // A drag only seeks when this view's audio is the one loaded in the player.
        if (AudioPlayer.audioId == mAudioId) {
            AudioPlayer.seekTo(seekBar.progress.toLong())
        }
    }

    fun setAudio(audio: Audio) {
        mAudio = audio
    }

    override fun setState(state: State): Boolean {
        // Returns true only when the state actually changed.
        return (mState != state).also { mState = state }
    }

    override fun updateUi() {
        mPlayButton.invisible(mState == Playing)
        mPauseButton.invisible(mState != Playing)

        updateProgress()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AudioPlayer.registerControlView(this)
        handler.postDelayed(mUpdateCallback, 500)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AudioPlayer.unregisterControlView(this)
        handler.removeCallbacks(mUpdateCallback)
    }
}
