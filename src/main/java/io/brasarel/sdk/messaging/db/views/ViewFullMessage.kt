package io.brasarel.sdk.messaging.db.views

import io.brasarel.sdk.types.DB

/** A chat message with its author's name and picture; [timetoken] is the realtime service's, in 100 ns units. */
data class ViewFullMessage(
    val messageId: Long,
    val chatId: Long,
    val authorId: Long,
    val timetoken: Long,
    val type: DB.DBMessageType,
    val text: String?,
    val name: String,
    val avatar: String?,
    val self: Boolean,
    var isSeen: Boolean? = null,
)
