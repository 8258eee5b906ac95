// Part of the backend stand-in (see BackendStub.kt): the realtime messaging settings it hands a signed-in user, the
// keys of the PubNub stand-in (stubs/src/stubs/pubnub/PubnubStub.kt) and the user's uuid there; a member's push
// setting of a chat (PUT /api/v4/chats/{id}/pushes with {"receivePushes": ...}), kept on the chat's member; and the
// files members post into a chat (POST /api/v4/chats/{id}/attachments, the file as the body), kept in memory and
// handed back as their address, a data URL.
package stubs.backend

import com.sun.net.httpserver.HttpExchange
import stubs.pubnub.PubnubStub
import java.util.Base64

fun messagingKeys(user: BackendStub.User): Any = mapOf(
    "publishKey" to PubnubStub.PUBLISH_KEY,
    "subscribeKey" to PubnubStub.SUBSCRIBE_KEY,
    "cipherKey" to null,
    "uuid" to user.uuid,
)

private val CHAT_SETTING = Regex("/api/v4/chats/(\\d+)/(pushes|attachments)")

/** The files posted into chats, by chat. */
val chatFiles = java.util.concurrent.ConcurrentHashMap<Long, MutableList<ByteArray>>()

fun BackendStub.chatSettings(exchange: HttpExchange): Any? {
    val match = CHAT_SETTING.matchEntire(exchange.requestURI.path) ?: return null
    val chatId = match.groupValues[1].toLong()
    val user = signedIn(exchange)
    val member = synchronized(chatRoutes) { chatRoutes.chats.find { it.chatId == chatId }?.members?.find { it.userId == user.id } }
        ?: throw BackendStub.Failure(404, "not_found")
    return when (exchange.requestMethod + " " + match.groupValues[2]) {
        "PUT pushes" -> {
            val on = mapper.readTree(exchange.requestBody)["receivePushes"]?.asBoolean() ?: throw BackendStub.Failure(422, "required", "receivePushes")
            synchronized(chatRoutes) { member.receivePushes = on }
            mapOf("receivePushes" to on)
        }
        "POST attachments" -> {
            val bytes = exchange.requestBody.readBytes()
            if (bytes.isEmpty()) throw BackendStub.Failure(422, "required", "file")
            chatFiles.getOrPut(chatId) { java.util.concurrent.CopyOnWriteArrayList() }.add(bytes)
            val type = exchange.requestHeaders.getFirst("Content-Type") ?: "application/octet-stream"
            mapOf("url" to "data:$type;base64," + Base64.getEncoder().encodeToString(bytes))
        }
        else -> throw BackendStub.Failure(405, "not_allowed")
    }
}
