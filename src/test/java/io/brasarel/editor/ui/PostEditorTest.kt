/*
 * Drives the post editor against the rule's server, either through MainActivity's Pinned tab and
 * the Compose editor screen or directly through PostEditorViewModel. The Compose screen is driven
 * through its semantics tree: nodes are found by text, and their OnClick or SetText actions are
 * called directly. Results are checked in the server's seed, postRoutes and editorRoutes records,
 * in the composed feed fetched through PostsRemote, and in the local database. Each activity
 * controller and editor view model a test creates is recorded so that the @After can destroy and
 * cancel them before logging out.
 */
package io.brasarel.editor.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.material.navigation.NavigationBarView
import io.brasarel.app.MainActivity
import io.brasarel.app.R
import io.brasarel.app.core.AppAtStandIn
import io.brasarel.app.core.waitFor
import io.brasarel.app.ui.adapter.NewsAdapter
import io.brasarel.app.ui.pinned.PinnedFragment
import io.brasarel.app.v2.presentation.navigation.toBlocks
import io.brasarel.app.v2.presentation.ui.previews.details.PostDetailsViewModel
import io.brasarel.editor.api.Block
import io.brasarel.editor.api.EditorDirections
import io.brasarel.editor.api.File
import io.brasarel.editor.api.Image
import io.brasarel.editor.ui.components.ExpandableFabView
import io.brasarel.editor.ui.components.FabMenu
import io.brasarel.editor.ui.parsing.ParsingContentFragment
import io.brasarel.editor.ui.parsing.ParsingContentFragmentArgs
import io.brasarel.sdk.AppEvents
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.api.posts.PostsRemote
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.brasarel.tooltip.ui.Tooltip
import io.brasarel.tooltip.ui.TooltipManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The post editor against the backend stand-in, for dan, an editor of channel 10 (whose pinned story is 100). */
@RunWith(RobolectricTestRunner::class)
class PostEditorTest {

    /**
     * The get: target makes the rule visible to JUnit on the property's getter.
     */
    @get:Rule
    val app = AppAtStandIn()

    /**
     * Unlike the chat tests, this email sign-in passes a third value beside the email and
     * password.
     */
    private fun signIn() = runBlocking { GlobalContext.get().get<SignInOld>()(SignInOld.Method.Email("dan@example.com", "dan-secret", "135790")) }

    /**
     * Drained in signOut; every controller built in this file is added here.
     */
    private val activities = mutableListOf<ActivityController<out FragmentActivity>>()
    private val editors = mutableListOf<PostEditorViewModel>()

    /** No screen or view model of a test goes on after it. */
    @After
    fun signOut() {
        // Screens are destroyed and view-model scopes cancelled before logout runs.
        activities.forEach { it.destroy() }
        editors.forEach { it.viewModelScope.cancel() }
        runBlocking { Brasarel.logout(true) }
    }

    /**
     * Page 0 of channel 10's composed feed, keeping only the texts of Text posts; other content is
     * dropped by mapNotNull.
     */
    private fun feedTexts() = runBlocking { GlobalContext.get().get<PostsRemote>().getComposedFeed(10, 0) }.getOrThrow()
        .items.mapNotNull { (it.post?.post?.content as? PostTableContent.Text)?.text }

    /**
     * Depth-first: the node itself, then each child's subtree in order.
     */
    private fun SemanticsNode.tree(): List<SemanticsNode> = listOf(this) + children.flatMap { it.tree() }
    /**
     * Empty when the node has no Text property.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

    /**
     * Recurses through the child managers, since the nav host's destinations sit inside another
     * fragment.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * The app started signed in as dan on channel 10, its Pinned tab shown; the tooltips are seen, since one left
     * showing keeps TooltipManager.isShown set for the tests after.
     */
    private fun startOnThePinnedTab(): FragmentActivity {
        Tooltip.values().forEach(TooltipManager::skip)
        signIn()
        // The channel is set before MainActivity is built, so the screen opens on channel 10.
        Brasarel.activeChannel = 10
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
            .also { activities += it }.setup().get()
        waitFor { activity.findViewById<NavigationBarView>(R.id.mainTabsNavigation) != null }
        // Setting selectedItemId runs the bar's selection handling, as a tap would.
        activity.findViewById<NavigationBarView>(R.id.mainTabsNavigation).selectedItemId = R.id.nav_tab_pinned
        return activity
    }

