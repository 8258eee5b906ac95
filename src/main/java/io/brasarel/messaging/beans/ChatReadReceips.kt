package io.brasarel.messaging.beans

/** A reader's position in a chat: the last message [userId] has read, from the chat's read-receipts channel. */
class ChatReadReceips(val chatId: Long, val userId: Long, val messageId: Long, val timetoken: Long)
