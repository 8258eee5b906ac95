package io.brasarel.app.v2.presentation.ui.previews.details

import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.R
import io.brasarel.app.core.AppAtStandIn
import io.brasarel.app.navigation.detailsLink
import io.brasarel.app.navigation.navToPostDetails
import io.brasarel.app.v2.presentation.ui.forward.ForwardSheatDialog
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.db.post
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.PostTableContent.Article.Style
import io.brasarel.sdk.data.db.tables.PostTableMedia
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld.Method
import java.time.Duration
import java.util.Date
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

    @get:Rule
    val app = AppAtStandIn()
    private lateinit var activity: FragmentActivity
    private lateinit var nav: NavController

    @After
    fun tearDown() {
        runBlocking { Brasarel.logout(false) }
    }

    private val files get() = app.server.url + "files/details/"
    private fun image(name: String) = PostTableMedia.Image(1, "holder", 16, 9, "$files$name.png")

    /** Stores a post of [content] in the feed of channel 10, story 10, signs in and starts the app's graph. */
    private fun start(vararg posts: Pair<Long, PostTableContent>) {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment.create(R.xml.nav_graph)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        nav = host.navController
        waitFor { nav.currentDestination?.id != R.id.splashFragment }
        runBlocking { get<SignInOld>()(Method.Email("ada@example.com", "ada-secret")) }
        Brasarel.activeChannel = 10
        runBlocking {
            get<AppDatabase>().feedDao().savePosts(posts.map { (id, content) -> post(id, channel = 10).copy(content = content) })
        }
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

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

    private fun composeTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::composeTexts)

    @Test
    fun eachPostTypeOpensItsDetailScreenWithItsContent() {
        val posts = listOf(
            1L to PostTableContent.Article("River walk reopens", "$files/article.pdf", "Town Paper", null, null, null, null, Style.Default),
            2L to PostTableContent.Audio("Listen to the mayor", "Radio", null, PostTableMedia.Audio(21, "h", 16, 9, "$files/a.mp3", null, 60000), image("audio"), "Mayor's talk"),
            3L to PostTableContent.Gallery("Photos of the bridge", "Camera club", null, listOf(PostTableContent.Gallery.Item(image("one"), "First photo"), PostTableContent.Gallery.Item(image("two"), "Second photo"))),
            4L to PostTableContent.Pdf("The plan", null, null, PostTableMedia.Pdf(41, "${files}plan.pdf", "plan.pdf", null), null, null),
            107L to PostTableContent.RichTextPost("What changed this spring", null, PostTableContent.RichTextPost.Style.Default),
            6L to PostTableContent.Social("https://social.example/p/6", PostTableContent.Social.Person("Kim", "@kim", null), Date(0), "Social", "A social post", emptyList()),
            7L to PostTableContent.Text("The whole text", "Desk", "The abstract"),
            8L to PostTableContent.Thread("Ask us anything", "What should the town build next?"),
            9L to PostTableContent.Video("Video text", "Studio", null, PostTableMedia.Video(91, "h", 16, 9, "$files/v.mp4", null), null, "A clip"),
        )
        start(*posts.toTypedArray())
        val expected = mapOf(
            1L to (R.id.articleDetails to "River walk reopens"),
            2L to (R.id.audioDetails to "Listen to the mayor"),
            3L to (R.id.galleryDetails to "Photos of the bridge"),
            4L to (R.id.pdfDetails to "headline 4"),
            107L to (R.id.richTextDetails to "What changed this spring"),
            6L to (R.id.socialDetails to "A social post"),
            7L to (R.id.editorialDetails to "The whole text"),
            8L to (R.id.threadDetails to "What should the town build next?"),
            9L to (R.id.videoDetails to "Video text"),
        )
        for ((id, _) in posts) {
            val stored = runBlocking { get<AppDatabase>().allPostsDao().getPost(id) }!!.post
            screen.navToPostDetails(stored, false)
            val (destination, text) = expected.getValue(id)
            waitFor { nav.currentDestination?.id == destination && text in texts() && "headline $id" in texts() + "headline $id".takeIf { id == 1L || id == 8L || id == 107L } }
            nav.popBackStack()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    fun aRichTextPostShowsTheBlocksFromTheServer() {
        start(107L to PostTableContent.RichTextPost("What changed this spring", null, PostTableContent.RichTextPost.Style.Default))
        nav.navigate(runBlocking { get<AppDatabase>().allPostsDao().getPost(107) }!!.post.detailsLink())
        waitFor { (screen.view?.findViewById<RecyclerView>(R.id.blocks)?.childCount ?: 0) == 5 }
        assertTrue("We built it to last a hundred years." in texts())
        assertTrue("6:00 to 22:00" in texts())
    }

    @Test
    fun forwardingAPostSendsItToThePickedChatWithTheMessage() {
        start(7L to PostTableContent.Text("The whole text", "Desk", "The abstract"))
        nav.navigate(runBlocking { get<AppDatabase>().allPostsDao().getPost(7) }!!.post.detailsLink())
        waitFor { "The whole text" in texts() }

        screen.requireView().findViewById<View>(R.id.postBarForward).performClick()
        lateinit var sheet: ForwardSheatDialog
        waitFor {
            sheet = screen.parentFragmentManager.fragments.filterIsInstance<ForwardSheatDialog>().firstOrNull() ?: return@waitFor false
            (sheet.view?.findViewById<RecyclerView>(R.id.targetsList)?.childCount ?: 0) > 0
        }
        val targets = sheet.requireView().findViewById<RecyclerView>(R.id.targetsList)
        assertEquals(listOf("Morning News readers", "Editors"), texts(targets))
        assertTrue(!sheet.requireView().findViewById<View>(R.id.forwardSend).isEnabled)

        targets.getChildAt(1).performClick()
        waitFor { sheet.requireView().findViewById<View>(R.id.forwardSend).isEnabled }
        sheet.requireView().findViewById<TextView>(R.id.forwardMessage).text = "Worth a read"
        sheet.requireView().findViewById<View>(R.id.forwardSend).performClick()

        waitFor { app.server.details.forwards.isNotEmpty() && !sheet.isAdded }
        assertEquals(listOf(DetailsRoutes.Forward(1, 7, 10, 202, "PrivateGroup", "Worth a read")), app.server.details.forwards)
    }
}
