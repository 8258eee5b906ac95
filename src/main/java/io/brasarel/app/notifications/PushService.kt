package io.brasarel.app.notifications

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.brasarel.sdk.push.massages.chat.ChatAttachmentMessage
import io.brasarel.sdk.push.massages.chat.ChatTextInfoMessage
import io.brasarel.sdk.push.massages.chat.ChatTextPushMessage

/**
 * Receives the pushes of the push service. A chat's push carries the fields of its kind as data ("chatId", "chatName",
 * "chatType", "channelId", "authorId", "authorName", "timestamp"; "text" for a text message, "type" and "data", a JSON
 * object, for a change to the chat, neither for an attachment); it is shown as the chat's notification.
 */
class PushService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        if ("chatId" !in data) return
        val kind = when {
            "type" in data -> ChatTextInfoMessage::class.java
            "text" in data -> ChatTextPushMessage::class.java
            else -> ChatAttachmentMessage::class.java
        }
        val fields = mapper.valueToTree<ObjectNode>(data)
        data["data"]?.let { fields.set<JsonNode>("data", mapper.readTree(it)) }
        NotificationBuilder(this).displayNotification(mapper.treeToValue(fields, kind))
    }

    private companion object {
        val mapper = jacksonObjectMapper()
    }
}
