/*
 * Hosts PinnedFragment in a plain FragmentActivity after signing in through SignInOld and setting
 * the active channel, then reads post headlines from the NewsAdapter snapshot. open may run more
 * than once in a test; each call signs in again, builds a new activity and records it so it is
 * destroyed after the test. The idle loop advances 200 ms of looper time per pass, sleeps 5 ms of
 * real time and stops after 20 real seconds, returning quietly on timeout.
 */
package io.brasarel.app.ui.pinned

import android.os.Looper
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.R
import io.brasarel.app.core.AppAtStandIn
import io.brasarel.app.ui.adapter.NewsAdapter
import io.brasarel.editor.ui.components.ExpandableFabView
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld.Method
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Pinned tab hosted on its own, for signed-in users of the seeded channels. */
@RunWith(RobolectricTestRunner::class)
class PinnedFragmentTest : KoinComponent {

    @get:Rule
    val app = AppAtStandIn()

    private val activities = mutableListOf<ActivityController<FragmentActivity>>()

    /** The screens' view models end with their activities, so that none outlives the test. */
    @After
    fun destroy() = activities.forEach { it.destroy() }

    /**
     * Replaced by each open, so list and the fab lookup reach the newest activity.
     */
    private lateinit var activity: FragmentActivity

    private fun idle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(5)
        }
    }

    private fun open(email: String, password: String, channel: Long = 10) {
        runBlocking { get<SignInOld>()(Method.Email(email, password)) }
        Brasarel.activeChannel = channel
        activity = Robolectric.buildActivity(FragmentActivity::class.java).also { activities += it }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, PinnedFragment()).commitNow()
    }

    /**
     * A getter, so it follows activity after a second open.
     */
    private val list get() = activity.findViewById<RecyclerView>(R.id.newsList)

    /**
     * Casts every item to PostEntity, so any other item in the snapshot throws.
     */
    private fun headlines() = (list.adapter as NewsAdapter).snapshot().items.map { (it as PostEntity).post.headline }

    @Test
    fun listsThePinnedStorysPostsAndLoadsTheNextPageAtTheEnd() {
        open("ada@example.com", "ada-secret")
        // The first page holds 10 posts; its first three headlines fix the order.
        idle { headlines().size == 10 }
        assertEquals(listOf("Send us your photos", "House rules", "Welcome to Morning News"), headlines().take(3))
        // The veil stays hidden once posts are shown.
        assertFalse(activity.findViewById<android.view.View>(R.id.veil).isVisible)

        // Each pass scrolls 2000 pixels further until the next page brings the total to 12.
        idle { list.scrollBy(0, 2000); headlines().size == 12 }
        assertEquals(listOf("Where our money comes from", "Thank you for reading"), headlines().takeLast(2))

        // A switch to the user's other channel, which pins no story, empties the tab
        Brasarel.activeChannel = 11
        // The same fragment, without reopening, has to empty itself after the channel switch.
        idle { headlines().isEmpty() }
        assertEquals(emptyList<String>(), headlines())
    }

    @Test
    fun theAddButtonShowsOnlyForWhoMayPostInThePinnedStory() {
        open("ada@example.com", "ada-secret")
        idle { headlines().isNotEmpty() }
        // For this user in channel 10 the add button stays hidden.
        assertFalse(activity.findViewById<ExpandableFabView>(R.id.fab).isVisible)

        // An editor of the second channel, once the server pins a story of it
        app.server.seed.channels.first { it["id"].asLong() == 11L }.put("pinned", 110)
        // A second sign-in as another user, in a new activity on channel 11.
        open("ed@example.com", "ed-secret", channel = 11)
        val fab = activity.findViewById<ExpandableFabView>(R.id.fab)
        // The button can appear only after the pinned story loads, so it is awaited.
        idle { fab.isVisible }
        assertTrue(fab.isVisible)
    }
}
