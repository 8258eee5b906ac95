// Part of the backend stand-in (see BackendStub.kt): the chats of the channels, seeded from the "chats" key of
// stubs/seed.json and kept in memory. Each chat has its members (their access, push setting and the last message each
// has read) and its messages (which the PubNub stand-in serves as history; one posted here, a post published or
// forwarded into the chat, is handed to it). A chat is given to a user as the SDK's ChatBean reads it, for that user:
// the access ("None" for a public chat the user is not in), a direct chat named after the other member, and the last
// message the user has read. Serves the chat lists of a channel, one chat, its members, the channel's members, the
// public chats the user has not joined, and creating a chat.
package stubs.backend

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.sun.net.httpserver.HttpExchange
import stubs.pubnub.PubnubStub

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicLong

class ChatRoutes(private val backend: BackendStub) {

    class Member(val userId: Long, var access: String, var receivePushes: Boolean = true, var lastRead: Long = 0)

    class Message(val id: Long, val authorId: Long, val type: String = "Text", val text: String? = null, val created: Date = Date())

    class Chat(
        val chatId: Long,
        val channelId: Long,
        val organisationId: Long,
        val type: String,
        val accessType: String,
        val level: String = "Channel",
        var name: String = "",
        var payload: String? = null,
        val created: Date = Date(),
        val image: ObjectNode? = null,
        val storyId: Long? = null,
        val itemId: Long? = null,
        val members: MutableList<Member> = mutableListOf(),
        val messages: MutableList<Message> = mutableListOf(),
    )

    /** All chats, seeded ones first; guarded by this object's lock. */
    val chats: MutableList<Chat> = backend.seed.chats.toMutableList()
    private val chatIds = AtomicLong(chats.maxOfOrNull { it.chatId } ?: 0)

    /** The answer for a chat path, or null when [exchange] asks for another part of the server. */
    fun route(exchange: HttpExchange): Any? {
        val path = exchange.requestURI.path
        val method = exchange.requestMethod
        CHANNEL.matchEntire(path)?.let { match ->
            val user = backend.signedIn(exchange)
            val channelId = match.groupValues[1].toLong()
            if (user.channels.none { it.id == channelId }) throw BackendStub.Failure(403, "forbidden")
            return synchronized(this) {
                when (method + " " + match.groupValues[2]) {
                    "GET chats" -> chats.filter { it.channelId == channelId && visible(it, user) }.map { json(it, user) }
                    "GET chats/public" -> chats.filter { it.channelId == channelId && it.type == "Group" && it.accessType != "Private" && it.members.none { m -> m.userId == user.id } }
                        .map { mapOf("chatId" to it.chatId, "name" to it.name, "accessType" to it.accessType, "image" to it.image) }
                        .let { mapOf("chats" to it, "count" to it.size) }
                    "POST chats" -> create(user, channelId, backend.mapper.readTree(exchange.requestBody))
                    "GET members" -> backend.seed.users.filter { u -> u.channels.any { it.id == channelId } }
                        .map { mapOf("id" to it.id, "name" to it.name, "email" to it.email, "avatar" to it.avatar) }
                    else -> throw BackendStub.Failure(405, "not_allowed")
                }
            }
        }
        CHAT.matchEntire(path)?.let { match ->
            val user = backend.signedIn(exchange)
            return synchronized(this) {
                val chat = chats.find { it.chatId == match.groupValues[1].toLong() }?.takeIf { visible(it, user) }
                    ?: throw BackendStub.Failure(404, "not_found")
                when (method + " " + match.groupValues[2]) {
                    "GET " -> json(chat, user)
                    "GET /members" -> chat.members.mapNotNull { m -> user(m.userId)?.let { memberJson(it, m.access) } }
                    else -> throw BackendStub.Failure(405, "not_allowed")
                }
            }
        }
        return null
    }

    private fun visible(chat: Chat, user: BackendStub.User) =
        chat.members.any { it.userId == user.id } || (chat.type == "Group" && chat.accessType != "Private")

    private fun user(id: Long) = backend.seed.users.find { it.id == id }

