package io.brasarel.sdk.messaging.internal.receipts

/** Read positions: the last message read in each chat. */
class UserReadReceiptsMessage(val receipts: List<Receipt>) {
    data class Receipt(val chatId: Long, val messageId: Long)
}
