/*
 * Listener for realtime chat events. Every method has an empty default body, so an implementation
 * overrides only what it needs; where a method takes an id, its callers pass the chat's id.
 */
package io.brasarel.sdk.messaging

import io.brasarel.sdk.messaging.db.tables.TableAttachment
import io.brasarel.sdk.messaging.db.views.ViewFullMessage
import io.brasarel.sdk.messaging.internal.receipts.UserReadReceiptsMessage
import io.brasarel.sdk.types.DB

/** What arrives in the chats: messages, deletions, typing, read receipts, attachments, access changes. */
interface MessagingCallback {
    fun onConnected() {}
    fun onMessageReceived(id: Long, message: ViewFullMessage) {}
    fun onMessageDeleted(id: Long, messageId: Long) {}
    fun onTypingReceived(id: Long, userId: Long, isTyping: Boolean) {}
    fun onAttachmentReceived(id: Long, attachment: TableAttachment) {}
    fun onAccessChanged(id: Long, access: DB.MemberAccess) {}
    fun onChatReadReceiptsReceived(receipt: UserReadReceiptsMessage.Receipt) {}
    /**
     * Receives the signed-in user's own receipts as a list, though the messaging service passes
     * one at a time.
     */
    fun onMyReadReceiptsReceived(receipts: List<UserReadReceiptsMessage.Receipt>) {}
}
