package io.brasarel.app.ui.main.chats

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import io.brasarel.app.R
import io.brasarel.app.core.AppAtStandIn
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.ChatManager
import io.brasarel.sdk.types.DB
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import java.time.Duration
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
import org.robolectric.shadows.ShadowDialog
import stubs.pubnub.PubnubStub

/** The Chats tab hosted on its own, for a user signed in against the backend and PubNub stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ChatTabsFragmentTest {

    @get:Rule
    val app = AppAtStandIn()
    private lateinit var pubnub: PubnubStub
    private lateinit var tabs: ChatTabsFragment

    @Before
    fun startPubnub() {
        pubnub = PubnubStub(holdMillis = 500).start()
        System.setProperty("brasarel.pubnub.origin", pubnub.origin)
    }

    @After
    fun stopPubnub() {
        runBlocking { Brasarel.logout(true) }
        pubnub.stop()
        System.clearProperty("brasarel.pubnub.origin")
    }

    private fun open(email: String, password: String, demo: Boolean = false, tab: String? = null) {
        val method = if (demo) SignInOld.Method.Demo(email, password) else SignInOld.Method.Email(email, password)
        runBlocking { GlobalContext.get().get<SignInOld>()(method) }
        Brasarel.activeChannel = 10
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        tabs = ChatTabsFragment().apply { arguments = bundleOf("tab" to tab) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tabs).commitNow()
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    private val pager get() = tabs.requireView().findViewById<ViewPager>(R.id.chatPager)

    /** The rows of the list on page [page], each as name, last message, unread badge (when shown), then "muted" if so. */
    private fun rows(page: Int): List<String> {
        val list = tabs.childFragmentManager.findFragmentByTag("android:switcher:${pager.id}:$page")!!
            .requireView().findViewById<RecyclerView>(R.id.chatListRv)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
            fun text(id: Int) = row.findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }
            val muted = if (row.findViewById<View>(R.id.icMuted).visibility == View.VISIBLE) " | muted" else ""
            listOf(text(R.id.chatItemNameTv), text(R.id.chatItemLastMessageTv), text(R.id.chatItemUnreadCountTv)).joinToString(" | ") + muted
        }
    }

    @Test
    fun seededUserSeesFollowedDirectAndPublicChats() {
        open("ada@example.com", "ada-secret")
        waitFor { Brasarel.messaging.chats.isNotEmpty() && runCatching { rows(0).size == 3 }.getOrDefault(false) }
        assertEquals(
            listOf(
                "Dan Passcode | Dan Passcode : Yes, fixed it just now | 1",
                "Morning Talk | Dan Passcode : We have a live blog on it | 2",
                "Sports Corner | Eve Setup : Derby tonight |  | muted",
            ),
            rows(0),
        )
        pager.currentItem = 1
        waitFor { runCatching { rows(1).isNotEmpty() }.getOrDefault(false) }
        assertEquals(listOf("Dan Passcode | Dan Passcode : Yes, fixed it just now | 1"), rows(1))
        pager.currentItem = 2
        waitFor { runCatching { rows(2).isNotEmpty() }.getOrDefault(false) }
        assertEquals(listOf("Newsroom Announcements | Public | "), rows(2))
    }

    @Test
    fun publicArgumentOpensThePublicTab() {
        open("ada@example.com", "ada-secret", tab = "public")
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun creatingADirectChatJoinsItAndGivesTheSameChatAgain() {
        open("ada@example.com", "ada-secret")
        waitFor { Brasarel.messaging.chats.isNotEmpty() }
        val chatId = runBlocking { ChatManager().creareDirectChat(10, 2) }
        val chat = Brasarel.messaging.chats.single { it.chatId == chatId }
        assertEquals("Ben Banned" to DB.ChatType.Direct, chat.name to chat.type)
        assertEquals(chatId, runBlocking { ChatManager().creareDirectChat(10, 2) })
        assertEquals(702L, runBlocking { ChatManager().creareDirectChat(10, 4) })
    }

    @Test
    fun demoUserSeesTheSignUpViewWhoseButtonLogsOut() {
        open("demo_user@demo.example", "DEMO_PASSWORD", demo = true)
        val view = tabs.requireView()
        waitFor { view.findViewById<View>(R.id.userProfileEmpty).visibility == View.VISIBLE }
        assertFalse(view.findViewById<View>(R.id.tabs).visibility == View.VISIBLE)
        assertFalse(view.findViewById<View>(R.id.fabCreateChat).visibility == View.VISIBLE)
        view.findViewById<TextView>(R.id.tvRegistreButton).performClick()
        waitFor { Brasarel.getMe() == null }
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(
            tabs.getString(R.string.sign_up_dialog_message),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString(),
        )
    }
}
