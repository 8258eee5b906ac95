/*
 * Drives the chat screen under Robolectric: each test signs in through the SignInOld use case from
 * Koin, builds ChatActivity for a chat id, then polls with waitFor until the message list reaches
 * the expected state. The rule supplies the PubNub object the tests read history from and publish
 * into, on the channel "chat.<id>". Outgoing messages go from the editor's send button into that
 * history, and a payload published on the channel shows up as the newest row. The list is measured
 * and laid out by hand before any view holder is read. signOut logs out after each test so the
 * next sign-in starts fresh.
 */
package io.brasarel.chat_ui

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import host.AppHost
import io.brasarel.app.core.AppAtStandIn
import io.brasarel.app.core.waitFor
import io.brasarel.chat_ui.views.MessageEditView
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.domain.usecases.details.ForwardPost
import io.brasarel.sdk.domain.usecases.details.LoadForwardDestinations
import io.brasarel.sdk.messaging.PubnubMessaging
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.kit.uimessages.adapter.MessageAdapter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The chat screen of a seeded user, against the backend and PubNub stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {

    /**
     * The get: target puts the annotation on the property's getter, which is where JUnit looks for
     * a rule on a Kotlin property.
     */
    @get:Rule
    val app = AppAtStandIn()
    /**
     * Set only by open(); reading it through list, online() or texts() before open() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: ChatActivity

    /**
     * A getter, so the rule's current PubNub object is read on each use.
     */
    private val pubnub get() = app.pubnub

    @After
    fun signOut() {
        // runBlocking makes the suspending logout finish before JUnit starts the next test.
        runBlocking { Brasarel.logout(false) }
    }

    /**
     * Signs in first and builds the activity only after the sign-in call has returned; every test
     * here uses the default account.
     */
    private fun open(chatId: Long, email: String = "ada@example.com", password: String = "ada-secret") {
        // The use case is called as a function, and its result is dropped, so a failed sign-in
        // shows up only as a later waitFor that never succeeds.
        runBlocking { GlobalContext.get().get<SignInOld>()(SignInOld.Method.Email(email, password)) }
        // setup() takes the activity through create, start and resume; the context for
        // launchIntent is the one Koin holds, with its type inferred from the parameter.
        activity = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.launchIntent(GlobalContext.get().get(), chatId)).setup().get()
    }

    /** The device is online as the device stand-in has it (Robolectric's has no internet connection by default). */
    private fun online() = AppHost.online(activity)

    /**
     * Looked up again on each access, so it always reflects the current activity.
     */
    private val list get() = activity.findViewById<RecyclerView>(R.id.rvMessagesList)

    /** The texts of the list's rows, newest first. */
    private fun texts(): List<String> {
        // The cast fails the test at once if the list uses any other adapter.
        val adapter = list.adapter as MessageAdapter
        return (0 until adapter.itemCount).map { adapter.getItem(it).text }
    }

    @Test
    fun seededChatShowsItsHistorySendsAndReceives() {
        open(701)
        waitFor { texts().size == 3 }
        // The three history messages, newest first, which is the order the adapter holds them in.
        assertEquals(listOf("We have a live blog on it", "The train strike is on the front page", "Good morning, everyone"), texts())
        // the newest row, with its author once the chat's members are loaded
        fun newest(id: Int): String {
            // RecyclerView binds holders only when laid out; without this,
            // findViewHolderForAdapterPosition returns null and the !! throws.
            list.measure(0, 0); list.layout(0, 0, 1080, 1600)
            return list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(id).text.toString()
        }
        // Polls until the author TextView of row 0 shows the expected member name, not just any
        // text.
        waitFor { newest(io.kit.uimessages.R.id.messageAuthorTv) == "Dan Passcode" }
        assertEquals("We have a live blog on it", newest(io.kit.uimessages.R.id.messageTextTv))

        // The offline test below shows that a send is refused without a connection, so the device
        // is made online before sending.
        online()
        val editor = activity.findViewById<MessageEditView>(R.id.messageEditor)
        editor.message = "Thanks, reading it now"
        editor.findViewById<Button>(R.id.messageSend).performClick()
        // The sent text becomes row 0 once it is shown.
        waitFor { texts().firstOrNull() == "Thanks, reading it now" }
        // A successful send empties the editor; compare the offline test, where the text stays.
        assertEquals("", editor.message.toString())
        val held = pubnub.history("chat.701").last().payload
        assertEquals("Thanks, reading it now", held["text"].asText())
        // authorId 1 is the signed-in user's id as the server records it.
        assertEquals(1L, held["authorId"].asLong())

        // Copies the sent payload so every other field matches, then sets a messageId one above it
        // (for example N becomes N+1), author 4 and a new text.
        val payload = held.deepCopy<com.fasterxml.jackson.databind.node.ObjectNode>()
            .put("messageId", held["messageId"].asLong() + 1).put("authorId", 4).put("text", "Good, the live blog is updated")
        // Publishing on the same channel under a different publisher id is the incoming path the
        // screen listens on.
        pubnub.publish("chat.701", "7f1c2a10-0004-4000-8000-000000000004", payload)
        waitFor { texts().firstOrNull() == "Good, the live blog is updated" }
    }

    @Test
    fun offlineASendIsRefusedAndTheTextStays() {
        open(701)
        waitFor { texts().size == 3 }
        val editor = activity.findViewById<MessageEditView>(R.id.messageEditor)
        editor.message = "Sent while offline"
        // online() is never called in this test, so the device keeps Robolectric's default of no
        // connection.
        editor.findViewById<Button>(R.id.messageSend).performClick()
        // Runs the main looper's queued work so the toast has been shown before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(io.brasarel.app.R.string.error_no_internet), ShadowToast.getTextOfLatestToast())
        assertEquals("Sent while offline", editor.message.toString())
        // The history is still the three seeded messages, so nothing was published.
        assertEquals(3, pubnub.history("chat.701").size)
        assertEquals(3, texts().size)
    }

    @Test
    fun aLongPressOffersCopyAndReportAndTheReportOpensTheAbuseReport() {
        open(701)
        waitFor { texts().size == 3 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1600)
        // Long-presses row 0, which is the newest message.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        val menu = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val items = menu.listView.adapter
        // Exactly these two actions, in this order, so item 0 is copy and item 1 is report.
        assertEquals(listOf("Copy text", "Report"), (0 until items.count).map { items.getItem(it).toString() })

        shadowOf(menu.listView).performItemClick(0)
        val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)
        // Copy puts the row's text on the clipboard as the first item of the primary clip.
        assertEquals("We have a live blog on it", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // A second long press opens a new menu; getLatestDialog then returns that one.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        shadowOf((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView).performItemClick(1)
        // Lets the fragment transaction that shows the report dialog commit before the lookup by
        // tag.
        shadowOf(Looper.getMainLooper()).idle()
        val report = activity.supportFragmentManager.findFragmentByTag("AbuseReportDialog")
        assertEquals(io.brasarel.abuse_reports.ui.AbuseReportDialog::class.java, report?.javaClass)
        // The report targets the newest row's message, passed as the target_id argument.
        assertEquals(7013L, report!!.requireArguments().getLong("target_id"))
    }

    @Test
    fun theHeaderOpensTheChatsDetailsOverTheChat() {
        open(701)
        val header = activity.findViewById<android.view.View>(R.id.chatHeader)
        // The header may get its listener only later; clicking before that starts nothing, and
        // nextStartedActivity would be null.
        waitFor { header.hasOnClickListeners() }
        header.performClick()
        // Robolectric records the started intent instead of launching the activity.
        val details = shadowOf(activity).nextStartedActivity
        // Comparing pairs checks the target class and the chat_id extra together; -1 is returned
        // if the extra is missing.
        assertEquals(ChatDetailActivity::class.java.name to 701L, details.component?.className to details.getLongExtra("chat_id", -1))
    }

    @Test
    fun aPostForwardedToTheChatShowsThere() {
        open(701)
        // the chat's history is shown before its live messages are listened to
        waitFor { Brasarel.messaging.status().value == PubnubMessaging.Status.Connected && texts().size == 3 }
        // The result is unwrapped with getOrThrow, so a failed load fails the test, and the
        // destination for chat 701 is picked from it.
        val to = runBlocking { GlobalContext.get().get<LoadForwardDestinations>()(10) }.getOrThrow().first { it.chatId == 701L }
        runBlocking { GlobalContext.get().get<ForwardPost>()(1004, to, "Worth a read") }.getOrThrow()
        // The forwarded row shows the comment, then a newline, then the post's text.
        waitFor { texts().firstOrNull() == "Worth a read\nRail timetable changes" }
        // The forward is sent as the signed-in user, authorId 1.
        assertEquals(1L, pubnub.history("chat.701").last().payload["authorId"].asLong())
    }
}
