package io.brasarel.chat_ui

import android.content.Intent
import io.brasarel.chat_ui.ChatActivity.Companion.getChatId
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The intent resolves to the chat screen of the manifest, and starting it opens the chat [chatId]. */
fun assertOpensChat(intent: Intent, chatId: Long) {
    val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)
    assertEquals(ChatActivity::class.java.name, resolved?.activityInfo?.name)
    val chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
    assertEquals(chatId, chat.getChatId())
}
