/*
 * Runs playback in an Android Service around io.brasarel.lib.media.MediaPlayer. Other code drives
 * it by sending intents built by the companion factory methods. Any intent without a known action
 * is treated as a request to start the Track in its extras. Player callbacks write progress and
 * state into static companion fields, which AudioPlayer reads. Notification callbacks move the
 * service into and out of the foreground. Dismissing the notification, or removing the task,
 * releases the player, stops the service and resets the shared fields to Idle and -1.
 */
package io.brasarel.app.media

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log

import io.brasarel.lib.media.MediaPlayer

class AudioPlayerService : Service() {

    /**
     * Created lazily on the first command that needs it, with every callback attached before it is
     * returned.
     */
    private val player by lazy {
        val p = MediaPlayer(application)

        p.setOnNotificationPosted(this::onNotificationPosted)
        p.setOnNotificationCancelled(this::onNotificationCancelled)
        p.setOnStateChanged(this::onStateChanged)
        // These are the values that AudioPlayer.getPosition and getDuration return for the current
        // track id.
        p.setOnProgress { position, duration -> sharedTrackPosition = position; sharedTrackDuration = duration }
        p.setCreatePendingIntent { _, _ -> null }
        p.setOnTrackChanged {
            Log.d("PlayerService", "onTrackChanged() called with: $it")
        }
        p.setOnTimelineChanged {
            Log.d("PlayerService", "onTimelineChanged() called with: $it")
        }
        p


    }


    /**
     * Full teardown, matching onTaskRemoved. After the reset, AudioPlayer sees no current track.
     */
    private fun onNotificationCancelled(id: Int, dismissedByUser: Boolean) {
        Log.d(TAG, "dismissedByUser = $dismissedByUser")
        player.stop()
        player.release()
        stopSelf()
        sharedTrackState = AudioPlayer.State.Idle
        sharedTrackId = -1
        sharedTrackDuration = -1
        sharedTrackPosition = -1
    }

    private fun onNotificationPosted(id: Int, notification: Notification, ongoing: Boolean) {
        Log.d(TAG, "ongoing = $ongoing")
        // While the notification is ongoing the service is kept in the foreground. Otherwise it
        // leaves the foreground but keeps the notification, because the argument is false.
        if (ongoing) {
            startForeground(id, notification)
        } else {
            stopForeground(false)
        }

    }

    private fun onStateChanged(state: MediaPlayer.State) {
        // A one-to-one mapping; the when is exhaustive, so a new MediaPlayer.State would need a
        // branch here.
        sharedTrackState = when (state) {
            MediaPlayer.State.Idle -> AudioPlayer.State.Idle
            MediaPlayer.State.Paused -> AudioPlayer.State.Paused
            MediaPlayer.State.Playing -> AudioPlayer.State.Playing
            MediaPlayer.State.Finished -> AudioPlayer.State.Finished

        }
    }

    private fun start(intent: Intent) {
        // An intent without a Track extra returns here and leaves the player untouched.
        val t = intent.getParcelableExtra<Track>(EXTRA_TRACK) ?: return
        Log.d(TAG, "start() called with: track = $t")
        // The id changes here, but position and duration keep the previous track's values until
        // onProgress next fires.
        sharedTrackId = t.id
        // A null title becomes an empty string. Note that url is passed before thumb here, unlike
        // in Track.
        val track = MediaPlayer.Track(
                t.id,
                t.storyId,
                t.channelId,
                t.title ?: "",
                t.subtitle,
                t.url,
                t.thumb
        )


        player.setTrack(track)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("MediaPlayer", "onStartCommand() called with: intent = ${intent?.action}")
        // A null intent, as the system can deliver to a sticky service after recreating it,
        // reaches the else branch and does nothing.
        when (intent?.action) {
            ACTION_FORWARD -> {
                player.forward()
            }
            ACTION_REPLAY -> {
                player.replay()
            }
            ACTION_PLAY -> {
                player.play()
            }
            ACTION_PAUSE -> {
                player.pause()
            }
            ACTION_BACKWARD -> {
                player.backward()
            }
            ACTION_SEEK -> {
                val seek = intent.getIntExtra(EXTRA_POSITION, 0)
                player.seek(seek)
            }
            ACTION_STOP -> {
                player.stop()
            }
            else -> {
                if (intent != null) {
                    start(intent)
                }
            }
        }

        // The system may recreate the service after killing it.
        return START_STICKY
    }

    /**
     * Swiping the app away from recents tears playback down just as dismissing the notification
     * does.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        player.stop()
        player.release()
        stopSelf()
        sharedTrackState = AudioPlayer.State.Idle
        sharedTrackId = -1
        sharedTrackDuration = -1
        sharedTrackPosition = -1
    }

    /**
     * Binding is not supported; the service is driven only through start commands.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        private const val ID = 38906
        private const val ACTION_PLAY = "com.ml.Buzz04.media.play"
        private const val ACTION_BACKWARD = "com.ml.Buzz04.media.backward"
        private const val ACTION_STOP = "com.ml.Buzz04.media.stop"
        private const val ACTION_FORWARD = "com.ml.Buzz04.media.forward"
        private const val ACTION_SEEK = "com.ml.Buzz04.media.seek"
        private const val ACTION_REPLAY = "com.ml.Buzz04.media.replay"
        private const val ACTION_PAUSE = "com.ml.Buzz04.media.pause"
        private const val TAG = "AudioPlayerService"
        private const val EXTRA_POSITION = "extra_position"
        private const val EXTRA_TRACK = "extra_track"

        /**
         * Process-wide state shared with AudioPlayer; an id, duration or position of -1 means no
         * track is loaded.
         */
        var sharedTrackState: AudioPlayer.State = AudioPlayer.State.Idle
        var sharedTrackId: Long = -1
        var sharedTrackDuration: Long = -1
        var sharedTrackPosition: Long = -1

        fun backwardIntent(context: Context) =
                Intent(context, AudioPlayerService::class.java).apply {
                    action = ACTION_BACKWARD
                }

        fun forwardIntent(context: Context) =
                Intent(context, AudioPlayerService::class.java).apply {
                    action = ACTION_FORWARD

                }

        fun pauseIntent(context: Context) =
                Intent(context, AudioPlayerService::class.java).apply {
                    action = ACTION_PAUSE
                }

        fun playIntent(context: Context) =
                Intent(context, AudioPlayerService::class.java).apply {
                    action = ACTION_PLAY
                }

        fun replayIntent(context: Context) =
                Intent(context, AudioPlayerService::class.java).apply {
                    action = ACTION_REPLAY
                }

        fun seekIntent(context: Context, position: Int) =
                Intent(context, AudioPlayerService::class.java).apply {
                    action = ACTION_SEEK
                    // The position is in milliseconds as an Int; the service reads it with a
                    // default of 0.
                    putExtra(EXTRA_POSITION, position)
                }

        /**
         * No action is set, so onStartCommand routes this intent to start().
         */
        fun startIntent(context: Context, track: Track) =
                Intent(context, AudioPlayerService::class.java).apply {
                    putExtra(EXTRA_TRACK, track)
                }

        fun stopIntent(context: Context) =
                Intent(context, AudioPlayerService::class.java).apply {
                    action = ACTION_STOP
                }
    }
}
