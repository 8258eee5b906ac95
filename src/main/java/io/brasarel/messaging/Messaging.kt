/*
 * Wraps one messaging client and one SubscriptionManager behind a single interface and keeps both
 * tied to one shared Callback. Until init runs, both are built from a configuration whose user id
 * is "-". init builds the real configuration, destroys the old pair, creates a new pair with the
 * Callback attached, and subscribes to the user's own service channel. Most wrappers return
 * endpoint builders that have not been run yet, so the caller must start them with sync or async.
 * Listener changes, destroy and disconnect apply to both clients.
 */
package io.brasarel.messaging

import android.util.Log

import com.google.gson.JsonElement
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.UserId
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.crypto.CryptoModule
import com.pubnub.api.endpoints.FetchMessages
import com.pubnub.api.endpoints.History
import com.pubnub.api.endpoints.message_actions.AddMessageAction
import com.pubnub.api.endpoints.message_actions.GetMessageActions
import com.pubnub.api.endpoints.message_actions.RemoveMessageAction
import com.pubnub.api.endpoints.presence.SetState
import com.pubnub.api.endpoints.pubsub.Publish
import com.pubnub.api.models.consumer.PNBoundedPage
import com.pubnub.api.models.consumer.history.PNHistoryItemResult
import com.pubnub.api.models.consumer.history.PNHistoryResult
import com.pubnub.api.models.consumer.message_actions.PNMessageAction

import io.brasarel.auth.oidc.OIDCClient
import io.brasarel.messaging.beans.chat.ChatEvent
import io.brasarel.messaging.beans.user.ServiceEvent

class Messaging {
    /**
     * Built with user id "-" so that these properties are never uninitialised before init. init
     * replaces all three.
     */
    internal var _pn = PubNub(PNConfiguration(UserId("-")))
    internal var _pn_config: PNConfiguration = PNConfiguration(UserId("-"))
    private var _sm: SubscriptionManager = SubscriptionManager(PNConfiguration(UserId("-")))
    /**
     * This single Callback survives every init, so hooks set through events or onChatEvent stay in
     * place when the clients are rebuilt.
     */
    private val callback: Callback = Callback()

    // region WRAPPERS
    fun addListener(callback: SubscribeCallback) {
        // A listener added here is attached only to the current clients. A later init creates new
        // ones that carry only the shared callback.
        _pn.addListener(callback)
        _sm.addListener(callback)
    }

    fun addMessageAction(channel: String, messageAction: PNMessageAction): AddMessageAction =
        _pn.addMessageAction().channel(channel).messageAction(messageAction)

    fun destroy() {
        _pn.destroy()
        _sm.destroy()
    }

    fun disconnect() {
        _pn.disconnect()
        _sm.disconnect()
    }

    /**
     * The default page leaves start, end and limit null. The page's limit becomes the per-channel
     * maximum.
     */
    fun fetchMessages(
        channels: List<String>,
        page: PNBoundedPage = PNBoundedPage(null, null, null),
        includeMeta: Boolean = false,
        includeMessageActions: Boolean = false,
    ): FetchMessages =
        _pn.fetchMessages().channels(channels).start(page.start).end(page.end).maximumPerChannel(page.limit)
            .includeMeta(includeMeta).includeMessageActions(includeMessageActions)

    /**
     * Pages backwards through history with blocking calls. Each round asks for messages from
     * startAt up to end, with pageSize as the count. The loop ends when a round gets no result or
     * a page comes back with fewer messages than pageSize. For example, with pageSize 100 and 237
     * stored messages, pages of 100, 100 and 37 give three calls and 237 items. If the count is an
     * exact multiple, one extra short or empty page is fetched.
     */
    fun getAllBetween(
        channel: String,
        start: Long,
        end: Long,
        pageSize: Int = 100
    ): List<PNHistoryItemResult> {
        var startAt: Long? = start
        var lastResult: PNHistoryResult?
        val allResults = mutableListOf<PNHistoryItemResult>()
        do {
            lastResult = _pn
                .history().channel(channel).start(startAt).end(end).count(pageSize).includeTimetoken(true)
                .sync()?.also { historyResult ->
                    historyResult.messages?.let { allResults += it }
                }

            // The next round starts at the first timetoken of this page. When there is no result,
            // startAt stays as it was, and the loop condition then stops.
            startAt = lastResult?.startTimetoken ?: startAt

            Log.d(
                "SYNC_DELETED",
                "$channel from $startAt to $end, loaded ${lastResult?.messages?.size} of ${allResults.size}"
            )
        } while (lastResult != null && lastResult.messages.size == pageSize)
        return allResults
    }

