/*
 * Opens PostCommentsFragment through its deep link on nav_graph, hosted in a bare
 * FragmentActivity, and works its rows, input and dialogs. setUp stores post 1 of story 10 in the
 * database, and tearDown logs out. Each test signs in first, then creates comments through the
 * PostComment use case, and only then calls open(). The helpers view, rows and row read the
 * screen, so they work only after open(). Results are checked three ways: in the rows shown, in
 * what LoadComments returns from the server, and in the stored post's commentsCount.
 */
package io.brasarel.app.v2.presentation.ui.comments

import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.abuse_reports.ui.AbuseReportDialog
import io.brasarel.app.R
import io.brasarel.app.core.AppAtStandIn
import io.brasarel.app.core.waitFor
import io.brasarel.app.v2.ui.views.CommentsViews
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.db.post
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.usecases.comments.LoadComments
import io.brasarel.sdk.data.usecases.comments.PostComment
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld.Method
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** The comments screen of a stored post, opened by its link on the app's graph, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PostCommentsFragmentTest : KoinComponent {

    @get:Rule
    val app = AppAtStandIn()
    private lateinit var activity: FragmentActivity
    private lateinit var nav: NavController

    @Before
    fun setUp() {
        // The deep link in open() names this post. storedCount later reads its commentsCount.
        runBlocking { get<AppDatabase>().feedDao().savePosts(listOf(post(1, storyId = 10))) }
    }

    @After
    fun tearDown() {
        runBlocking { Brasarel.logout(false) }
    }

    private fun signIn(method: Method = Method.Email("ada@example.com", "ada-secret")) =
        runBlocking { get<SignInOld>()(method) }

    /**
     * Posts to story 10, post 1. parentId null makes a top-level comment. getOrThrow fails the
     * test on an error result and returns the created comment, whose id later tests use as a
     * parent or report target.
     */
    private fun comment(parentId: Long?, text: String) = runBlocking { get<PostComment>()(10, 1, parentId, text) }.getOrThrow()

    /**
     * Pairs of content and parentId in the order the server lists them. This lets a test check
     * replies and edits without the screen.
     */
    private fun serverComments() = runBlocking { get<LoadComments>()(10, 1) }.getOrThrow().map { it.content to it.parentId }

    /**
     * The !! fails the test if post 1 is no longer stored.
     */
    private fun storedCount() = runBlocking { get<AppDatabase>().allPostsDao().getPost(1)!!.post.commentsCount }

    /** Starts the app's graph, lets the start settle, then follows the comments link of post 1. */
    private fun open() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment.create(R.xml.nav_graph)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        nav = host.navController
        waitFor { nav.currentDestination?.id != R.id.splashFragment }
        nav.navigate(Uri.parse("nav://app.com/story/10/post/1/comments"))
        // A hidden loadingIndicator marks the first load as finished, so rows() sees the comments
        // straight after open().
        waitFor { nav.currentDestination?.id == R.id.postCommentsFragment && view<View>(R.id.loadingIndicator).visibility == View.GONE }
    }

    /**
     * The nav host is the activity's primary navigation fragment, and the shown destination is the
     * host's own child primary navigation fragment. Either !! fails if one is missing.
     */
    private val screen get() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    private fun <T : View> view(id: Int): T = screen.requireView().findViewById(id)

    /** The text of each row shown: the header, then the comments. */
    private fun rows(): List<String> {
        val list = view<RecyclerView>(R.id.recycler)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() }
    }

    private fun row(text: String): View {
        val list = view<RecyclerView>(R.id.recycler)
        // Matches by the end of the row text, because each row begins with the author's name.
        // first throws if no row matches. The match is case-sensitive, so "First" does not pick
        // the row ending in "Reply to first".
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.text).text.endsWith(text) }
    }

    private fun send(text: String) {
        // Sets the input before the click, since the send button stays disabled while the input is
        // empty.
        view<TextView>(R.id.commentInput).text = text
        view<View>(R.id.send).performClick()
    }

    @Test
    fun openingTheScreenListsThePostsCommentsUnderItsHeader() {
        signIn()
        val first = comment(null, "First")
        comment(null, "Second")
        comment(first.id, "Reply to first")

        open()

        // The header row comes first. The reply sits directly under its parent, before the later
        // top-level comment "Second".
        assertEquals(
            listOf("Go to headline 1", "Ada Reader First", "Ada Reader Reply to first", "Ada Reader Second"),
            rows()
        )
        // The reply's avatar container is indented by left padding, and a top-level row has none.
        assertTrue(row("Reply to first").findViewById<View>(R.id.avatar).parent.let { (it as View).paddingLeft } > 0)
        assertEquals(0, (row("Second").findViewById<View>(R.id.avatar).parent as View).paddingLeft)
    }

    @Test
    fun postingACommentShowsItAndCountsIt() {
        signIn()
        open()
        assertFalse(view<View>(R.id.send).isEnabled)

        send("Hello there")

        waitFor { rows().contains("Ada Reader Hello there") }
        // One top-level comment on the server, and the stored post's count raised to 1, show that
        // both the server and the local copy were updated.
        assertEquals(listOf("Hello there" to null), serverComments())
        assertEquals(1, storedCount())
        assertEquals("", view<TextView>(R.id.commentInput).text.toString())
    }

    @Test
    fun aReplyAnEditAndADeleteThroughTheRowActions() {
        signIn()
        val first = comment(null, "Frist")
        open()

        row("Frist").findViewById<View>(R.id.actionReply).performClick()
        waitFor { view<View>(R.id.modeLayout).visibility == View.VISIBLE }
        send("A reply")
        waitFor { rows().contains("Ada Reader A reply") }
        assertEquals(listOf("Frist" to null, "A reply" to first.id), serverComments())

        // Edit loads the comment's text into the input. Sending changes its content on the server,
        // while its parent and its place in the list stay the same.
        row("Frist").findViewById<View>(R.id.actionEdit).performClick()
        waitFor { view<TextView>(R.id.commentInput).text.toString() == "Frist" }
        send("First")
        waitFor { rows().any { it.startsWith("Ada Reader First") } }
        assertEquals(listOf("First" to null, "A reply" to first.id), serverComments())

        row("A reply").findViewById<View>(R.id.actionDelete).performClick()
        // Idling lets the delete confirmation show before it is fetched as the latest dialog. Its
        // positive button confirms.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { rows().none { it.endsWith("A reply") } }
        assertEquals(listOf("First" to null), serverComments())
    }

    @Test
    fun reportingACommentFromItsPopupOpensTheReportDialogForIt() {
        signIn()
        val hi = comment(null, "Hi")
        open()

        // A long click opens the row's popup. The report item's id is the string resource
        // R.string.comments_popup_report.
        row("Hi").performLongClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        popup.menu.performIdentifierAction(R.string.comments_popup_report, 0)
        waitFor { nav.currentDestination?.id == R.id.abuseReportDialog }

        // The report dialog lives among the nav host's child fragments. single fails if there are
        // none or several.
        val dialog = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<AbuseReportDialog>().single()
        assertEquals(listOf("comment", hi.id), dialog.requireArguments().let { listOf(it.getString("target"), it.getLong("target_id")) })
    }

    @Test
    fun editingFromTheCardPreviewOpensTheScreenWithTheCommentInTheInput() {
        signIn()
        val mine = comment(null, "Frist")
        val reply = comment(mine.id, "Reply")
        open()
        // Leaves the comments screen, so the preview's edit action below has to navigate back to
        // it.
        nav.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        // Builds the stored form of a server comment for story 10, post 1, with the given replies
        // count. The arguments are positional, so their order must match PostTable.PostComment.
        val stored = { c: io.brasarel.sdk.data.entity.Comment, replies: Int ->
            PostTable.PostComment(c.id, c.parentId, 10, 1, PostTable.PostComment.Author(c.author.id, c.author.name, null), c.content, c.createdAt, null, replies, 0, false)
        }
        val preview = CommentsViews(activity)
        activity.addContentView(preview, android.view.ViewGroup.LayoutParams(-1, -2))
        // Gives the preview the test's NavController, so its click handlers can navigate from this
        // view.
        Navigation.setViewNavController(preview, nav)

        // A post with two comments fills two slots, so the third slot stays hidden.
        preview.setComments(post(1, storyId = 10, commentsCount = 2, comments = listOf(stored(mine, 1), stored(reply, 0))), false, 1)
        val first = preview.findViewById<View>(R.id.comment1)
        assertEquals("Ada Reader Frist", first.findViewById<TextView>(R.id.commentText).text.toString())
        assertEquals(View.GONE, preview.findViewById<View>(R.id.comment3).visibility)
        first.findViewById<View>(R.id.commentEdit).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.string.comments_edit, 0)

        waitFor { nav.currentDestination?.id == R.id.postCommentsFragment && view<TextView>(R.id.commentInput).text.toString() == "Frist" }
        assertEquals(View.VISIBLE, view<View>(R.id.modeLayout).visibility)
        send("First")
        waitFor { serverComments() == listOf("First" to null, "Reply" to mine.id) }
    }

    @Test
    fun aDemoUserIsAskedToSignUpInsteadOfCommenting() {
        signIn()
        comment(null, "Hi")
        // This sign-in replaces the session with a demo user's. The comment made by the full user
        // stays on the server.
        signIn(Method.Demo("demo_user@demo.example", "DEMO_PASSWORD"))
        open()

        assertEquals(listOf("Go to headline 1", "Ada Reader Hi"), rows())
        // For a demo user the input is hidden, a register prompt is shown, and the rows offer no
        // reply.
        assertEquals(View.GONE, view<View>(R.id.commentInputLayout).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.registerLayout).visibility)
        assertEquals(View.GONE, row("Hi").findViewById<View>(R.id.reply).visibility)

        // The register button asks first in a dialog. Confirming leads to sign-up with no user
        // signed in.
        view<View>(R.id.tvRegistreButton).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { nav.currentDestination?.id == R.id.signUpOptionFragment }
        assertNull(Brasarel.getMe())
    }
}
