/*
 * Posts chat notifications in two ways: directly through NotificationBuilder, or through
 * AppHost.push with a raw string payload. The single active notification is then read back as a
 * MessagingStyle. The first test also follows the tap: it launches the content intent as
 * RouterActivity and checks which activities start after one second of looper time. Every case
 * uses chat 7 and expects tag "chat.7" with id 7. NotificationManager replaces a notification with
 * the same tag and id, so later pushes for the chat update the one notification instead of adding
 * another.
 */
package io.brasarel.app.notifications

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import host.AppHost
import androidx.core.app.NotificationCompat.MessagingStyle
import io.brasarel.app.MainActivity
import io.brasarel.app.RouterActivity
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.push.massages.chat.ChatTextInfoMessage
import io.brasarel.sdk.push.massages.chat.ChatTextPushMessage
import io.brasarel.sdk.types.DB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Chat pushes as the push service hands them on: the chat's notification and where tapping it leads. */
@RunWith(RobolectricTestRunner::class)
class NotificationBuilderTest {

    private val app = RuntimeEnvironment.getApplication()
    private val shadowApp = shadowOf(app)
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * The text holds HTML markup, and the posted line is expected as plain "Hello team". Chat 7,
     * channel 3 and timestamp 1000 are the values the assertions look for.
     */
    private fun textPush(type: DB.ChatType) =
        ChatTextPushMessage(7, "Team", type, 3, 11, "Ada", 1000, "<b>Hello</b> team")

    private fun postedStyle(): MessagingStyle {
        // single() fails if the pushes left no notification or more than one.
        val posted = notifications.activeNotifications.single()
        assertEquals("chat.7", posted.tag)
        assertEquals(7, posted.id)
        return MessagingStyle.extractMessagingStyleFromNotification(posted.notification)!!
    }

    @Test
    fun aChatTextPushPostsTheChatsNotificationWhoseTapSwitchesChannelAndOpensTheChat() {
        // The active channel starts at 1, unlike the push's channel 3, so the switch made by the
        // tap shows up in the result.
        Brasarel.activeChannel = 1
        NotificationBuilder(app).displayNotification(textPush(DB.ChatType.Group))

        val style = postedStyle()
        assertEquals("Team", style.conversationTitle)
        val line = style.messages.single()
        assertEquals("Ada", line.person?.name)
        assertEquals("Hello team", line.text.toString())

        val tap = shadowOf(notifications.activeNotifications.single().notification.contentIntent).savedIntent
        assertEquals(RouterActivity::class.java.name, tap.component?.className)
        Robolectric.buildActivity(RouterActivity::class.java, tap).setup()
        assertEquals(3L, Brasarel.activeChannel)
        // RouterActivity starts nothing right away; its activities appear only after the looper
        // advances below.
        assertNull(shadowApp.nextStartedActivity)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // the chat list first, then the chat (nextStartedActivity gives the latest first)
        val chat = shadowApp.nextStartedActivity
        val chatList = shadowApp.nextStartedActivity
        assertEquals(MainActivity::class.java.name, chatList.component?.className)
        assertEquals("brasarel://chat_list", chatList.dataString)
        assertEquals(Intent.ACTION_VIEW, chat.action)
        assertEquals("nav://app.com/chat/7", chat.dataString)
        assertEquals(app.packageName, chat.`package`)
    }

    @Test
    fun theChatPushesThatThePushServiceGetsShowAsTheChatsNotification() {
        // Every value is a string, as a push payload carries it. Both pushes share these chat keys
        // and differ only in author, type and body.
        val chat = mapOf("chatId" to "7", "chatName" to "Team", "chatType" to "Group", "channelId" to "3", "timestamp" to "1000")
        AppHost.push(app, chat + mapOf("authorId" to "11", "authorName" to "Ada", "text" to "<b>Hello</b> team"))
        AppHost.push(app, chat + mapOf("authorId" to "12", "authorName" to "Bob", "type" to "StoryPinned", "data" to """{"story": {"title": "Budget"}}"""))

        val style = postedStyle()
        assertEquals("Team", style.conversationTitle)
        assertEquals(listOf("Ada: Hello team", "Bob: pinned the story \"Budget\" to the chat"), style.messages.map { "${it.person?.name}: ${it.text}" })
    }

    @Test
    fun anInfoPushIsAddedBelowTheChatsEarlierLines() {
        val builder = NotificationBuilder(app)
        builder.displayNotification(textPush(DB.ChatType.Direct))
        builder.displayNotification(
            ChatTextInfoMessage(7, "Team", DB.ChatType.Direct, null, 12, "Bob", 2000,
                ChatTextInfoMessage.Type.UserJoin, ChatTextInfoMessage.Data())
        )

        val style = postedStyle()
        // With the Direct chat type the style has no conversation title, unlike the Group chat in
        // the first test.
        assertNull(style.conversationTitle)
        assertEquals(listOf("Ada: Hello team", "Bob: joined the chat"), style.messages.map { "${it.person?.name}: ${it.text}" })
    }
}
