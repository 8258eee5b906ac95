package io.brasarel.video_player

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.Intent.ACTION_MAIN
import android.content.Intent.CATEGORY_LAUNCHER
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.navigation.Navigation
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import io.brasarel.app.MainActivity
import io.brasarel.navigation.Deeplinks
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The video player as a video link opens it from the app's navigation graph, playing a short silent WAV file. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var controller: ActivityController<VideoPlayerActivity>
    private val activity get() = controller.get()
    private val player: Player get() = activity.findViewById<PlayerView>(R.id.lib_vp_video_player).player!!

    /** Ten seconds of silence, 16-bit mono at 8 kHz. */
    private fun silence(): String {
        val data = 10 * 8000 * 2
        val wav = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data)
        return Uri.fromFile(File(folder.root, "video.wav").apply { writeBytes(wav.array()) }).toString()
    }

    /** Opens the player as a tap on a video does: through the navigation graph of the app's main activity. */
    private fun open(url: String, preview: String?) {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(ACTION_MAIN).addCategory(CATEGORY_LAUNCHER)).setup().get()
        idle()
        Navigation.findNavController(main, io.brasarel.app.R.id.nav_host_fragment).navigate(Deeplinks.VideoPlayer(url, preview, 7, 8, 9))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, intent.component?.className)
        controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) { if (done()) return; idle(50); Thread.sleep(10) }
        assertTrue("timed out", done())
    }

    private fun tracked() = ShadowLog.getLogsForTag("Analytics").map { it.msg }.filter { it.startsWith("video_playback") }

    @Test
    fun playsTheLinkedVideoAndReportsEachStopWithItsIds() {
        val url = silence()
        open(url, "http://127.0.0.1:9/preview.jpg")
        assertEquals(url, player.currentMediaItem?.localConfiguration?.uri.toString())
        // Robolectric's audio output takes the sound at once, so the file may have played through already: it plays
        // again from the start, on a loop
        player.repeatMode = Player.REPEAT_MODE_ONE
        player.seekTo(0)

        waitFor { player.isPlaying }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.lib_vp_preview).visibility)
        val before = tracked().size
        Thread.sleep(1300) // watched time is wall-clock time, counted in whole seconds
        assertEquals(before, tracked().size)
        player.pause()
        val report = "video_playback {channel_id=9, duration=1, post_id=7, story_id=8}"
        assertEquals(listOf(report), tracked().drop(before))

        // playing again, then leaving by the toolbar's back button, is one more stop
        player.play()
        waitFor { player.isPlaying }
        Thread.sleep(1300)
        activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).getChildAt(0).performClick()
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
        assertEquals(listOf(report, report), tracked().drop(before))
    }

    /**
     * Goes fullscreen and back by the player's buttons, with a video that is not there, so the preview stays; gives the
     * orientation the activity asked for on the way back.
     */
    private fun fullscreenAndBack(): Int {
        open(Uri.fromFile(File(folder.root, "missing.mp4")).toString(), "http://127.0.0.1:9/preview.jpg")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lib_vp_preview).visibility)
        val embedded = activity.findViewById<PlayerView>(R.id.lib_vp_video_player)
        val played = embedded.player
        activity.findViewById<View>(R.id.lib_vp_enter_fullscreen).performClick()
        assertSame(played, activity.findViewById<PlayerView>(R.id.lib_vp_overlay_video_player).player)
        assertNull(embedded.player)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)

        activity.findViewById<View>(R.id.lib_vp_overlay_exit_fullscreen).performClick()
        assertNull(activity.findViewById(R.id.lib_vp_overlay_video_player))
        assertSame(played, embedded.player)
        return activity.requestedOrientation
    }

    @Test
    fun fullscreenLaysThePlayerOverTheScreenInLandscapeAndLeavingTurnsWithinPortrait() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, fullscreenAndBack())
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun onATabletLeavingFullscreenTurnsFreely() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, fullscreenAndBack())
    }
}
