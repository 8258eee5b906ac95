package io.brasarel.sdk.messaging.db.tables

import io.brasarel.sdk.types.DB
import java.util.Date

/** A chat as the messaging database keeps it, with the signed-in user's [access] to it. */
data class TableChat(
    val chatId: Long,
    val channelId: Long,
    val name: String,
    val type: DB.ChatType,
    val accessType: DB.ChatAccessType,
    val access: DB.MemberAccess,
    /** Direct chats: the other member's picture. */
    val thumbnails: List<String>,
    val image: Image?,
    val userCount: Int,
    val recipientId: Long?,
    val receivePushes: Boolean,
    val payload: String?,
    val created: Date,
) {
    data class Image(val url: String)
}
