/*
 * Checks that each post type opens its own detail destination and that detail screens show and
 * send server data, driving the app's real navigation graph in a Robolectric FragmentActivity.
 * start() hosts the graph, waits until the app has left the splash destination, then signs in and
 * makes channel 10 active. seeded() fetches a post through PostsRemote, so the tests navigate with
 * the same object the app gets from the server. texts() flattens view texts, toolbar titles and
 * Compose semantics into strings, and shownText() picks for each content type the string that
 * proves the right post is on screen. The app rule supplies app.server, whose recorded forwards
 * are asserted, and @After logs out after each test.
 */
package io.brasarel.app.v2.presentation.ui.previews.details

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import io.brasarel.app.R
import io.brasarel.app.core.AppAtStandIn
import io.brasarel.app.media.AudioPlayer
import io.brasarel.app.media.AudioPlayerService
import io.brasarel.app.navigation.detailsLink
import io.brasarel.app.navigation.navToPostDetails
import io.brasarel.app.ui.adapter.BaseNewsAdapter
import io.brasarel.app.ui.main.feed.FeedFragment
import io.brasarel.app.v2.presentation.ui.forward.ForwardSheatDialog
import io.brasarel.app.views.PdfViewer
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.api.posts.PostsRemote
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld.Method
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.DetailsRoutes

