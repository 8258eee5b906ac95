package io.brasarel.messaging

import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback

/** The client of the chat channels: a PubNub client of its own, subscribed to the message channels of the chats. */
class SubscriptionManager(config: PNConfiguration) {
    private val pubnub = PubNub(config)
    private val chats = mutableSetOf<Long>()

    fun addListener(callback: SubscribeCallback) = pubnub.addListener(callback)

    fun removeListener(callback: SubscribeCallback) = pubnub.removeListener(callback)

    fun destroy() = pubnub.destroy()

    fun disconnect() = pubnub.disconnect()

    fun unsubscribe(chatId: Long) {
        synchronized(chats) { chats.remove(chatId) }
        pubnub.unsubscribe().channels(listOf(chatChannel(chatId), receiptsChannel(chatId))).execute()
    }

    /** Subscribes the chats not yet subscribed, from [withTimetoken] on (0: from now); answers how many are subscribed. */
    suspend fun subscribe(chatIds: List<Long>, withTimetoken: Long): Int {
        val added = synchronized(chats) { chatIds.filter { chats.add(it) } }
        if (added.isNotEmpty()) {
            pubnub.subscribe()
                .channels(added.flatMap { listOf(chatChannel(it), receiptsChannel(it)) })
                .withTimetoken(withTimetoken.takeIf { it > 0 })
                .execute()
        }
        return synchronized(chats) { chats.size }
    }
}
