/*
 * Builds AudioPlayerView instances in a Robolectric activity and clicks their controls. It hands
 * each service intent the app starts to one AudioPlayerService by hand. It then reads the
 * AudioPlayer singleton's state and each view's play and pause visibility. Card views are counted
 * from log lines under the "Analytics" tag. Teardown removes the views and calls onTaskRemoved on
 * any service that deliver created.
 */
package io.brasarel.app.media

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import io.brasarel.app.R
import io.brasarel.app.media.AudioPlayer.State
import io.brasarel.app.views.AudioPlayerView
import io.brasarel.sdk.data.db.post
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The inline audio player: its view sends commands to the service, which plays through ExoPlayer (no decoding here). */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val root = LinearLayout(activity).also { activity.setContentView(it) }
    /**
     * Created by deliver on the first intent and reused after that, so every command in a test
     * reaches the same service instance; null while nothing has been sent.
     */
    private var service: AudioPlayerService? = null
    /**
     * Incremented for each delivered intent, so onStartCommand sees 1, 2, 3 and so on, the way the
     * system numbers start requests.
     */
    private var startId = 0

    private fun view(id: Long) = AudioPlayerView(root.context).also {
        // Each view gets a track whose id, title, URL and post come from the id, so two views'
        // audios can be told apart through AudioPlayer.audioId.
        it.setAudio(AudioPlayer.Audio(id, 10, 1, "Episode $id", "Show", null, null, "http://127.0.0.1:9/$id.mp3", 60_000, post(id)))
        root.addView(it)
    }

    /** Hands the intents the app sent to the service, as the system does. */
    private fun deliver() {
        // nextStartedService removes the intent it returns, so the loop drains the queue and stops
        // at null.
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            assertEquals(AudioPlayerService::class.java.name, intent.component?.className)
            val s = service ?: Robolectric.buildService(AudioPlayerService::class.java).create().get().also { service = it }
            s.onStartCommand(intent, 0, ++startId)
        }
    }

    /**
     * Intents are delivered before updateUi runs, so the view redraws from the state the service
     * has just set.
     */
    private fun AudioPlayerView.click(id: Int) = findViewById<View>(id).performClick().also { deliver(); updateUi() }

    private fun AudioPlayerView.shows(state: State) {
        // Only Playing shows pause and hides play, using INVISIBLE rather than GONE; Paused and
        // Idle both show play.
        assertEquals(if (state == State.Playing) View.INVISIBLE else View.VISIBLE, findViewById<View>(R.id.view_audio_play).visibility)
        assertEquals(if (state == State.Playing) View.VISIBLE else View.INVISIBLE, findViewById<View>(R.id.view_audio_pause).visibility)
    }

    private fun cardViews() = ShadowLog.getLogsForTag("Analytics").count { it.msg.startsWith("card_view") }

    @After
    fun tearDown() {
        root.removeAllViews()
        service?.onTaskRemoved(null)
    }

    @Test
    fun playingFromTheViewStartsTheServiceForThatTrackAndShowsPlaying() {
        val view = view(1)
        view.click(R.id.view_audio_play)

        assertEquals(1L, AudioPlayer.audioId)
        assertEquals(State.Playing, AudioPlayer.getState(1))
        view.shows(State.Playing)
        assertEquals(1, cardViews())
    }

    @Test
    fun pauseResumeAndSeekThroughTheControlsReachThePlayer() {
        val view = view(1)
        view.click(R.id.view_audio_play)

        view.click(R.id.view_audio_pause)
        assertEquals(State.Paused, AudioPlayer.state)
        view.shows(State.Paused)

        view.click(R.id.view_audio_play)
        assertEquals(State.Playing, AudioPlayer.state)
        view.shows(State.Playing)
        assertEquals("resuming is no new card view", 1, cardViews())

        val bar = view.findViewById<SeekBar>(R.id.view_audio_timebar)
        bar.progress = 5_000
        // Setting progress sends nothing by itself; the seek intent goes out when tracking stops,
        // so deliver has to run before the position is read.
        view.onStopTrackingTouch(bar)
        deliver()
        assertEquals(5_000L, AudioPlayer.getPosition(1))
    }

    @Test
    fun anotherViewsAudioDoesNotStealTheState() {
        val first = view(1)
        val second = view(2)
        first.click(R.id.view_audio_play)
        // The first view's click does not refresh the second view, so updateUi is called on it
        // before the check.
        second.updateUi()
        first.shows(State.Playing)
        second.shows(State.Idle)

        second.click(R.id.view_audio_play)
        first.updateUi()
        assertEquals(2L, AudioPlayer.audioId)
        // Starting the second track leaves the first one Idle, not Paused.
        assertEquals(State.Idle, AudioPlayer.getState(1))
        first.shows(State.Idle)
        second.shows(State.Playing)
    }
}
