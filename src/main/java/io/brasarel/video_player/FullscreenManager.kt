/*
 * Moves playback of one player between an inline PlayerView and a full-screen overlay that is
 * inflated into the activity's root view. enterFullscreen adds the overlay, hands the player to
 * the overlay's PlayerView, unlocks rotation and hides the system bars. exitFullscreen hands the
 * player back, removes the overlay, locks portrait and shows the bars again. The three overlay
 * fields are shared state: enterFullscreen sets them and exitFullscreen clears them.
 * exitFullscreen does nothing unless an earlier enterFullscreen found an activity, a player and a
 * root.
 */
package io.brasarel.video_player

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.exoplayer2.ui.PlayerView

class FullscreenManager(
    val context: Context,
    val playerView: PlayerView,
) {

    /**
     * Non-null only while the overlay is attached; exitFullscreen uses it to remove the view from
     * the root.
     */
    private var overlay: View? = null
    private var overlayPlayerView: PlayerView? = null
    private var overlayExitFullscreen: ImageView? = null

    /**
     * Lets the window draw under the bars and then hides them; a swipe from the edge shows them
     * briefly without leaving this mode. The root is asserted non-null, which both callers have
     * already checked.
     */
    private fun hideSystemUI(activity: Activity) =
        with(activity) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            WindowInsetsControllerCompat(window, root!!).run {
                hide(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }

    private fun showSystemUI(activity: Activity) =
        with(activity) {
            WindowCompat.setDecorFitsSystemWindows(window, true)
            WindowInsetsControllerCompat(window, root!!).show(WindowInsetsCompat.Type.systemBars())
        }

    fun enterFullscreen() {
        context.activity?.let { activity ->
            playerView.player?.let { player ->
                activity.root?.let { parent ->
                    LayoutInflater.from(context)
                        .inflate(R.layout.lib_vp_fullscreen_overlay_player, parent, false)
                        .let { view ->
                            overlay = view
                            parent.addView(view)
                            overlayPlayerView =
                                view.findViewById<PlayerView>(R.id.lib_vp_overlay_video_player)
                                    .also {
                                        overlayExitFullscreen = view.findViewById(
                                            R.id.lib_vp_overlay_exit_fullscreen
                                        )
                                        overlayExitFullscreen?.setOnClickListener { exitFullscreen() }
                                        // Detaches the player from the inline view and attaches it
                                        // to the overlay view, so the same playback carries on
                                        // instead of a second one starting.
                                        PlayerView.switchTargetView(player, playerView, it)
                                    }
                            activity.requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_SENSOR
                            hideSystemUI(activity)
                        }
                }
            }
        }
    }

    fun exitFullscreen() {
        context.activity?.let { activity ->
            overlayPlayerView?.player?.let { player ->
                activity.root?.let { parent ->
                    PlayerView.switchTargetView(player, overlayPlayerView, playerView)
                    parent.run {
                        removeView(this@FullscreenManager.overlay)
                        this@FullscreenManager.overlay = null
                        overlayPlayerView = null
                        overlayExitFullscreen = null
                        activity.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        showSystemUI(activity)
                    }
                }
            }
        }
    }
}
