/*
 * Tests the chat details screen and the participants list. Before each test the user signs in and
 * the test waits until PubNub messaging reports Connected; after each test the user is logged out.
 * open() builds ChatDetailActivity and waits for the action button to be either labelled or
 * hidden, which marks the details as loaded. Tests click on views, then check the server's
 * chatRoutes records through members() or direct reads, always inside synchronized on chatRoutes,
 * and in some cases the local messaging database too.
 */
package io.brasarel.chat_ui

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.MainActivity
import io.brasarel.app.core.AppAtStandIn
import io.brasarel.app.core.waitFor
import io.brasarel.chat_ui.members.MembersActivity
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.messaging.PubnubMessaging
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The chat details and the participants list of the seeded user Ada, against the backend and PubNub stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ChatDetailActivityTest {

    @get:Rule
    val app = AppAtStandIn()

    @Before
    fun signIn() {
        runBlocking { GlobalContext.get().get<SignInOld>()(SignInOld.Method.Email("ada@example.com", "ada-secret")) }
        // Every test starts with messaging already connected, so the screens load with live
        // messaging in place.
        waitFor { Brasarel.messaging.status().value == PubnubMessaging.Status.Connected }
    }

    @After
    fun signOut() {
        // runBlocking makes logout complete before the next test signs in.
        runBlocking { Brasarel.logout(false) }
    }

    /** The details of the chat, from [intent] (by default the screen's own launch intent). */
    private fun open(chatId: Long, intent: Intent = ChatDetailActivity.launch(RuntimeEnvironment.getApplication(), chatId)): ChatDetailActivity {
        // setup() takes the activity through create, start and resume before it is returned.
        val activity = Robolectric.buildActivity(ChatDetailActivity::class.java, intent).setup().get()
        // Loaded means the button has text or is GONE; chat 702 below is a case where it is
        // hidden.
        waitFor { activity.findViewById<TextView>(R.id.btn_action).text.isNotEmpty() || activity.findViewById<View>(R.id.btn_action).visibility == View.GONE }
        return activity
    }

    private fun ChatDetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Locks the same chatRoutes object that this file's writes to the server's records lock.
     */
    private fun members(chatId: Long) = synchronized(app.server.chatRoutes) {
        // Maps each member's userId to its access string; first throws if the chat is unknown, and
        // for a repeated userId the last member wins.
        app.server.chatRoutes.chats.first { it.chatId == chatId }.members.associate { it.userId to it.access }
    }

    @Test
    fun groupDetailsShowTheMembersAndLeavingRemovesTheUser() {
        // the chat details' link, as the chat's header and the public chat rows open it
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Deeplinks.ChatDetail(701).uri)).setup()
        // The started intent is read from the application's shadow, since MainActivity started it.
        val started = shadowOf(RuntimeEnvironment.getApplication())
        waitFor { started.peekNextStartedActivity() != null }
        val link = started.nextStartedActivity
        assertEquals(ChatDetailActivity::class.java.name, link.component?.className)
        // Opens the details from the intent the link produced, not from the screen's own launch
        // intent.
        val activity = open(701, link)
        assertEquals("Morning Talk", activity.text(R.id.info_chat_title))
        assertEquals("The day's news, talked over", activity.text(R.id.info_chat_description))
        assertEquals("4", activity.text(R.id.info_chat_members_count))
        val rows = activity.findViewById<LinearLayout>(R.id.members_container)
        // The member rows arrive later than the count text, so they are polled on their own.
        waitFor { rows.childCount == 4 }
        assertEquals(listOf("Ada Reader", "Dan Passcode", "Eve Setup", "Demo"),
            (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() })
        // The pinned post's title is shown only after it has loaded.
        waitFor { activity.findViewById<View>(R.id.info_pinned_title).visibility == View.VISIBLE }
        assertEquals("City opens new library", activity.text(R.id.info_pinned_title))

        // For a member, the action button leaves the chat.
        activity.findViewById<View>(R.id.btn_action).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // After leaving, the screen opens the chat list link.
        assertEquals("brasarel://chat_list", shadowOf(activity).nextStartedActivity.dataString)
        // User 1 is gone from chat 701's members on the server, and the three others remain.
        assertEquals(setOf(4L, 5L, 90L), members(701).keys)
        // The left chat is also removed from the local messaging database.
        assertEquals(null, Brasarel.messaging.database().getChatById(701))
    }

    @Test
    fun joiningAPublicChatOpensIt() {
        val activity = open(704)
        // The user is not a member of 704, so the button offers to join.
        assertEquals("Join", activity.text(R.id.btn_action))
        // Push settings are hidden while the user is not a member.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pushSettings).visibility)
        activity.findViewById<View>(R.id.btn_action).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // Joining gives user 1 Reader access on the server.
        assertEquals("Reader", members(704)[1L])
        assertTrue(activity.isFinishing)
        // The details screen finishes and starts an intent that resolves to the chat screen for
        // 704.
        assertOpensChat(shadowOf(activity).nextStartedActivity, 704)
    }

    @Test
    fun theActionButtonFollowsTheUsersAccess() {
        // Bans user 1 from chat 706 on the server before any screen is built.
        synchronized(app.server.chatRoutes) { app.server.chatRoutes.chats.first { it.chatId == 706L }.members.first { it.userId == 1L }.access = "Banned" }
        // Runs after the server change and before the screen is built, in that order.
        runBlocking { Brasarel.messaging.getChatId(706) }
        open(706).let {
            assertEquals("You are banned from this chat", it.text(R.id.btn_action))
            assertEquals(Color.RED, it.findViewById<TextView>(R.id.btn_action).currentTextColor)
            // A banned user gets red text and a button with no click listener.
            assertTrue(!it.findViewById<View>(R.id.btn_action).hasOnClickListeners())
        }
        open(711).let {
            assertEquals("Leave chat", it.text(R.id.btn_action))
            // In chat 711 the user is a member, so leave is offered and push settings are shown.
            assertEquals(View.VISIBLE, it.findViewById<View>(R.id.pushSettings).visibility)
        }
        // In chat 702 there is no action for this user, so the button is hidden.
        assertEquals(View.GONE, open(702).findViewById<View>(R.id.btn_action).visibility)
    }

    @Test
    fun theParticipantsSearchNarrowsTheList() {
        val details = open(701)
        // "See all" starts the participants screen, which is recorded rather than launched.
        details.findViewById<View>(R.id.btn_see_all).performClick()
        val intent = shadowOf(details).nextStartedActivity
        assertEquals(MembersActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(MembersActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.participantsList)
        // All four members of chat 701 are listed before any filter is set.
        waitFor { list.adapter?.itemCount == 4 }

        val search = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search)
        search.expandActionView()
        val view = search.actionView as SearchView
        // The query is set step by step, as typed; only the final "eve" is waited on, and it
        // matches one member.
        view.setQuery("ev", false)
        view.setQuery("eve", false)
        waitFor { list.adapter?.itemCount == 1 }
        // Lays out the list so that row 0's holder exists.
        list.measure(0, 0); list.layout(0, 0, 1080, 1600)
        assertEquals("Eve Setup", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.name).text.toString())

        // Collapsing the search clears the filter, so all four members come back.
        search.collapseActionView()
        waitFor { list.adapter?.itemCount == 4 }
    }

    @Test
    fun thePushSettingShowsItsSavedValue() {
        val activity = open(711)
        // Member settings for chat 711 begin with pushes on.
        assertEquals("On", activity.text(R.id.notificationsStatus))
        activity.findViewById<View>(R.id.pushSettings).performClick()
        // Item 1 of the choice dialog is "Off".
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(1)
        waitFor { activity.text(R.id.notificationsStatus) == "Off" }
        // The choice is saved on the server as receivePushes false for user 1 in chat 711.
        assertEquals(false, synchronized(app.server.chatRoutes) { app.server.chatRoutes.chats.first { it.chatId == 711L }.members.first { it.userId == 1L }.receivePushes })
        activity.findViewById<View>(R.id.pushSettings).performClick()
        // The reopened dialog checks item 1, so it reflects the saved value.
        assertEquals(1, (ShadowDialog.getLatestDialog() as AlertDialog).listView.checkedItemPosition)
    }
}
