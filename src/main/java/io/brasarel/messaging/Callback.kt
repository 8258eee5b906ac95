/*
 * Receives subscription callbacks from the messaging client and turns JSON-object message payloads
 * into app events. Each payload first gets the message's timetoken added as a "timetoken"
 * property, then Gson maps it to a ChatEvent or a ServiceEvent, chosen by what kind of channel it
 * arrived on. Chat events go to the onChatEvent hook and service events go to the events hook, and
 * each is logged after its hook runs. Status callbacks are only logged. The hooks are plain
 * replaceable properties, and Messaging reads and writes them through its own properties of the
 * same names.
 */
package io.brasarel.messaging

import android.util.Log

import com.google.gson.JsonObject
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.objects_api.channel.PNChannelMetadataResult
import com.pubnub.api.models.consumer.objects_api.membership.PNMembershipResult
import com.pubnub.api.models.consumer.objects_api.uuid.PNUUIDMetadataResult
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.files.PNFileEventResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult

import io.brasarel.messaging.beans.chat.ChatEvent
import io.brasarel.messaging.beans.user.ServiceEvent
import io.brasarel.messaging.mapper.GsonMapper
import io.brasarel.messaging.mapper.pretty

class Callback : SubscribeCallback() {
    /**
     * Both hooks default to no-ops, so a payload that arrives before a hook is set is mapped and
     * logged but reaches no handler.
     */
    var onChatEvent: (ChatEvent) -> Unit = {}
    var events: (ServiceEvent) -> Unit = {}

    companion object {
        private const val TAG = "Messaging.Callback"
    }

    private fun handleAccessDenied(pubnub: PubNub, status: PNStatus) {
        Log.d(TAG, "access denied $pubnub: ${status.affectedChannels}")
    }

    private fun serviceEvent(pubnub: PubNub, event: ServiceEvent) {
        // The hook runs before the log line, so if the hook throws, this event is never logged.
        events(event)
        Log.d(TAG, "event =${event.javaClass.simpleName}: ${pretty(event)}")
    }

    override fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {
        // This logging step already adds "timetoken" to the payload object. The routing below adds
        // it again, and because Gson's addProperty replaces an existing member, the value stays
        // the same.
        Log.d(
            TAG, "channel = ${pnMessageResult.channel}, message = ${
                if (!pnMessageResult.message.isJsonObject) null
                else pnMessageResult.message.asJsonObject
                    .apply {
                        addProperty(
                            "timetoken",
                            pnMessageResult.timetoken
                        )
                    }
                    .let { GsonMapper.gson.fromJson(it, JsonObject::class.java) }
            }"
        )

        // The checks run in this order, so a channel matched by more than one predicate is handled
        // only by the first. A payload that is not a JSON object skips the whole chain and is
        // dropped. The `?.let` also drops a null mapping result.
        if (isMessages(pnMessageResult.channel)) {
            if (pnMessageResult.message.isJsonObject) pnMessageResult.message.asJsonObject.apply {
                addProperty("timetoken", pnMessageResult.timetoken)
            }
            .let { GsonMapper.gson.fromJson(it, ChatEvent::class.java) }
            ?.let { message(pubnub, it) }
        } else if (isUser(pnMessageResult.channel)) {
            if (pnMessageResult.message.isJsonObject) pnMessageResult.message.asJsonObject.apply {
                addProperty("timetoken", pnMessageResult.timetoken)
            }
            .let { GsonMapper.gson.fromJson(it, ServiceEvent::class.java) }
            ?.let { serviceEvent(pubnub, it) }
        } else if (isChannel(pnMessageResult.channel)) {
            if (pnMessageResult.message.isJsonObject) pnMessageResult.message.asJsonObject.apply {
                addProperty("timetoken", pnMessageResult.timetoken)
            }
                .let { GsonMapper.gson.fromJson(it, ServiceEvent::class.java) }
                ?.let {
                    serviceEvent(pubnub, it)
                }
        }
    }

    /**
     * Every status is logged here. The access-denied category only adds a second log line naming
     * the affected channels, and no other category does anything more.
     */
    override fun status(pubnub: PubNub, pnStatus: PNStatus) {
        Log.d(TAG, "status() called with: pubnub = $pubnub, pnStatus = $pnStatus")
        when (pnStatus.category) {
            PNStatusCategory.PNAccessDeniedCategory -> {
                handleAccessDenied(pubnub, pnStatus)
            }
            else -> Unit
        }
    }

    // The service's other event kinds are not used by the app.
    override fun presence(pubnub: PubNub, pnPresenceEventResult: PNPresenceEventResult) {}
    override fun signal(pubnub: PubNub, pnSignalResult: PNSignalResult) {}
    override fun uuid(pubnub: PubNub, pnUUIDMetadataResult: PNUUIDMetadataResult) {}
    override fun channel(pubnub: PubNub, pnChannelMetadataResult: PNChannelMetadataResult) {}
    override fun membership(pubnub: PubNub, pnMembershipResult: PNMembershipResult) {}
    override fun messageAction(pubnub: PubNub, pnMessageActionResult: PNMessageActionResult) {}
    override fun file(pubnub: PubNub, pnFileEventResult: PNFileEventResult) {}

    /**
     * Routing in the override above calls this overload. A caller can also call it directly to
     * deliver a ChatEvent exactly as if it had been received.
     */
    fun message(pubnub: PubNub, event: ChatEvent) {
        onChatEvent(event)
        Log.d(TAG, "event =${event.javaClass.simpleName}: ${pretty(event)}")
    }
}