/** Each post type opens its own detail screen from the stored post, on the app's graph, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PostDetailsTest : KoinComponent {

    /**
     * Provides app.server, the backend the app talks to during the test; the forwarding test reads
     * the requests it records.
     */
    @get:Rule
    val app = AppAtStandIn()
    private lateinit var activity: FragmentActivity
    private lateinit var nav: NavController

    @After
    fun tearDown() {
        runBlocking { Brasarel.logout(false) }
    }

    /** Starts the app's graph, then signs in with a user of channel 10. */
    private fun start() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // NavHostFragment.create keeps the graph's own start destination, so start() has to wait
        // for the app to leave the splash screen.
        val host = NavHostFragment.create(R.xml.nav_graph)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        nav = host.navController
        // Sign-in happens only after the graph has left the splash destination.
        waitFor { nav.currentDestination?.id != R.id.splashFragment }
        runBlocking { get<SignInOld>()(Method.Email("ada@example.com", "ada-secret")) }
        Brasarel.activeChannel = 10
    }

    /** The seeded post [id] of the story [storyId], as the server sends it. */
    private fun seeded(storyId: Long, id: Long) = runBlocking { get<PostsRemote>().getPost(storyId, id) }.getOrThrow().post

    /** Runs the main looper until [done], for up to 30 s of real time (the server answers on its own threads). */
    private fun waitFor(done: () -> Boolean) = io.brasarel.app.core.waitFor(seconds = 30, done = done)

    /**
     * The getter reads the fragments on every access, so after a navigation it returns the new
     * destination and not the screen that was shown before.
     */
    private val screen: Fragment
        get() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    /** Every text the screen shows: its views' texts, the toolbar's title and the Compose texts. */
    private fun texts(root: View = screen.requireView()): List<String> = when (root) {
        is Toolbar -> listOfNotNull(root.title?.toString())
        is TextView -> listOf(root.text.toString())
        is ComposeView -> (root.getChildAt(0) as? RootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let(::composeTexts).orEmpty()
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Recurses depth-first over the unmerged tree that texts() passes in, so texts that Compose
     * merges into a parent node still come out as separate entries.
     */
    private fun composeTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::composeTexts)

    /** The text that the detail screen of [post] shows for sure: its title, the thread's text, else its headline. */
    private fun shownText(post: PostTable): String = when (val content = post.content) {
        is PostTableContent.Article -> content.title
        is PostTableContent.RichTextPost -> content.title
        is PostTableContent.Thread -> content.text!!
        else -> post.headline!!
    }

    @Test
    fun eachPostTypeOpensItsOwnDetailScreenWithItsContent() {
        start()
        // Each entry pairs a (story, post) id pair with the destination that post's type must
        // reach: nine posts and nine distinct destinations.
        val expected = listOf(
            101L to 1001L to R.id.articleDetails, 101L to 1009L to R.id.audioDetails, 102L to 1008L to R.id.galleryDetails,
            101L to 1010L to R.id.pdfDetails, 102L to 1011L to R.id.richTextDetails, 102L to 1005L to R.id.socialDetails,
            101L to 1004L to R.id.editorialDetails, 101L to 1006L to R.id.threadDetails, 102L to 1007L to R.id.videoDetails,
        )
        for ((ids, destination) in expected) {
            val post = seeded(ids.first, ids.second)
            screen.navToPostDetails(post, false)
            // A destination match alone is not enough; the screen must also show the post's own
            // text, which proves the right post was loaded.
            waitFor { nav.currentDestination?.id == destination && shownText(post) in texts() }
            // The PDF screen is also waited on until its viewer has loaded both pages.
            if (destination == R.id.pdfDetails) waitFor { screen.requireView().findViewById<PdfViewer>(R.id.pdfDetail).pageCount == 2 }
            nav.popBackStack()
            // The pop is followed by idling the main looper, so the next post is opened from the
            // settled screen under it.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theAudioPostPlaysItsFileFromTheServer() {
        start()
        val post = seeded(101, 1009)
        screen.navToPostDetails(post, false)
        waitFor { nav.currentDestination?.id == R.id.audioDetails && shownText(post) in texts() }
        // The play button only sends an intent, and Robolectric does not start services on its
        // own.
        screen.requireView().findViewById<View>(R.id.view_audio_play).performClick()
        // the system starts the player's service with the intent the app sent
        val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        // nextStartedService gives the intent that the app asked to start, so the service handles
        // exactly what the play button sent.
        service.onStartCommand(shadowOf(activity.application).nextStartedService, 0, 1)
        try {
            // A duration of 2 000 ms with a position above zero means the file was loaded and
            // playback has moved forward.
            waitFor { AudioPlayer.getDuration(8) == 2_000L && AudioPlayer.getPosition(8) > 0 }
        } finally {
            // Placed in finally so that the service's task-removed handling runs even when the
            // wait fails.
            service.onTaskRemoved(null)
        }
    }

    @Test
    fun tappingAFeedCardOpensTheDetailScreenOfItsPost() {
        start()
        // The Feed tab beside the graph, its view under the graph's NavController, as the main screen holds its tabs.
        val tab = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.findViewById<ViewGroup>(android.R.id.content).addView(tab)
        // Without this, a lookup of the NavController from the feed's views would find no
        // controller, because the tab lies outside the NavHostFragment.
        Navigation.setViewNavController(tab, nav)
        val feed = FeedFragment()
        activity.supportFragmentManager.beginTransaction().add(tab.id, feed).commitNow()
        val list = feed.requireView().findViewById<RecyclerView>(R.id.newsList)
        // Cards are clicked only after the adapter has items and rows are laid out.
        waitFor { list.adapter!!.itemCount > 0 && list.childCount > 0 }
        // Both article card types must open articleDetails, while each other type has its own
        // destination.
        val screens = mapOf(
            BaseNewsAdapter.POST_ARTICLE_DEFAULT to R.id.articleDetails, BaseNewsAdapter.POST_ARTICLE_BIG to R.id.articleDetails,
            BaseNewsAdapter.POST_SOCIAL to R.id.socialDetails, BaseNewsAdapter.POST_VIDEO to R.id.videoDetails,
            BaseNewsAdapter.POST_GALLERY to R.id.galleryDetails,
        )
        val opened = screens.keys.map { type ->
            val position = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == type }
            list.scrollToPosition(position)
            waitFor { list.findViewHolderForAdapterPosition(position) != null }
            val card = list.findViewHolderForAdapterPosition(position)!!.itemView
            // The clickable view differs by card type, so the first of these ids that exists on
            // the card and has a click listener is clicked.
            listOf(R.id.preview, R.id.articleView, R.id.socialView).firstNotNullOf { id -> card.findViewById<View>(id)?.takeIf { it.hasOnClickListeners() } }
                .performClick()
            waitFor { nav.currentDestination?.id == screens[type] }
            // The post is read back from the local database by the post_id argument of the opened
            // entry, so the text check uses the post the screen was given.
            val post = runBlocking { get<AppDatabase>().allPostsDao().getPost(nav.currentBackStackEntry!!.arguments!!.getLong("post_id")) }!!.post
            waitFor { shownText(post) in texts() }
            nav.popBackStack()
            shadowOf(Looper.getMainLooper()).idle()
            screens.getValue(type)
        }
        assertEquals(screens.values.toSet(), opened.toSet())
    }

    @Test
    fun theImageOfAGalleryPostOpensTheViewerThatPagesThroughItsImages() {
        start()
        // Navigates by the post's details link instead of navToPostDetails, which also covers the
        // link route into the gallery screen.
        nav.navigate(seeded(102, 1008).detailsLink())
        waitFor { "Readers sent us their autumn photos." in texts() }

        screen.requireView().findViewById<View>(R.id.image).performClick()
        // The viewer opens on the first image, so its counter reads "1 / 2" and the first caption
        // is shown.
        waitFor { nav.currentDestination?.id == R.id.galleryViewer && "1 / 2" in texts() }
        assertTrue("Leaves in the park" in texts())

        // Setting currentItem directly moves the pager to the second page, with no swipe needed.
        screen.requireView().findViewById<ViewPager2>(R.id.galleryPager).currentItem = 1
        waitFor { "2 / 2" in texts() && "Fog over the river" in texts() }
    }

    @Test
    fun theLinkToAPostOfAnyTypeHandsOverToTheScreenOfItsType() {
        start()
        // The link names channel 10 and the same gallery post that the other tests open as
        // seeded(102, 1008).
        nav.navigate(Deeplinks.Posts.Open(10, 102, 1008))
        waitFor { nav.currentDestination?.id == R.id.galleryDetails && "Autumn in pictures" in texts() }
        nav.popBackStack()
        // Popping the detail screen leaves the destination that was current before the link was
        // opened.
        assertEquals(R.id.signUpWelcomeFragment, nav.currentDestination?.id)
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    fun aRichTextPostShowsTheBlocksFromTheServer() {
        start()
        nav.navigate(seeded(102, 1011).detailsLink())
        waitFor { (screen.view?.findViewById<RecyclerView>(R.id.blocks)?.childCount ?: 0) == 5 }
        assertTrue("A town that reads is a town that talks." in texts())
        assertTrue("Sam Poet" in texts())
    }

    @Test
    fun theLikeOfThePostBarReachesTheServerAndItsCountShows() {
        start()
        nav.navigate(seeded(101, 1004).detailsLink())
        // The seeded post starts with one like.
        waitFor { "Like · 1" in texts() }

        screen.requireView().findViewById<View>(R.id.postBarReactions).performClick()

        waitFor { "Like · 2" in texts() }
        // Besides the on-screen count, the server must now hold Like as the user's own reaction.
        assertEquals(ReactionsTable.Reaction.Like, runBlocking { get<PostsRemote>().getPost(101, 1004) }.getOrThrow().reactions?.reactions?.own)
    }

    @Test
    fun forwardingAPostSendsItToThePickedChatWithTheMessage() {
        start()
        nav.navigate(seeded(101, 1004).detailsLink())
        waitFor { "Morning trains leave earlier." in texts() }

        screen.requireView().findViewById<View>(R.id.postBarForward).performClick()
        lateinit var sheet: ForwardSheatDialog
        waitFor {
            // The sheet is a dialog fragment in the screen's parent manager; return@waitFor false
            // keeps waiting until it is added.
            sheet = screen.parentFragmentManager.fragments.filterIsInstance<ForwardSheatDialog>().firstOrNull() ?: return@waitFor false
            (sheet.view?.findViewById<RecyclerView>(R.id.targetsList)?.childCount ?: 0) > 0
        }
        val targets = sheet.requireView().findViewById<RecyclerView>(R.id.targetsList)
        // The sheet lists the three forwarding targets in this order, and Send stays disabled
        // until one is picked.
        assertEquals(listOf("Morning Talk", "Dan Passcode", "Eve Setup"), texts(targets))
        assertTrue(!sheet.requireView().findViewById<View>(R.id.forwardSend).isEnabled)

        // Child 2 is the third target in the list above.
        targets.getChildAt(2).performClick()
        waitFor { sheet.requireView().findViewById<View>(R.id.forwardSend).isEnabled }
        sheet.requireView().findViewById<TextView>(R.id.forwardMessage).text = "Worth a read"
        sheet.requireView().findViewById<View>(R.id.forwardSend).performClick()

        // The wait ends only when the server has recorded the forward and the sheet has closed.
        waitFor { app.server.details.forwards.isNotEmpty() && !sheet.isAdded }
        // Exactly one forward is recorded, and it carries post 1004, channel 10 and the typed
        // message.
        assertEquals(listOf(DetailsRoutes.Forward(1, 1004, 10, 703, "Direct", "Worth a read")), app.server.details.forwards)
    }
}
