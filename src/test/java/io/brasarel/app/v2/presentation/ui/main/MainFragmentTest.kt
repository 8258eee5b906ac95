/*
 * Starts MainActivity as the launcher or a link would start it, then works the sign-in screens,
 * the bottom tabs, the Compose side drawer and the toolbar menu. It uses the tap, type and waitFor
 * helpers and the app, activity and nav fields from SignInHost. Before each test every tooltip is
 * skipped, and after each test the auth mode is set back to Regular, since both are global.
 * start() must run before any helper that reads main(), because it sets activity and nav. Tests
 * that begin signed in call signIn before start().
 */
package io.brasarel.app.v2.presentation.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.GravityCompat
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import io.brasarel.app.MainActivity
import io.brasarel.app.R
import io.brasarel.app.ui.main.chats.ChatTabsFragment
import io.brasarel.app.ui.main.feed.FeedFragment
import io.brasarel.app.v2.presentation.ui.main.me.profile.ProfileFragment
import io.brasarel.app.v2.signup.SignInHost
import io.brasarel.chat_ui.ChatDetailActivity
import io.brasarel.core.config.AppConfiguration
import io.brasarel.core.config.AppConfiguration.AuthOptions
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld.Method
import io.brasarel.tooltip.ui.Tooltip
import io.brasarel.tooltip.ui.TooltipManager
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen, started as the launcher or a link starts the app, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainFragmentTest : SignInHost() {

    /**
     * The default intent is a launcher start. Passing a VIEW intent starts the app from a link.
     * setup() carries the activity through to resumed.
     */
    private fun start(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)) {
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Every destination and back-stack check below reads this controller.
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
    }

    private fun signIn(method: Method) = runBlocking { get<SignInOld>(SignInOld::class.java)(method) }

    /**
     * The cast throws unless MainFragment is the shown destination.
     */
    private fun main() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as MainFragment

    private fun shownTab() = main().childFragmentManager.findFragmentById(R.id.tab_container)

    /**
     * The && short-circuit calls main() only once the destination is main, so the cast in main()
     * cannot fail here.
     */
    private fun onMain() = nav.currentDestination?.id == R.id.main && main().view != null

    /**
     * Ids of the bottom items that are visible, in bar order.
     */
    private fun visibleTabs() = main().binding.mainTabsNavigation.getItems().filter { it.isVisible }.map { it.itemId }

    /**
     * Collects the whole semantics tree level by level, starting at the unmerged root, and stops
     * at the first level without children. For example, a root with children A and B, where A has
     * child C, gives root, A, B, C.
     */
    private fun ComposeView.nodes(): List<SemanticsNode> {
        // Compose measures lazy lists when it draws; a test host does not draw, so it lays out again instead
        getChildAt(0).requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The first child is the Compose host view. Through RootForTest it exposes its semantics
        // owner.
        val root = (getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
        return generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
    }

    /** Taps what holds the text [text] in [this] Compose view, once it shows. */
    private fun ComposeView.click(text: String) {
        // A node holds the text when one of its Text entries equals it exactly.
        val holds = { node: SemanticsNode -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        waitFor { nodes().any(holds) }
        // Climbs from the text node up through its parents to the first node with an OnClick
        // action, since the text itself may not be clickable, and runs that action. first throws
        // if no ancestor is clickable.
        generateSequence(nodes().first(holds)) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Opens the side panel at once (a test host runs no animation) and taps [text] in it. */
    private fun openDrawerAndTap(text: String) {
        // false opens the drawer without animation.
        main().binding.drawer.openDrawer(GravityCompat.START, false)
        main().binding.drawerContent.click(text)
    }

    /** The user has seen the tooltips (a focusable tooltip holds the screen's input while it shows). */
    @Before
    fun tooltipsSeen() = Tooltip.values().forEach(TooltipManager::skip)

    @After
    fun regularMode() {
        // One test switches to SSO. authMode is global, so without this reset the next test would
        // start in that mode.
        AppConfiguration.authMode = AuthOptions.Regular
    }

    @Test
    fun aOneChannelUserSignsInFromTheWelcomeScreenLandsOnTheFeedAndStartsThereAgain() {
        start()
        waitFor { nav.currentDestination?.id == R.id.signUpWelcomeFragment }
        tap(R.id.tvGetStarted)
        waitFor { nav.currentDestination?.id == R.id.signUpOptionFragment }
        tap(R.id.tvLogin)
        waitFor { nav.currentDestination?.id == R.id.signInWithEmailFragment }
        type(R.id.etEmail, "ed@example.com")
        type(R.id.etPassword, "ed-secret")
        tap(R.id.tvOptionEmail)

        // After the e-mail sign-in, a one-channel user goes straight to main on the feed tab, with
        // no channel picker.
        waitFor { onMain() && shownTab() is FeedFragment }
        assertEquals(R.id.nav_tab_feed, main().binding.mainTabsNavigation.selectedItemId)
        // Ed's one channel, with its feed, chats and profile tabs
        waitFor { visibleTabs() == listOf(R.id.nav_tab_feed, R.id.nav_tab_chats, R.id.nav_tab_profile) }
        waitFor { main().vm.toolbarState.subtitle.value == "Team Room" }
        assertTrue(main().vm.toolbarState.singleChannel.value)

        // the next start of the app, with the stored session
        app.restartApp()
        // After the app restarts, the stored session is expected to lead straight back to main.
        start()
        waitFor { onMain() && shownTab() is FeedFragment }
        // Apart from the graph's own entry, the back stack holds only main, so no welcome or
        // sign-in screen is left under it.
        assertEquals(1, nav.currentBackStack.value.count { it.destination.id != R.id.nav_graph })
    }

    @Test
    fun aChannelPickedInTheDrawerReplacesTheShownChannelAndItsTabs() {
        // Signing in before start() makes the app start with a stored session.
        signIn(Method.Email("ada@example.com", "ada-secret"))
        start()
        waitFor { onMain() && main().vm.toolbarState.subtitle.value == "Morning News" }
        waitFor { R.id.nav_tab_stories in visibleTabs() }
        // the notes badge counts the shown channel's unread notes, as the server gives them with the channels
        waitFor { main().vm.toolbarState.menu.notes.badge.intValue == 3 }
        // The drawer lists the channels to switch to. Tapping one makes channel 11 active.
        openDrawerAndTap("Team Room")
        waitFor { main().vm.toolbarState.subtitle.value == "Team Room" }
        assertEquals(11L, Brasarel.activeChannel)
        // The new channel's tabs drop stories, and its notes badge falls to 0.
        waitFor { R.id.nav_tab_stories !in visibleTabs() }
        waitFor { main().vm.toolbarState.menu.notes.badge.intValue == 0 }
    }

    @Test
    fun logoutEndsOnTheFirstScreenOfTheAuthModeAfterTheProvidersSignOutForSso() {
        signIn(Method.Email("ada@example.com", "ada-secret"))
        start()
        waitFor { onMain() }
        openDrawerAndTap(activity.getString(R.string.menu_logout))
        waitFor { nav.currentDestination?.id == R.id.signUpWelcomeFragment }
        assertNull(Brasarel.getMe())

        // A browser has to exist for the identity provider's logout page to be opened.
        installBrowser()
        AppConfiguration.authMode = AuthOptions.SSO
        // The token comes from the provider's sign-in pages through oidcAccessToken, as a browser
        // would get it.
        signIn(Method.OIDC(oidcAccessToken(app.server.url, "ada@example.com", "ada-secret"), "id-token-ada", app.server.url))
        start()
        waitFor { onMain() }
        openDrawerAndTap(activity.getString(R.string.menu_logout))
        // In SSO mode, logout starts an activity for its result instead of ending directly. The
        // steps below play that round trip by hand.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        val provider = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, started.intent).setup()
        val page = shadowOf(provider.get()).nextStartedActivity.data!!
        // The page opened is the provider's logout path, checked without its query.
        assertEquals(app.server.url + "oidc/logout", page.buildUpon().clearQuery().build().toString())
        // Redirects are turned off, so the 302 and its Location, which is the way back into the
        // app, can be read.
        val connection = URL(page.toString()).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        assertEquals(302, connection.responseCode)
        val back = Uri.parse(connection.getHeaderField("Location"))
        // Hands the redirect back as AppAuth's response-handling intent. pause and resume make the
        // management activity process it and finish with a result, which is then passed to the
        // main activity.
        provider.newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(activity, back)).pause().resume()
        val result = shadowOf(provider.get())
        shadowOf(activity).receiveResult(started.intent, result.resultCode, result.resultIntent)

        // In SSO mode, logout ends on the SSO sign-in screen rather than the welcome screen.
        waitFor { nav.currentDestination?.id == R.id.ssoSignInFragment }
        assertNull(Brasarel.getMe())
    }

    @Test
    fun theChatListLinkOpensTheChatsTab() {
        signIn(Method.Email("ed@example.com", "ed-secret"))
        // Starting from the chat-list link opens main on the chats tab.
        start(Intent(Intent.ACTION_VIEW, Uri.parse("brasarel://chat_list")))
        waitFor { onMain() && shownTab() is ChatTabsFragment }
        assertEquals(R.id.nav_tab_chats, main().binding.mainTabsNavigation.selectedItemId)
    }

    @Test
    fun leavingAChatEndsOnTheChatListWithoutIt() {
        signIn(Method.Email("ada@example.com", "ada-secret"))
        // The controller is kept so a new intent can be delivered to this activity later.
        val host = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        activity = host.get()
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        // ChatDetailActivity loads chat 701 from the messaging database, so the test waits until
        // that chat is stored.
        waitFor { onMain() && shownTab() is FeedFragment && Brasarel.messaging.database().getChatById(701) != null }
        val details = Robolectric.buildActivity(ChatDetailActivity::class.java, ChatDetailActivity.launch(activity, 701)).setup().get()
        // A click listener on btn_action shows the detail screen has finished setting up.
        waitFor { details.findViewById<TextView>(R.id.btn_action).hasOnClickListeners() }
        details.findViewById<TextView>(R.id.btn_action).performClick()
        waitFor { shadowOf(details).peekNextStartedActivity() != null }
        // The intent the detail screen started after its action is delivered to MainActivity as a
        // new intent, as if routed back to it.
        host.newIntent(shadowOf(details).nextStartedActivity)

        waitFor { onMain() && shownTab() is ChatTabsFragment }
        val tabs = shownTab() as ChatTabsFragment
        val pager = tabs.requireView().findViewById<ViewPager>(R.id.chatPager)
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds page 0's chat list. It is null until that page exists.
        val list = { tabs.childFragmentManager.findFragmentByTag("android:switcher:${pager.id}:0")?.view?.findViewById<RecyclerView>(R.id.chatListRv) }
        // Measures and lays the list out by hand in a 480 by 2000 box, since a test host does not
        // lay out views and the RecyclerView would otherwise create no rows.
        val names = {
            list()!!.run { measure(0, 0); layout(0, 0, 480, 2000); (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.chatItemNameTv).text.toString() } }
        }
        // a direct chat is listed once its history is loaded
        waitFor { list() != null && names().size >= 2 }
        // After leaving chat 701, the list holds only these two chats.
        assertEquals(listOf("Dan Passcode", "Sports Corner"), names())
    }

    /** The shown tab's item in the toolbar menu with the text [text], chosen as the menu's dropdown chooses it. */
    private fun chooseInToolbarMenu(text: String) =
        main().onOptionsItemSelected(main().vm.toolbarState.menu.items.value.first { it.title.toString() == text })

    @Test
    fun theShownTabsMenuItemsOpenSettingsAndTheProfileEditor() {
        signIn(Method.Email("ed@example.com", "ed-secret"))
        start()
        waitFor { onMain() && shownTab() is FeedFragment }
        // The feed tab's menu offers settings, which opens as a nav destination.
        chooseInToolbarMenu(activity.getString(R.string.main_menu_settings))
        waitFor { nav.currentDestination?.id == R.id.settingsFragment }

        nav.popBackStack()
        waitFor { onMain() && shownTab() is FeedFragment }
        // Selecting the profile tab swaps the menu items to that tab's. Its edit item opens
        // ProfileEditFragment in main's child fragment manager, not as a nav destination.
        main().binding.mainTabsNavigation.selectedItemId = R.id.nav_tab_profile
        waitFor { shownTab() is ProfileFragment }
        chooseInToolbarMenu(activity.getString(R.string.label_edit))
        waitFor { main().childFragmentManager.findFragmentByTag("ProfileEditFragment") != null }
    }
}