    /**
     * Forwards to the shared Callback. A value set before init therefore still applies after it.
     */
    var events: (ServiceEvent) -> Unit
        get() = callback.events
        set(value) {
            callback.events = value
        }
    fun getMessageActions(channel: String, page: PNBoundedPage = PNBoundedPage(null, null, null)): GetMessageActions =
        _pn.getMessageActions().channel(channel).start(page.start).end(page.end).limit(page.limit)

    var onChatEvent: (ChatEvent) -> Unit
        get() = callback.onChatEvent
        set(value) {
            callback.onChatEvent = value
        }

    /**
     * By default this returns up to 100 messages without timetokens or metadata.
     */
    fun history(
        channel: String,
        start: Long? = null,
        end: Long? = null,
        count: Int = 100,
        reverse: Boolean = false,
        includeTimetoken: Boolean = false,
        includeMeta: Boolean = false,
    ): History = _pn.history().channel(channel).start(start).end(end).count(count).reverse(reverse)
        .includeTimetoken(includeTimetoken).includeMeta(includeMeta)

    /**
     * shouldStore defaults to false, so a publish is kept in history only when the caller asks.
     */
    fun publish(
        channel: String,
        message: JsonElement,
        shouldStore: Boolean? = false,
        usePost: Boolean = false
    ): Publish = _pn.publish().channel(channel).message(message).shouldStore(shouldStore).usePOST(usePost)

    fun removeListener(callback: SubscribeCallback) {
        _pn.removeListener(callback)
        _sm.removeListener(callback)
    }

    fun removeMessageAction(
        channel: String,
        messageTimetoken: Long,
        actionTimetoken: Long
    ): RemoveMessageAction = _pn.removeMessageAction().channel(channel).messageTimetoken(messageTimetoken)
        .actionTimetoken(actionTimetoken)

    fun setPresenceState(channels: List<String>, state: JsonElement): SetState =
        _pn.setPresenceState().channels(channels).state(state)
    // endregion

    fun unsubscribe(chatId: Long) {
        // Unsubscribing by chat id is handled entirely by the subscription manager.
        _sm.unsubscribe(chatId)
    }
    /**
     * Runs immediately on the current client. A later init builds a new client that subscribes
     * only to the user channel, so this subscription is not carried over.
     */
    fun setChannel(id: Long) = _pn.subscribe().channels(listOf("channel-service.$id")).execute()

    fun init(config: Configuration) {
        _pn_config = PNConfiguration(UserId(config.user.uuid)).apply {
            authKey = config.authKey
            publishKey = config.publishKey
            subscribeKey = config.subscribeKey
            // Leave events are suppressed, so unsubscribing does not announce a leave to other
            // clients.
            isSuppressLeaveEvents = true
            // Messages are encrypted only when the service gives a cipher key.
            config.cipherKey?.takeIf { it.isNotEmpty() }?.let {
                cipherKey = it
                cryptoModule = CryptoModule.createLegacyCryptoModule(it)
            }
            // The service's address: this machine's stand-in unless the setting names another.
            origin = pubnubOrigin()
            // Plain HTTP only to a service on this machine (the stand-in); any other origin is reached over TLS.
            isSecure = !OIDCClient.isLoopbackHttp("http://$origin")
        }

        // The clients made before (at construction, or by an earlier init) end here, their threads with them.
        _pn.destroy()
        // The old clients are destroyed before the replacements are assigned.
        _sm.destroy()
        // The callback is attached before the subscribe below, so no message on the user channel
        // can arrive without a listener.
        _pn = PubNub(_pn_config).apply { addListener(callback) }
        _sm = SubscriptionManager(_pn_config).apply {
            addListener(callback)
        }
        // Each user listens on a channel named after their uuid. Messages arriving there are
        // routed by the Callback.
        _pn.subscribe().channels(listOf("user-service.${config.user.uuid}")).execute()
    }

    /**
     * The subscription manager handles this call. A timetoken of 0 is passed unless the caller
     * gives another.
     */
    suspend fun subscribe(channels: List<Long>, withTimetoken: Long = 0): Int =
        _sm.subscribe(channels, withTimetoken)
}
