/*
 * Drives the profile destination of the app's navigation graph under Robolectric after a real
 * sign-in through the SignInOld use case from Koin, then checks what the screen shows against the
 * server's seeded data and what it saves back. Every test signs in before it builds any UI.
 * openProfile() creates a fresh activity and NavHostFragment whose graph starts on
 * userProfileFragment, and screen() reaches the ProfileFragment only through the host's primary
 * navigation fragment. The other helpers read the UI directly: the posts adapter for the listed
 * ids, the Compose semantics tree for the status tabs, the first list row for filter chips and the
 * latest dialog for edit inputs. The @After hook resets the static auth mode that the
 * demo-register tests change.
 */
package io.brasarel.app.v2.presentation.ui.main.me.profile

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ConcatAdapter
import io.brasarel.app.R
import io.brasarel.app.v2.presentation.ui.main.me.MeTabFragment
import io.brasarel.app.v2.presentation.ui.main.me.profile.adapter.UserPostsAdapter
import io.brasarel.app.v2.presentation.ui.profile.edit.ProfileEditFragment
import io.brasarel.app.v2.signup.SignInHost
import io.brasarel.base.prefs.PrefsManager
import io.brasarel.core.config.AppConfiguration
import io.brasarel.editor.api.Block
import io.brasarel.editor.domain.UploadPostUseCase
import io.brasarel.editor.domain.models.TargetStory
import io.brasarel.editor.ui.PostEditorViewModel
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import stubs.backend.BackendStub