    @Test
    fun aTextPostWrittenFromThePinnedTabsButtonIsPublishedInThePickedStoryAndShowsInTheFeed() {
        val activity = startOnThePinnedTab()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        // The Pinned tab's add button: a new post, published at once
        waitFor { fragments(activity.supportFragmentManager).filterIsInstance<PinnedFragment>().any { it.view?.findViewById<View>(R.id.fab)?.isVisible == true } }
        val fab = fragments(activity.supportFragmentManager).filterIsInstance<PinnedFragment>().first().requireView().findViewById<ExpandableFabView>(R.id.fab)
        // The last child is clicked first, then the child at NewPost's ordinal, so the menu's
        // children follow FabMenu's order.
        fab.getChildAt(fab.childCount - 1).performClick()
        fab.getChildAt(FabMenu.NewPost.ordinal).performClick()
        // Lets the navigation to the editor run before its fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The nav host's primary navigation fragment is the current destination, the editor.
        val editor = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as ParsingContentFragment
        // The editor's root view holds the Compose root, which exposes the unmerged semantics
        // tree.
        fun nodes() = ((editor.requireView() as ViewGroup).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode.tree()
        // Clicks the first clickable node whose subtree has the text, so a text label inside a
        // button also works.
        fun tap(text: String) = nodes().first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.tree().any { text in it.texts() } }
            .config[SemanticsActions.OnClick].action!!()
        fun shown(text: String) = nodes().any { text in it.texts() }

        // The editor is ready once "Pinned" is shown and a text field exists.
        waitFor { shown("Pinned") && nodes().any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        // Calls the first text field's SetText action directly to fill in the post text.
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!(AnnotatedString("Bridge reopens on Friday"))
        tap("Pinned")
        waitFor { shown("Top stories") }
        tap("Top stories")
        // The story picker has closed once "Your mixes" is gone and "Publish" shows beside the
        // chosen story.
        waitFor { shown("Top stories") && shown("Publish") && !shown("Your mixes") }
        // Waits until the Publish node is clickable and not marked Disabled before tapping it.
        waitFor { nodes().any { n -> n.config.getOrNull(SemanticsProperties.Disabled) == null && n.config.getOrNull(SemanticsActions.OnClick) != null && n.tree().any { "Publish" in it.texts() } } }
        tap("Publish")

        // Leaving the editor destination marks the publish as done.
        waitFor { nav.currentDestination?.id != R.id.parsingContentFragment }
        val post = app.server.seed.posts.last()
        // Story 101 is the one picked, and author 4 is the signed-in editor.
        assertEquals(101L, post["story"].asLong())
        assertEquals(4L, post["author"].asLong())
        assertEquals("Bridge reopens on Friday", post["content"]["text"].asText())
        // After publishing, the app emits a refresh event.
        assertTrue(Brasarel.events.events.value is AppEvents.Event.RefreshEvent)
        assertTrue("Bridge reopens on Friday" in feedTexts())
    }

    /** The editor's view model for [mode] with [blocks], its targets loaded. */
    private fun editor(mode: EditorDirections.Mode, blocks: List<Block>, publishNow: Boolean): PostEditorViewModel {
        signIn()
        return PostEditorViewModel(RuntimeEnvironment.getApplication(), mode, blocks.toTypedArray(), publishNow).also { vm ->
            editors += vm
            waitFor { vm.uploadTarget.value != null && vm.canPublish }
        }
    }

    @Test
    fun aScheduledPostIsHeldByTheServerButNotPublished() {
        val vm = editor(EditorDirections.Mode.Channel(10), listOf(Block.Textual.LongTextBlock("Market hall plans")), publishNow = false)
        vm.publish()
        // Both conditions are needed: the server holds the post, and the view model has stopped
        // publishing.
        waitFor { app.server.editorRoutes.scheduled.isNotEmpty() && !vm.isPublishing }
        assertEquals("Market hall plans", app.server.editorRoutes.scheduled.single()["content"]["text"].asText())
        // ?.asText() skips posts whose content has no text field.
        assertTrue(app.server.seed.posts.none { it["content"]["text"]?.asText() == "Market hall plans" })
        assertTrue("Market hall plans" !in feedTexts())
    }

    @Test
    fun editModeUpdatesThePostWithItsBlocksAsEdited() {
        signIn()
        // Post 1004 in story 101, fetched from the server as stored there.
        val stored = runBlocking { GlobalContext.get().get<PostsRemote>().getPost(101, 1004) }.getOrThrow().post
        // Only the long text block is replaced; the headline and source blocks stay as fetched.
        val blocks = stored.toBlocks().map { if (it is Block.Textual.LongTextBlock) it.copy(text = "Trains keep their times.") else it }
        val vm = editor(EditorDirections.Mode.Edit(101, 1004), blocks, publishNow = true)
        assertEquals(101L, vm.uploadTarget.value!!.second.id)
        vm.publish()
        // The Exit event marks that the update has finished.
        waitFor { !vm.isPublishing && vm.uiEvents.value is PostEditorEvent.Exit }
        val post = app.server.postRoutes.post(1004)!!
        assertEquals("Trains keep their times.", post["content"]["text"].asText())
        assertEquals("Rail timetable changes", post["headline"].asText())
        // Blocks left unedited keep their values on the server.
        assertEquals("Rail office", post["content"]["source"].asText())
        // The edit added no post with an id above 1104.
        assertNull(app.server.seed.posts.find { it["id"].asLong() > 1104 })
    }

    @Test
    fun anEditShowsOnThePinnedCardAndInItsDetailAndTheFeedsStoredPostsComeAgainFromTheServer() {
        val activity = startOnThePinnedTab()
        // Reads post 1033's gallery content from the Pinned list adapter's snapshot, or null until
        // it is present.
        fun card() = fragments(activity.supportFragmentManager).filterIsInstance<PinnedFragment>().firstOrNull()?.view
            ?.findViewById<RecyclerView>(R.id.newsList)?.let { (it.adapter as NewsAdapter).snapshot().items }
            ?.firstNotNullOfOrNull { (it as PostEntity).post.takeIf { post -> post.id == 1033L }?.content as? PostTableContent.Gallery }
        val db = GlobalContext.get().get<AppDatabase>()
        // Waits until the card is shown and post 1004 is stored locally, so the server change
        // below comes afterwards.
        waitFor { card() != null && runBlocking { db.feedDao().getPost(1004) } != null }
        // A feed post changed on the server meanwhile
        (app.server.postRoutes.post(1004)!!["content"] as ObjectNode).put("text", "Trains keep their times.")
        val blocks = runBlocking { GlobalContext.get().get<PostsRemote>().getPost(100, 1033) }.getOrThrow().post.toBlocks()
            .map { if (it is Block.Textual.LongTextBlock) it.copy(text = "Send them in by Friday.") else it }
        val vm = PostEditorViewModel(RuntimeEnvironment.getApplication(), EditorDirections.Mode.Edit(100, 1033), blocks.toTypedArray(), true)
            .also { editors += it }
        waitFor { vm.uploadTarget.value != null && vm.canPublish }
        vm.publish()
        // After publishing, the card shows the edited gallery text.
        waitFor { card()?.text == "Send them in by Friday." }
        // Detail view models for both posts, built on the same local database.
        val details = listOf(100L to 1033L, 101L to 1004L).map { (story, post) -> PostDetailsViewModel(story, post, db, GlobalContext.get().get(), GlobalContext.get().get()) }
        fun text(detail: PostDetailsViewModel) = when (val content = detail.post.value?.content) {
            is PostTableContent.Gallery -> content.text
            is PostTableContent.Text -> content.text
            else -> null
        }
        // Post 1004's detail shows the server's changed text, so the feed's stored posts were
        // loaded again.
        waitFor { details.map(::text) == listOf("Send them in by Friday.", "Trains keep their times.") }
        // These view models are not in editors, so their scopes are cancelled here.
        details.forEach { it.viewModelScope.cancel() }
    }

    /** Publishes [blocks] at once into Top stories (story 101 of channel 10) from the editor. */
    private fun publishToTopStories(vararg blocks: Block) = editor(EditorDirections.Mode.Mix(10, 101), blocks.toList(), publishNow = true).run {
        // Publishes at once into story 101, then waits for Exit after publishing has stopped.
        publish()
        waitFor { !isPublishing && uiEvents.value is PostEditorEvent.Exit }
    }

    @Test
    fun galleryVideoAndArticlePostsWithoutCopyrightsKeepTheFeedReadable() {
        // A remote picture with a relative path, reused in all three posts.
        val picture = Image.Remote(Uri.parse("/media/7.png"), 4, 3, 7)
        publishToTopStories(Block.Textual.LongTextBlock("Harbour in pictures"), Block.PictureBlock(picture, position = 0))
        publishToTopStories(Block.Textual.LongTextBlock("Harbour on film"), Block.FileBlock(File.Video.Remote(Uri.parse("/media/8.mp4"), 0, 8), picture))
        publishToTopStories(Block.ArticleBlock(title = "Harbour plans", source = "news.example", teaser = picture,
            teaserStyle = Block.ArticleBlock.TeaserStyle.SmallWithIntro, url = "https://news.example/harbour"))

        val feed = runBlocking { GlobalContext.get().get<PostsRemote>().getComposedFeed(10, 0) }.getOrThrow().items.mapNotNull { it.post?.post?.content }
        assertEquals("", feed.filterIsInstance<PostTableContent.Gallery>().first { it.text == "Harbour in pictures" }.gallery.single().image.holder)
        assertEquals("", feed.filterIsInstance<PostTableContent.Video>().single { it.text == "Harbour on film" }.video!!.holder)
        // The editor's SmallWithIntro teaser style comes back in the feed as SmallWithText.
        assertEquals(PostTableContent.Article.Style.SmallWithText, feed.filterIsInstance<PostTableContent.Article>().first { it.title == "Harbour plans" }.style)
    }

    @Test
    fun aPostPublishedIntoAStoryComesBackOnTheStorysPagesAfterTheEarlierOnes() {
        // The story's post count before publishing.
        val earlier = app.server.seed.posts.count { it["story"].asLong() == 101L }
        publishToTopStories(Block.Textual.LongTextBlock("Ferry timetable"))
        val repo = GlobalContext.get().get<ContentRepository>()
        // Loads further pages until a call returns 0.
        runBlocking { while (repo.loadMoreStoryItems(10, 101) > 0) Unit }
        val posts = runBlocking { repo.observePosts(101).first() }
        assertEquals(earlier + 1, posts.size)
        // The new post is last, after the earlier ones.
        assertEquals("Ferry timetable", (posts.last().post.content as PostTableContent.Text).text)
    }

    @Test
    fun withTheServerStoppedTheEditorShowsItsMessage() {
        signIn()
        // The server is stopped after sign-in, so the editor's load fails.
        app.server.stop()
        val host = NavHostFragment()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { activities += it }.setup().get()
        // commitNow attaches the host at once, so its navController can be used on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        // The app graph, starting at the editor, gets the arguments as the start destination's
        // bundle.
        host.navController.setGraph(host.navController.navInflater.inflate(R.xml.nav_graph).apply { setStartDestination(R.id.parsingContentFragment) },
            ParsingContentFragmentArgs(EditorDirections.Mode.Channel(10), EditorDirections.Args.Text(), true).toBundle())
        waitFor { ShadowToast.getTextOfLatestToast() == "Failed to load data" }
    }
}
