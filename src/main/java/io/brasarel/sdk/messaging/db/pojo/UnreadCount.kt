package io.brasarel.sdk.messaging.db.pojo

/** How many messages of a chat the user has not read. */
data class UnreadCount(val chatId: Long, val unread: Int)