/** The profile screens on the app's graph, signed in against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest : SignInHost() {

    /**
     * Runs the sign-in use case synchronously and then makes channel 10 active; tests pass another
     * Method to sign in as a different seeded account or a demo account.
     */
    private fun signIn(method: SignInOld.Method = SignInOld.Method.Email("ada@example.com", "ada-secret")) = runBlocking {
        GlobalContext.get().get<SignInOld>()(method)
        // Set only after sign-in succeeds; withNoChannelChosen... skips this step on purpose to
        // check which channel the screen falls back to.
        Brasarel.setActiveChannel(10)
    }

    /**
     * AppConfiguration.authMode is static, so without this reset a mode set by register() would
     * carry into whichever test runs next.
     */
    @After
    fun defaultMode() {
        AppConfiguration.authMode = AppConfiguration.AuthOptions.Regular
    }

    /**
     * first throws NoSuchElementException when no seeded user has this id, which fails the test at
     * once rather than comparing against null.
     */
    private fun serverProfile(id: Long) = app.server.profiles.profile(app.server.seed.users.first { it.id == id })

    /** The profile destination of the graph, hosted on its own: the user [userId], or the signed-in user's own. */
    private fun openProfile(userId: Long? = null) {
        // A new activity on every call replaces the activity and nav fields that all helpers read,
        // so calling register() twice in one test starts the second run from a clean screen.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        nav = host.navController
        // The start destination is swapped before setGraph, so the graph opens straight on the
        // profile; a null userId passes no arguments and the screen shows the signed-in user's own
        // profile.
        nav.setGraph(nav.navInflater.inflate(R.xml.nav_graph).apply { setStartDestination(R.id.userProfileFragment) },
            userId?.let { bundleOf("user_id" to it) })
        waitFor { screen().view != null }
    }

    /**
     * Two hops: the activity's primary fragment is the NavHostFragment, and its child manager's
     * primary fragment is the current destination; the cast throws if any other destination is on
     * top.
     */
    private fun screen() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as ProfileFragment

    /**
     * Adapter index 1 is the posts adapter, while list position 0 holds the filter chip row that
     * chips() reads; the cast throws if that order changes.
     */
    private fun postsAdapter() = (screen().binding.posts.adapter as ConcatAdapter).adapters[1] as UserPostsAdapter

    /**
     * Each snapshot item is cast to PostEntity, so the result is the loaded post ids in display
     * order.
     */
    private fun shownPosts() = postsAdapter().snapshot().items.map { (it as PostEntity).post.id }

    /** Waits until the list shows [ids] first. */
    private fun waitForPosts(vararg ids: Long) = waitFor { shownPosts().take(ids.size) == ids.toList() && (ids.isNotEmpty() || screen().binding.emptyViewText.isShown) }

    /**
     * The tabs are Compose content inside the first child of postTabs, so the test finds them
     * through semantics rather than views.
     */
    private fun tapTab(text: String) {
        val root = screen().binding.postTabs.getChildAt(0) as RootForTest
        // Depth-first search for the first node that carries the wanted text and also has a click
        // action, so a plain label with the same text is skipped.
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && SemanticsActions.OnClick in n.config }
                ?: node.children.firstNotNullOfOrNull(::find)
        // Invokes the click action directly instead of sending a touch event; the !! fails the
        // test when no tab with that text exists.
        find(root.semanticsOwner.rootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * findViewHolderForAdapterPosition returns null while row 0 is not laid out, so callers wait
     * for posts before reading the chips.
     */
    private fun chips() = (screen().binding.posts.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<LinearLayout>(R.id.filterChips))
        .let { row -> (0 until row.childCount).map { row.getChildAt(it) as TextView } }

    /**
     * The match is exact, so a removable chip is addressed with its trailing mark, as in "Articles
     * ✕".
     */
    private fun chip(text: String) = chips().first { it.text.toString() == text }

    @Test
    fun profileTabListsTheUsersPublishedPostsAndTheScheduledOnesOnItsTab() {
        signIn()
        openProfile()
        // waitForPosts compares only the first four ids, so more posts may follow in the list.
        waitForPosts(1001, 1003, 1005, 1007)
        waitFor { screen().binding.profileView.profileName.text.toString() == "Ada Reader" }
        // This check covers every loaded item, not only the four compared above: each must be
        // authored by user 1 and be published.
        assertTrue(postsAdapter().snapshot().items.all { (it as PostEntity).post.author?.id == 1L && it.post.published })
        assertFalse(screen().binding.demoProfileView.root.isShown)
        // After each tab switch the whole list must equal one post, so posts from the other
        // statuses must no longer be shown.
        tapTab("Scheduled")
        waitFor { shownPosts() == listOf(1202L) }
        tapTab("Unpublished")
        waitFor { shownPosts() == listOf(1201L) }
        assertFalse((postsAdapter().snapshot().items.single() as PostEntity).post.published)
    }

    @Test
    fun withNoChannelChosenTheProfileListsThePostsOfTheUsersFirstChannel() {
        // Signs in without setting an active channel, unlike signIn(); the screen must then pick
        // the user's first channel, which yields the same ids as the channel-10 test.
        runBlocking { GlobalContext.get().get<SignInOld>()(SignInOld.Method.Email("ada@example.com", "ada-secret")) }
        openProfile()
        waitForPosts(1001, 1003, 1005, 1007)
    }

    @Test
    fun filtersByPostTypesRemovesATypeByItsChipAndByDateRangeKeepingThemInPrefs() {
        signIn()
        openProfile()
        waitForPosts(1001, 1003)
        chip("Post types").performClick()
        val types = ShadowDialog.getLatestDialog() as AlertDialog
        // Checks list entry 0 and confirms with the positive button; the saved set below shows
        // that this entry is the article type.
        types.listView.performItemClick(null, 0, 0)
        types.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { shownPosts() == listOf(1001L, 1003L, 1013L, 1015L, 1041L) }
        val prefs = GlobalContext.get().get<PrefsManager>().prefs
        assertEquals(setOf("article"), prefs.getStringSet("profile.filter.post_types", null))

        // Removing the only selected type by its chip clears the type filter, so the posts return
        // and the chip row goes back to the two default chips.
        chip("Articles ✕").performClick()
        waitForPosts(1001, 1003, 1005)
        assertEquals(listOf("All time", "Post types"), chips().map { it.text.toString() })

        // The date range dialog then takes entry 1; the prefs below show that this is last_24h,
        // which leaves no published posts.
        chip("All time").performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // With no ids, the condition holds only once emptyViewText is shown.
        waitForPosts()
        assertEquals("No published posts yet", screen().binding.emptyViewText.text.toString())
        assertEquals("last_24h", prefs.getString("profile.filter.date_range", null))
    }

    @Test
    fun anotherUsersProfileOpensFromTheAvatarOfACommentOnACard() {
        val dan = app.server.seed.users.first { it.id == 4L }
        // The comment by user 4 is added to post 1001 on the server before sign-in, so the first
        // card loads with it.
        app.server.comments.getOrPut(1001) { java.util.concurrent.CopyOnWriteArrayList() }
            .add(BackendStub.Comment(1, null, 101, 1001, dan, "Well written"))
        signIn()
        openProfile()
        waitForPosts(1001)
        // Position 1 is the first post card, because position 0 is the chip row.
        waitFor { screen().binding.posts.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.commentAvatar)?.isShown == true }
        screen().binding.posts.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.commentAvatar).performClick()
        // The user_id argument of the new back stack entry shows that the app navigated to the
        // commenter's profile rather than staying on the current one.
        waitFor { nav.currentBackStackEntry?.arguments?.getLong("user_id") == 4L && screen().view != null }
        waitForPosts(1002, 1004, 1006)
        waitFor { screen().binding.profileView.profileName.text.toString() == "Dan Passcode" }
        // On another user's profile the edit button and the status tabs are both hidden.
        assertFalse(screen().binding.profileView.profileEditButton.isShown)
        assertFalse(screen().binding.postTabs.isShown)
    }

    private fun signInAsDan() = signIn(SignInOld.Method.Email("dan@example.com", "dan-secret", "135790"))

    @Test
    fun theUsersNewPostsShowUnderTheTabOfTheirPublishStatus() {
        signInAsDan()
        val story = TargetStory(101, 10, "Top stories", true)
        runBlocking {
            GlobalContext.get().get<UploadPostUseCase>().run {
                // With true the upload becomes the last seeded post and lists among the published
                // ones; with false it lands in the server's scheduled list, as the two waits below
                // check.
                invoke(listOf(Block.Textual.LongTextBlock("Ferry timetable")), story, true).getOrThrow()
                invoke(listOf(Block.Textual.LongTextBlock("Harbour festival")), story, false).getOrThrow()
            }
        }
        openProfile()
        // The new published upload is listed first, ahead of the user's seeded posts.
        waitForPosts(app.server.seed.posts.last()["id"].asLong(), 1002, 1004)
        tapTab("Scheduled")
        waitFor { shownPosts() == listOf(app.server.editorRoutes.scheduled.single()["id"].asLong()) }
    }

    /** The texts of the views in [view]. */
    private fun texts(view: View): List<String> =
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } } ?: listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun editingAPostFromItsCardChangesTheCardAndItsDetail() {
        signInAsDan()
        openProfile()
        waitForPosts(1002)
        waitFor { screen().binding.posts.findViewHolderForAdapterPosition(1) != null }
        screen().binding.posts.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.more).performClick()
        // The popup's edit item is addressed by the id R.string.label_edit, so the menu must give
        // that item this id.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.string.label_edit, 0)
        waitFor { nav.currentDestination?.id == R.id.parsingContentFragment }
        val editor = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        // The empty Factory cannot create a view model, so this only returns the editor fragment's
        // existing PostEditorViewModel; runCatching yields null until the fragment has made one.
        fun vm() = runCatching { ViewModelProvider(editor, object : ViewModelProvider.Factory {})[PostEditorViewModel::class.java] }.getOrNull()
        // Waits until uploadTarget is set before the draft is read and changed.
        waitFor { vm()?.uploadTarget?.value != null }
        val article = vm()!!.draft.content[Block.Key.Article] as Block.ArticleBlock
        // Replaces the article block with a copy that has only the title changed, keeping the rest
        // of the loaded content.
        vm()!!.draft[Block.Key.Article] = article.copy(title = "Festival season opens")
        vm()!!.publish()
        // After publishing, the app must return to the profile, and the card must show the new
        // title; the match is by prefix because the view text can be longer than the title.
        waitFor { nav.currentDestination?.id == R.id.userProfileFragment && screen().view != null &&
            screen().binding.posts.findViewHolderForAdapterPosition(1)?.itemView?.let { texts(it).any { t -> t.startsWith("Festival season opens") } } == true }
        screen().binding.posts.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.articleView).performClick()
        waitFor { nav.currentDestination?.id == R.id.articleDetails }
        val detail = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        waitFor { detail.view?.findViewById<Toolbar>(R.id.toolbar)?.title?.toString() == "Festival season opens" }
    }

    @Test
    fun editingTheNameSavesItOnTheServerAndTheHeaderShowsIt() {
        signIn()
        openProfile()
        waitFor { screen().binding.profileView.profileName.text.toString() == "Ada Reader" }
        screen().binding.profileView.profileEditButton.performClick()
        // The fields are read only once the first input is enabled.
        waitFor { inputs().firstOrNull()?.isEnabled == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The ten inputs in dialog order; empty strings are fields that the seeded profile leaves
        // blank.
        assertEquals(listOf("Ada Reader", "Editor", "Culture", "Reads the morning news", "+1 555 0101", "", "ada.reader", "", "", "ada-reader"),
            inputs().map { it.text.toString() })
        inputs()[0].setText("Ada Writer")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { !dialog.isShowing }
        // The server's copy must hold the new name while other fields, such as position, stay
        // unchanged.
        assertEquals("Ada Writer", serverProfile(1)["name"].asText())
        assertEquals("Editor", serverProfile(1)["position"].asText())
        waitFor { screen().binding.profileView.profileName.text.toString() == "Ada Writer" }
    }

    @Test
    fun meTabHoldsTheSignedInUsersProfile() {
        signIn()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // MeTabFragment is added without a nav graph; the test only needs the ProfileFragment it
        // puts in me_tab_container.
        val tab = MeTabFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        waitFor { (tab.childFragmentManager.findFragmentById(R.id.me_tab_container) as? ProfileFragment)?.binding?.profileView?.profileName?.text?.toString() == "Ada Reader" }
    }

    @Test
    fun theCompleteYourProfileHintListsWhatIsMissing() {
        signIn(SignInOld.Method.Email("ed@example.com", "ed-secret"))
        // This overrides the channel 10 that signIn() sets, so this account's profile is opened in
        // channel 11.
        Brasarel.setActiveChannel(11)
        openProfile()
        waitFor { screen().binding.profileView.completeHint.root.isShown }
        // The missing fields are listed in this fixed order, joined by " | ".
        assertEquals("Complete your profile: Photo | Facebook | Instagram | Twitter | LinkedIn | Phone | Bio | Department | Location",
            screen().binding.profileView.completeHint.root.text.toString())
    }

    /** A demo user's register button on the own profile, in the auth mode [mode]. */
    private fun register(mode: AppConfiguration.AuthOptions) {
        signIn(SignInOld.Method.Demo("demo_user@demo.example", "DEMO_PASSWORD"))
        openProfile()
        waitFor { screen().binding.demoProfileView.root.isShown }
        assertFalse(screen().binding.profileView.root.isShown)
        // The mode is set after the demo profile is shown and before the click, so the register
        // action reads the mode under test.
        AppConfiguration.authMode = mode
        screen().binding.demoProfileView.demoTvRegistreButton.performClick()
        // In each of the four modes tested, the click first signs the demo user out.
        waitFor { Brasarel.getMe() == null }
    }

    @Test
    fun demoRegisterOpensSSOSignInInSSOMode() {
        register(AppConfiguration.AuthOptions.SSO)
        waitFor { nav.currentDestination?.id == R.id.ssoSignInFragment }
    }

    @Test
    fun demoRegisterOpensEnterpriseSignIn() {
        register(AppConfiguration.AuthOptions.Enterprise)
        waitFor { nav.currentDestination?.id == R.id.loginScreen }
    }

    @Test
    fun demoRegisterAsksToSignUpInRegularModeAndOnlyLogsOutInFreeMode() {
        // register() is called twice here; the second call builds a new activity, so the dialog
        // answered below belongs to the first run only.
        register(AppConfiguration.AuthOptions.Regular)
        waitForMessage(R.string.sign_up_dialog_message)
        answer(AlertDialog.BUTTON_NEGATIVE)
        register(AppConfiguration.AuthOptions.Free)
        shadowIdle()
        // In Free mode the app stays on the profile and shows no sign-up message.
        assertEquals(R.id.userProfileFragment, nav.currentDestination?.id)
        assertNull(lastMessage())
    }

    /**
     * The condition already holds, so only whatever waitFor does before its first check runs.
     */
    private fun shadowIdle() = waitFor { true }

    private fun inputs(): List<EditText> {
        val found = mutableListOf<EditText>()
        fun walk(v: View) {
            if (v is EditText) found += v
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        // Returns an empty list while no dialog exists; otherwise it walks the dialog window's
        // whole view tree depth-first, so the inputs come in layout order.
        walk((ShadowDialog.getLatestDialog() ?: return emptyList()).window!!.decorView)
        return found
    }
}
