/*
 * Hosts StoriesFragment in a plain FragmentActivity, once on its own and once beside a
 * NavHostFragment built from the app's nav graph, and checks the story pager, each story's post
 * list and a card's clicks. Every activity built is recorded in activities and destroyed after the
 * test. The local idle loop advances the main looper 200 ms at a time and sleeps 5 ms of real time
 * between checks, for at most 20 real seconds, so both background work and main-thread posts can
 * land; it returns quietly on timeout and leaves failing to the assertions after it.
 */
package io.brasarel.app.ui.main.stories

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brasarel.reactions.Emoji
import io.brasarel.app.R
import io.brasarel.app.core.AppAtStandIn
import io.brasarel.app.ui.adapter.NewsAdapter
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.api.posts.PostsRemote
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.ReactionsTable.Reaction
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld.Method
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowPopupMenu

/** The Stories tab hosted on its own, for a signed-in user of the seeded channel. */
@RunWith(RobolectricTestRunner::class)
class StoriesFragmentTest : KoinComponent {

    @get:Rule
    val app = AppAtStandIn()

    private val activities = mutableListOf<ActivityController<FragmentActivity>>()

    /** The screens' view models end with their activities, so that none outlives the test. */
    @After
    fun destroy() = activities.forEach { it.destroy() }

    private fun idle(until: () -> Boolean) {
        // A wall-clock deadline, since idleFor advances only the shadow clock.
        val end = System.currentTimeMillis() + 20_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(5)
        }
    }

    @Test
    fun listsTheChannelsStoriesEachWithItsHeaderAndPosts() {
        // Sign-in and channel come before the fragment is added, so its first load is for channel
        // 10.
        runBlocking { get<SignInOld>()(Method.Email("ada@example.com", "ada-secret")) }
        Brasarel.activeChannel = 10
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { activities += it }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, StoriesFragment(), "Stories").commitNow()
        val pager = activity.findViewById<ViewPager2>(R.id.stories)
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child; the !! throws
        // until the current page is bound, hence the runCatching in the waits.
        fun page(): RecyclerView = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!
            .itemView.findViewById(R.id.newsList)
        // Only PostEntity items count, so each story's header item is left out.
        fun headlines() = (page().adapter as NewsAdapter).snapshot().items.filterIsInstance<PostEntity>().map { it.post.headline }

        // Waits for 3 stories and 10 posts on the first one.
        idle { pager.adapter?.itemCount == 3 && runCatching { headlines().size == 10 }.getOrDefault(false) }
        assertEquals(3, pager.adapter!!.itemCount)
        // Position 0 of a story's list is its header, showing the story's title.
        assertEquals("Top stories", page().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.title).text)
        assertEquals(listOf("Election guide", "Traffic update"), headlines().take(2))

        // false skips the smooth scroll so the page changes at once; the third story holds exactly
        // three posts.
        pager.setCurrentItem(2, false)
        idle { runCatching { headlines().size == 3 }.getOrDefault(false) }
        assertEquals(listOf("Swim meet", "Marathon record", "Home team wins"), headlines())
    }

    @Test
    fun aStorysCardOpensItsDetailScreenAndTakesAReaction() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { activities += it }.setup().get()
        val host = NavHostFragment.create(R.xml.nav_graph)
        // Making the host the primary navigation fragment gives its NavController the back-stack
        // handling.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val nav = host.navController
        // Waits until the graph leaves its splash destination, and only then signs in.
        idle { nav.currentDestination?.id != R.id.splashFragment }
        runBlocking { get<SignInOld>()(Method.Email("ada@example.com", "ada-secret")) }
        Brasarel.activeChannel = 10
        // The tab beside the graph, its view under the graph's NavController, as the main screen holds its tabs
        val tab = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.findViewById<ViewGroup>(android.R.id.content).addView(tab)
        // With the controller set on this container, fragments inside it find the graph's
        // NavController even though they sit outside the host.
        Navigation.setViewNavController(tab, nav)
        activity.supportFragmentManager.beginTransaction().add(tab.id, StoriesFragment(), "Stories").commitNow()
        val pager = activity.findViewById<ViewPager2>(R.id.stories)
        // "Top stories": its header, then the "Election guide" PDF
        fun card(): View? = runCatching {
            ((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.newsList))
                .findViewHolderForAdapterPosition(1)!!.itemView.takeIf { it.findViewById<TextView>(R.id.pdf_link).text == "guide.pdf" }
        }.getOrNull()
        // Waits until the first story's card at list position 1 shows the "guide.pdf" link.
        idle { card() != null }

        // The PDF link navigates to pdfDetails with post id 1022 in its arguments; popping goes
        // back before the reaction check.
        card()!!.findViewById<View>(R.id.pdf_link).performClick()
        idle { nav.currentDestination?.id == R.id.pdfDetails }
        assertEquals(1022L, nav.currentBackStackEntry!!.arguments!!.getLong("post_id"))
        nav.popBackStack()

        // The reactions click opens a popup menu whose item ids are Emoji ordinals; its listener
        // is called directly with the LOVE item.
        card()!!.findViewById<View>(R.id.reactions).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(Emoji.LOVE.ordinal))
        // Reads post 1022 back through PostsRemote, so the check covers what reached the server,
        // not the local database; 101 is passed as given.
        fun own() = runBlocking { get<PostsRemote>().getPost(101, 1022) }.getOrThrow().reactions?.reactions?.own
        idle { own() == Reaction.Love }
        assertEquals(Reaction.Love, own())
    }
}