    /** A direct chat with the given user comes back as the existing one; a new chat has the creator as its admin. */
    private fun create(user: BackendStub.User, channelId: Long, request: JsonNode): Any {
        val type = request["type"]?.asText().takeIf { it == "Direct" || it == "Group" } ?: throw BackendStub.Failure(422, "invalid", "type")
        val others = request["users"]?.map { it.asLong() }.orEmpty().filter { it != user.id }
        if (others.any { id -> user(id)?.channels?.none { it.id == channelId } != false }) throw BackendStub.Failure(422, "invalid", "users")
        if (type == "Direct") {
            val other = others.singleOrNull() ?: throw BackendStub.Failure(422, "invalid", "users")
            chats.find { c -> c.channelId == channelId && c.type == "Direct" && c.members.map { it.userId }.toSet() == setOf(user.id, other) }
                ?.let { return mapOf("chatId" to it.chatId) }
        }
        val chat = Chat(
            chatIds.incrementAndGet(), channelId, chats.firstOrNull { it.channelId == channelId }?.organisationId ?: channelId,
            type, request["accessType"]?.asText() ?: "Private", request["level"]?.asText() ?: "Channel",
            name = request["name"]?.asText().orEmpty(),
            members = (listOf(Member(user.id, if (type == "Direct") "Member" else "Admin")) + others.map { Member(it, "Member") }).toMutableList(),
        )
        chats += chat
        return mapOf("chatId" to chat.chatId)
    }

    /** The chat as [viewer] sees it, in the fields of the SDK's ChatBean, with the last message the viewer has read. */
    private fun json(chat: Chat, viewer: BackendStub.User): Map<String, Any?> {
        val me = chat.members.find { it.userId == viewer.id }
        val other = if (chat.type == "Direct") chat.members.firstOrNull { it.userId != viewer.id }?.let { user(it.userId) } else null
        val last = chat.messages.maxByOrNull { it.id }
        return mapOf(
            "chatId" to chat.chatId, "channelId" to chat.channelId, "organisationId" to chat.organisationId,
            "type" to chat.type, "accessType" to chat.accessType, "level" to chat.level, "access" to (me?.access ?: "None"),
            "name" to (other?.name ?: chat.name), "payload" to chat.payload, "recipientId" to other?.id,
            "created" to iso(chat.created), "updated" to iso(last?.created ?: chat.created), "usersCount" to chat.members.size,
            "thumbnails" to listOfNotNull(other?.let { mapOf("initials" to it.name.split(' ').joinToString("") { w -> w.take(1) }, "image" to it.avatar) }),
            "storyId" to chat.storyId, "itemId" to chat.itemId, "receivePushes" to (me?.receivePushes ?: true), "image" to chat.image,
            "lastReadMessageId" to me?.lastRead,
        )
    }

    /**
     * A new message of [author] in [chat], handed to the realtime service (the PubNub stand-in at the system property
     * brasarel.pubnub.origin, by default this machine's) on the chat's channel, as the backend does, so the chat shows it.
     */
    fun post(chat: Chat, author: BackendStub.User, text: String): Message {
        val message = synchronized(this) {
            Message((chat.messages.maxOfOrNull { it.id } ?: chat.chatId * 10) + 1, author.id, text = text).also { chat.messages += it }
        }
        val payload = backend.mapper.createObjectNode().put("type", "message").put("chatId", chat.chatId).put("messageId", message.id)
            .put("authorId", author.id).put("messageType", message.type).put("text", text)
        val origin = System.getProperty("brasarel.pubnub.origin") ?: "127.0.0.1:8481"
        try {
            val connection = URL("http://$origin/publish/${PubnubStub.PUBLISH_KEY}/${PubnubStub.SUBSCRIBE_KEY}/0/chat.${chat.chatId}/0?uuid=${author.uuid}")
                .openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.outputStream.use { it.write(backend.mapper.writeValueAsBytes(payload)) }
            connection.inputStream.use { it.readBytes() }
        } catch (e: IOException) {
            System.err.println("realtime service at $origin not reached: $e")
        }
        return message
    }

    private fun memberJson(user: BackendStub.User, access: String) =
        mapOf("id" to user.id, "name" to user.name, "email" to user.email, "avatar" to user.avatar, "access" to access, "deleted" to false)

    companion object {
        private val CHANNEL = Regex("/api/v4/channels/(\\d+)/(chats|chats/public|members)")
        private val CHAT = Regex("/api/v4/chats/(\\d+)(|/members)")

        /** Dates as ISO-8601 in UTC, which both of the SDK's JSON readers take. */
        fun iso(date: Date): String =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
    }
}
