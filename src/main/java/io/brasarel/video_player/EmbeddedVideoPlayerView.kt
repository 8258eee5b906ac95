package io.brasarel.video_player

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import coil.load
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Plays the video of a [VideoSource] with the player's controls, shows its preview until playback starts, and has a
 * button that moves the player fullscreen (see [FullscreenManager]). The player is released when the view leaves
 * the window.
 */
class EmbeddedVideoPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val playerView = PlayerView(context).apply { id = R.id.lib_vp_video_player }
    private val preview = ImageView(context).apply {
        id = R.id.lib_vp_preview
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
    private val fullscreenButton = ImageView(context).apply {
        id = R.id.lib_vp_enter_fullscreen
        setImageResource(R.drawable.exo_controls_fullscreen_enter)
        contentDescription = context.getString(R.string.exo_controls_fullscreen_enter_description)
        setOnClickListener { enterFullscreen() }
    }
    private val fullscreen = FullscreenManager(context, playerView)
    private var player: ExoPlayer? = null
    private var onIsPlayingChanged: (Boolean) -> Unit = {}
    private var onFullScreenModeChange: (Boolean) -> Unit = {}

    init {
        addView(playerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(preview, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(fullscreenButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
    }

    /** Loads [source] into the player, which starts playing once ready when [autoplay] is true. */
    fun setVideoSource(source: VideoSource, autoplay: Boolean) {
        val player = player ?: ExoPlayer.Builder(context).build().also {
            it.addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    if (isPlaying) preview.isVisible = false
                    onIsPlayingChanged.invoke(isPlaying)
                }
            })
            playerView.player = it
            player = it
        }
        preview.isVisible = source.previewUrl != null
        preview.load(source.previewUrl)
        player.setMediaItem(MediaItem.fromUri(source.url))
        player.playWhenReady = autoplay
        player.prepare()
    }

    /** [listener] hears each start (true) and stop (false) of playback. */
    fun setOnIsPlayingChanged(listener: (Boolean) -> Unit) {
        onIsPlayingChanged = listener
    }

    /** [listener] hears the player go fullscreen (true) and come back (false). */
    fun setOnFullScreenModeChange(listener: (Boolean) -> Unit) {
        onFullScreenModeChange = listener
    }

    private fun enterFullscreen() {
        fullscreen.enterFullscreen()
        // The overlay's exit button is there only when the player went fullscreen; leaving is reported as entering is.
        val exit = context.activity?.findViewById<View>(R.id.lib_vp_overlay_exit_fullscreen) ?: return
        exit.setOnClickListener {
            fullscreen.exitFullscreen()
            onFullScreenModeChange(false)
        }
        onFullScreenModeChange(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        player?.run { pause(); release() }
        player = null
    }
}
