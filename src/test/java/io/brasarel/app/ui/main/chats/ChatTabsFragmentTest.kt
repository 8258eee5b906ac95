/*
 * Drives ChatTabsFragment and the users screen inside a Robolectric-built MainActivity, signing in
 * through the SignInOld use case fetched from Koin, with messaging pointed at a local PubnubStub
 * whose origin is passed in through a system property. Each test keeps one order: the stub starts
 * and its origin is published before the body, sign-in and the active channel are set before the
 * fragment is added, and logout runs before the stub stops and the property is cleared. Rows are
 * read by forcing a fixed measure and layout on a page's RecyclerView and flattening each row into
 * a pipe-joined string, so assertions compare plain text.
 */
package io.brasarel.app.ui.main.chats

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import io.brasarel.app.MainActivity
import io.brasarel.app.R
import io.brasarel.app.core.AppAtStandIn
import io.brasarel.app.core.waitFor
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.ChatManager
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.messaging.PubnubMessaging
import io.brasarel.sdk.types.DB
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import stubs.pubnub.PubnubStub

/** The Chats tab hosted on its own, for a user signed in against the backend and PubNub stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ChatTabsFragmentTest {

    @get:Rule
    val app = AppAtStandIn()
    private lateinit var pubnub: PubnubStub
    private lateinit var tabs: ChatTabsFragment
    private lateinit var activity: MainActivity
    /**
     * Kept so a test can drive the activity's lifecycle (pause, stop, restart, resume) after open
     * has returned.
     */
    private lateinit var host: ActivityController<MainActivity>

    @Before
    fun startPubnub() {
        pubnub = PubnubStub(holdMillis = 500).start()
        // Published before the test body runs, so the origin is already set when a test signs in.
        System.setProperty("brasarel.pubnub.origin", pubnub.origin)
    }

    @After
    fun stopPubnub() {
        // Logs out first, while the stub is still running, then stops the stub and clears the
        // property so no later test sees this origin.
        runBlocking { Brasarel.logout(true) }
        pubnub.stop()
        System.clearProperty("brasarel.pubnub.origin")
    }

    /** The tab over the app's activity (started signed out), for the user signed in then. */
    private fun open(email: String, password: String, demo: Boolean = false, tab: String? = null) {
        // setup() takes the activity through create, start and resume before anyone signs in,
        // which is why it starts signed out.
        host = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = host.get()
        // Both variants take the same credentials; only the demo variant leads to the sign-up view
        // checked by the demo test.
        val method = if (demo) SignInOld.Method.Demo(email, password) else SignInOld.Method.Email(email, password)
        runBlocking { GlobalContext.get().get<SignInOld>()(method) }
        // Set after sign-in and before the fragment exists, so the fragment's first load is for
        // channel 10.
        Brasarel.activeChannel = 10
        // A null tab still puts the key in the bundle with a null value; "public" selects page 2,
        // as the argument test checks.
        tabs = ChatTabsFragment().apply { arguments = bundleOf("tab" to tab) }
        // commitNow attaches the fragment synchronously, so its view exists when open returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tabs).commitNow()
    }

    /**
     * A getter, not a stored value, because every open replaces tabs.
     */
    private val pager get() = tabs.requireView().findViewById<ViewPager>(R.id.chatPager)

    /** The row views of the list on page [page]. */
    private fun rowViews(page: Int): List<View> {
        // This tag is the form FragmentPagerAdapter gives its page fragments; the !! throws while
        // that page does not exist yet, which the callers' runCatching turns into false inside
        // waitFor.
        val list = tabs.childFragmentManager.findFragmentByTag("android:switcher:${pager.id}:$page")!!
            .requireView().findViewById<RecyclerView>(R.id.chatListRv)
        // An exact 480 by 2000 measure and layout makes the RecyclerView bind the rows that fit; a
        // row below 2000 pixels would not be a child and would not be returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 2000)
        // Returns only attached children in on-screen order, not every adapter item.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The rows of the list on page [page], each as name, last message, unread badge (when shown), then "muted" if so. */
    private fun rows(page: Int): List<String> {
        return rowViews(page).map { row ->
            fun text(id: Int) = row.findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }
            // Hidden fields become empty strings but keep their separator, so a muted row with no
            // badge ends in " |  | muted".
            val muted = if (row.findViewById<View>(R.id.icMuted).visibility == View.VISIBLE) " | muted" else ""
            listOf(text(R.id.chatItemNameTv), text(R.id.chatItemLastMessageTv), text(R.id.chatItemUnreadCountTv)).joinToString(" | ") + muted
        }
    }

    @Test
    fun seededUserSeesFollowedDirectAndPublicChats() {
        open("ada@example.com", "ada-secret")
        // the chats are listed as soon as they are kept, their newest messages once their history is loaded
        waitFor {
            // Needs both the Connected status and three rows with filled last-message text;
            // runCatching makes a missing page count as not ready rather than fail.
            Brasarel.messaging.status().value == PubnubMessaging.Status.Connected &&
                runCatching { rowViews(0).size == 3 && rowViews(0).all { it.findViewById<TextView>(R.id.chatItemLastMessageTv).text.isNotEmpty() } }
                    .getOrDefault(false)
        }
        // The third row has no unread badge, hence the empty field between its message and
        // "muted".
        assertEquals(
            listOf(
                "Dan Passcode | Dan Passcode : Yes, fixed it just now | 1",
                "Morning Talk | Dan Passcode : We have a live blog on it | 2",
                "Sports Corner | Eve Setup : Derby tonight |  | muted",
            ),
            rows(0),
        )
        // Page 1 holds only the direct chat, page 2 only the public chat the user is not in, shown
        // with "Public" as its second field and no badge.
        pager.currentItem = 1
        waitFor { runCatching { rows(1).isNotEmpty() }.getOrDefault(false) }
        assertEquals(listOf("Dan Passcode | Dan Passcode : Yes, fixed it just now | 1"), rows(1))
        pager.currentItem = 2
        waitFor { runCatching { rows(2).isNotEmpty() }.getOrDefault(false) }
        assertEquals(listOf("Newsroom Announcements | Public | "), rows(2))

        // the app's database holds the chats the user is in, where the main screen counts the followed ones
        val dao = GlobalContext.get().get<AppDatabase>().chatsDao()
        // Collects the flow afresh on each call, so every waitFor poll sees the current table.
        val followed = { runBlocking { dao.getFollowedChatPreviewListFlow().first() }.map { it.name }.toSet() }
        waitFor { followed().size >= 3 }
        // The followed set names a chat that none of the tab rows shows, so the database and the
        // tabs are checked separately.
        assertEquals(setOf("Morning Talk", "Sports Corner", "Team Lounge"), followed())
    }

    @Test
    fun aFollowedChatOpensTheChatAndAPublicOneItsDetails() {
        open("ada@example.com", "ada-secret")
        waitFor { runCatching { rows(0).size == 3 }.getOrDefault(false) }
        // The second row on page 0 is a followed chat; its click starts ChatActivity with the chat
        // id taken from the seed, 701.
        rowViews(0)[1].performClick()
        // nextStartedActivity consumes the recorded intent, so the later read sees only the
        // details screen.
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals("io.brasarel.chat_ui.ChatActivity" to 701L, chat.component?.className to chat.getLongExtra("chat_id", -1))
        pager.currentItem = 2
        waitFor { runCatching { rows(2).isNotEmpty() }.getOrDefault(false) }
        // A row on the public page starts ChatDetailActivity instead of the chat itself.
        rowViews(2)[0].performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals("io.brasarel.chat_ui.ChatDetailActivity" to 704L, details.component?.className to details.getLongExtra("chat_id", -1))
    }

    @Test
    fun publicArgumentOpensThePublicTab() {
        open("ada@example.com", "ada-secret", tab = "public")
        // Read straight after open with no wait, so the page has to be chosen within the
        // commitNow.
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun aLongStayInTheBackgroundBringsThePagerBackToTheFirstTab() {
        open("ada@example.com", "ada-secret", tab = "public")
        host.pause().stop()
        // Only the shadow clock moves, by 40 minutes, while the activity is stopped; restart and
        // resume then bring it back.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(40))
        host.restart().resume()
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun creatingADirectChatJoinsIt() {
        open("ada@example.com", "ada-secret")
        // Waits until messaging holds chats, so the new chat joins a list that is already filled.
        waitFor { Brasarel.messaging.chats.isNotEmpty() }
        // The name and the arguments 10 and 2 are used as they stand; the returned id must match
        // exactly one chat in messaging right after the call, with no wait.
        val chatId = runBlocking { ChatManager().creareDirectChat(10, 2) }
        val chat = Brasarel.messaging.chats.single { it.chatId == chatId }
        assertEquals("Ben Banned" to DB.ChatType.Direct, chat.name to chat.type)
    }

    @Test
    fun pickingAChannelMemberOnTheUsersScreenOpensANewDirectChat() {
        // Uses MainActivity's own nav graph rather than open, so no ChatTabsFragment is added by
        // hand.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runBlocking { GlobalContext.get().get<SignInOld>()(SignInOld.Method.Email("ada@example.com", "ada-secret")) }
        Brasarel.activeChannel = 10
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        nav.navigate(R.id.usersFragment)
        lateinit var list: RecyclerView
        waitFor {
            // return@waitFor false keeps polling until the users list is in the view tree; it is
            // then laid out like the chat lists.
            list = activity.findViewById(R.id.usersRv) ?: return@waitFor false
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 2000)
            list.childCount > 0
        }
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.userNameTv).text.toString() }
        // Only the first three names are compared, so further members do not matter.
        assertEquals(listOf("Ben Banned", "Dan Passcode", "Eve Setup"), names.take(3))
        list.getChildAt(0).performClick()
        // The click creates the chat before ChatActivity starts, so the start is awaited rather
        // than read at once.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals("io.brasarel.chat_ui.ChatActivity", chat.component?.className)
        val chatId = chat.getLongExtra("chat_id", -1)
        // The chat id in the intent must already be among the messaging chats.
        assertEquals("Ben Banned", Brasarel.messaging.chats.single { it.chatId == chatId }.name)
    }

    @Test
    fun aSignOutWhileConnectingEndsTheAttempt() {
        // No activity or fragment is built here; sign-in alone starts the connection.
        runBlocking { GlobalContext.get().get<SignInOld>()(SignInOld.Method.Email("ada@example.com", "ada-secret")) }
        // Read straight after sign-in returns, while the connection is still under way.
        assertEquals(PubnubMessaging.Status.Connecting, Brasarel.messaging.status().value)
        runBlocking { Brasarel.logout(true) }
        // the attempt that was running keeps no chats and reports no connection
        runCatching { waitFor(seconds = 3) { Brasarel.messaging.chats.isNotEmpty() } }
        assertEquals(PubnubMessaging.Status.Disconnected, Brasarel.messaging.status().value)
        assertTrue(Brasarel.messaging.chats.isEmpty())
    }

    @Test
    fun demoUserSeesTheSignUpViewWhoseButtonLogsOut() {
        // The demo variant signs in a user for whom the sign-up view replaces the tabs and the
        // create-chat button.
        open("demo_user@demo.example", "DEMO_PASSWORD", demo = true)
        val view = tabs.requireView()
        waitFor { view.findViewById<View>(R.id.userProfileEmpty).visibility == View.VISIBLE }
        assertFalse(view.findViewById<View>(R.id.tabs).visibility == View.VISIBLE)
        assertFalse(view.findViewById<View>(R.id.fabCreateChat).visibility == View.VISIBLE)
        // The button first logs the user out and then shows a dialog; both are awaited in that
        // order.
        view.findViewById<TextView>(R.id.tvRegistreButton).performClick()
        waitFor { Brasarel.getMe() == null }
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog's message must equal the app's sign_up_dialog_message string.
        assertEquals(
            tabs.getString(R.string.sign_up_dialog_message),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString(),
        )
    }
}
