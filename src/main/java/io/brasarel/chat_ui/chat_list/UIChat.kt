/*
 * Converts database rows into the preview models used by the chat list. A chat row becomes a
 * UIChatPreview with no last message, no typing members, and an updated time equal to its creation
 * time. A full message view becomes a UIMessagePreview whose text depends on the message type.
 */
package io.brasarel.chat_ui.chat_list

import android.content.Context
import io.brasarel.chat_ui.R
import io.brasarel.chat_ui.util.date
import io.brasarel.chat_ui.util.formatInfoMessage
import io.brasarel.chat_ui.util.formatTextMessage
import io.brasarel.sdk.messaging.db.tables.TableChat
import io.brasarel.sdk.messaging.db.views.ViewFullMessage
import io.brasarel.sdk.types.DB

internal fun TableChat.toChatPreview(): UIChatPreview {
    return  UIChatPreview(
        id = chatId,
        name = name,
        image = when (type) {
            // Direct chats use their first thumbnail, or null when there are none. Group chats use
            // the URL of their image, if one is set.
            DB.ChatType.Direct -> thumbnails.firstOrNull()
            DB.ChatType.Group -> image?.url
        },
        lastMessage = null,
        typing = emptyList(),
        type = type,
        created = created,
        updated = created,
        access = access,
        accessType = accessType,
        receivePushes = receivePushes
    )
}


internal fun ViewFullMessage.toUIMessagePreview(context: Context) =
    run {
        return@run UIMessagePreview(
            id = messageId,
            avatar = avatar,
            author = name,
            message = when (type) {
                DB.DBMessageType.Text -> "$name : ${formatTextMessage()}"
                DB.DBMessageType.Info -> formatInfoMessage(context)
                DB.DBMessageType.Post -> context.getString(R.string.chat_shared_post, name)
            },
            created = date()
        )
    }
