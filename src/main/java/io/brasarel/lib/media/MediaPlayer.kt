/*
 * Wraps a single ExoPlayer and its PlayerNotificationManager and turns their events into plain
 * callbacks. The owner sets each callback with a setter that replaces the previous one. setTrack
 * loads a track, starts it and starts a main-thread progress loop. State is not stored: it is read
 * from ExoPlayer's playback state and playWhenReady each time it is needed. release must be the
 * last call, since it stops the loop, detaches the notification and frees the player.
 */
package io.brasarel.lib.media

import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import io.brasarel.app.R

/**
 * Plays one audio track at a time with ExoPlayer and shows it in a media notification. It tells its owner the
 * playback state, the position (every half second while a track is loaded, and at once after a seek) and when
 * the notification is posted or cancelled.
 */
class MediaPlayer(application: Application) {

    /**
     * Playing and Paused depend only on playWhenReady, so buffering while set to play counts as
     * Playing.
     */
    enum class State {
        Idle, Paused, Playing, Finished
    }

    /**
     * Here id becomes the media id, url the source, and title and subtitle the notification text.
     * The whole track reaches the owner through onTrackChanged and createPendingIntent.
     */
    class Track(
        val id: Long,
        val storyId: Long,
        val channelId: Long,
        val title: String,
        val subtitle: String?,
        val url: String,
        val thumb: String?
    ) {
        override fun toString() = "Track(id=$id, title=$title, url=$url)"
    }

    /**
     * Every callback starts as a no-op, so events before the owner sets one are dropped.
     */
    private var onNotificationPosted: (Int, Notification, Boolean) -> Unit = { _, _, _ -> }
    private var onNotificationCancelled: (Int, Boolean) -> Unit = { _, _ -> }
    private var onStateChanged: (State) -> Unit = {}
    private var onProgress: (Long, Long) -> Unit = { _, _ -> }
    /**
     * Returning null leaves the notification with no content intent.
     */
    private var createPendingIntent: (Player, Track?) -> PendingIntent? = { _, _ -> null }
    private var onTrackChanged: (Track?) -> Unit = {}
    private var onTimelineChanged: (Timeline) -> Unit = {}

    /**
     * Holds the track last given to setTrack. stop leaves it set.
     */
    private var track: Track? = null
    private val exo = ExoPlayer.Builder(application).build()
    /**
     * Bound to the main looper, so onProgress is always called on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reports, then reschedules itself. Once started it runs until removeCallbacks, also while
     * paused or stopped.
     */
    private val progressLoop = object : Runnable {
        override fun run() {
            reportProgress()
            handler.postDelayed(this, 500)
        }
    }

    /**
     * Checked in order, so an idle or ended player wins over playWhenReady: a finished track reads
     * Finished even while playWhenReady is still true.
     */
    private val state: State
        get() = when {
            exo.playbackState == Player.STATE_IDLE -> State.Idle
            exo.playbackState == Player.STATE_ENDED -> State.Finished
            exo.playWhenReady -> State.Playing
            else -> State.Paused
        }

    /**
     * Every track uses the same notification id and channel, so a new track updates the one
     * notification.
     */
    private val notifications = PlayerNotificationManager.Builder(application, NOTIFICATION_ID, CHANNEL_ID)
        .setChannelNameResourceId(R.string.audio_player_channel)
        .setMediaDescriptionAdapter(object : PlayerNotificationManager.MediaDescriptionAdapter {
            override fun getCurrentContentTitle(player: Player): CharSequence = track?.title.orEmpty()
            override fun getCurrentContentText(player: Player): CharSequence? = track?.subtitle
            override fun createCurrentContentIntent(player: Player) = createPendingIntent(player, track)
            // No large icon is supplied, so thumb is never loaded.
            override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? = null
        })
        .setNotificationListener(object : PlayerNotificationManager.NotificationListener {
            override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) =
                onNotificationPosted.invoke(notificationId, notification, ongoing)

            override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) =
                onNotificationCancelled.invoke(notificationId, dismissedByUser)
        })
        .build()

    /**
     * Both playback-state and play/pause changes report the derived state. A media item transition
     * reports the stored track, not the item. A seek's jump in position is reported at once
     * instead of waiting for the next tick.
     */
    init {
        exo.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) = onStateChanged(state)
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = onStateChanged(state)
            override fun onTimelineChanged(timeline: Timeline, reason: Int) = onTimelineChanged.invoke(timeline)
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) = onTrackChanged(track)
            override fun onPositionDiscontinuity(old: Player.PositionInfo, new: Player.PositionInfo, reason: Int) =
                reportProgress()
        })
        // From here on, the manager builds and updates the notification from the player's own
        // state.
        notifications.setPlayer(exo)
    }

    private fun reportProgress() {
        // C.TIME_UNSET, the duration while it is unknown, becomes -1.
        val duration = exo.duration.takeIf { it != C.TIME_UNSET } ?: -1
        onProgress(exo.currentPosition, duration)
    }

    fun setOnNotificationPosted(block: (id: Int, notification: Notification, ongoing: Boolean) -> Unit) {
        onNotificationPosted = block
    }

    fun setOnNotificationCancelled(block: (id: Int, dismissedByUser: Boolean) -> Unit) {
        onNotificationCancelled = block
    }

    fun setOnStateChanged(block: (State) -> Unit) {
        onStateChanged = block
    }

    /** Called with the position and the duration in ms (-1 while unknown). */
    fun setOnProgress(block: (position: Long, duration: Long) -> Unit) {
        onProgress = block
    }

    fun setCreatePendingIntent(block: (Player, Track?) -> PendingIntent?) {
        createPendingIntent = block
    }

    fun setOnTrackChanged(block: (Track?) -> Unit) {
        onTrackChanged = block
    }

    fun setOnTimelineChanged(block: (Timeline) -> Unit) {
        onTimelineChanged = block
    }

    /** Loads the track in place of the current one and plays it from the start. */
    fun setTrack(track: Track) {
        this.track = track
        // The track id, as a string, becomes the media id.
        exo.setMediaItem(MediaItem.Builder().setMediaId(track.id.toString()).setUri(track.url).build())
        exo.prepare()
        exo.play()
        // Removing before running keeps repeated setTrack calls from stacking loops. run() reports
        // at once and schedules the next tick.
        handler.removeCallbacks(progressLoop)
        progressLoop.run()
    }

    fun play() {
        // An idle player, after stop or an error, must be prepared again before play has any
        // effect.
        if (exo.playbackState == Player.STATE_IDLE) exo.prepare()
        exo.play()
    }

    fun pause() = exo.pause()

    fun replay() {
        // Seeks before playing so that a Finished track starts over, and play prepares it if idle.
        exo.seekTo(0)
        play()
    }

    /**
     * The step sizes are ExoPlayer's default seek increments, since none are set on the builder.
     */
    fun forward() = exo.seekForward()

    fun backward() = exo.seekBack()

    /**
     * The position is in milliseconds.
     */
    fun seek(position: Int) = exo.seekTo(position.toLong())

    /**
     * The progress loop keeps running after stop, and play() prepares the player again.
     */
    fun stop() = exo.stop()

    fun release() {
        handler.removeCallbacks(progressLoop)
        // Detaching the player lets the manager cancel the notification before ExoPlayer is freed.
        notifications.setPlayer(null)
        exo.release()
    }

    private companion object {
        const val NOTIFICATION_ID = 38906
        const val CHANNEL_ID = "audio_player"
    }
}
