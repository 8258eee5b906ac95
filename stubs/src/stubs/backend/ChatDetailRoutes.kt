// Part of the backend stand-in (see BackendStub.kt): what the chat details do to a chat. A user joins a public group
// chat (POST /api/v4/chats/{id}/join: a member of a public-write chat, a reader of a public-read one) or leaves a chat
// (POST /api/v4/chats/{id}/leave); a banned member can do neither. GET /api/v4/chats/{id}/pinned answers the chat's
// pinned story or post, from the seed's "chat_pins" key (chat id to {"storyId"} or {"itemId"}), with the title,
// subtitle and image (an address of this server) the details show, or an empty object.
package stubs.backend

import com.fasterxml.jackson.databind.node.ObjectNode
import com.sun.net.httpserver.HttpExchange

private val CHAT_DETAIL = Regex("/api/v4/chats/(\\d+)/(join|leave|pinned)")

fun BackendStub.chatDetails(exchange: HttpExchange): Any? {
    val match = CHAT_DETAIL.matchEntire(exchange.requestURI.path) ?: return null
    val user = signedIn(exchange)
    val chatId = match.groupValues[1].toLong()
    return synchronized(chatRoutes) {
        val chat = chatRoutes.chats.find { it.chatId == chatId && it.channelId in user.channels.map { c -> c.id } }
            ?: throw BackendStub.Failure(404, "not_found")
        val member = chat.members.find { it.userId == user.id }
        if (member?.access == "Banned") throw BackendStub.Failure(403, "banned")
        when (exchange.requestMethod + " " + match.groupValues[2]) {
            "POST join" -> {
                if (chat.type != "Group" || chat.accessType == "Private") throw BackendStub.Failure(403, "forbidden")
                if (member == null) chat.members += ChatRoutes.Member(user.id, if (chat.accessType == "PublicRead") "Reader" else "Member")
                mapOf("chatId" to chatId)
            }
            "POST leave" -> {
                if (member == null || chat.type != "Group") throw BackendStub.Failure(409, "not_a_member")
                chat.members.remove(member)
                mapOf("chatId" to chatId)
            }
            "GET pinned" -> pinned(seed.chatPins[chatId])
            else -> throw BackendStub.Failure(405, "not_allowed")
        }
    }
}

private fun BackendStub.pinned(pin: ObjectNode?): Map<String, Any?> {
    pin?.get("storyId")?.asLong()?.let { id ->
        val story = postRoutes.story(id) ?: return emptyMap()
        return mapOf("type" to "story", "id" to id, "channelId" to story["channel"].asLong(), "title" to story["title"]?.asText(),
            "subtitle" to story["subtitle"]?.asText(), "image" to null)
    }
    pin?.get("itemId")?.asLong()?.let { id ->
        val post = postRoutes.post(id) ?: return emptyMap()
        val content = post["content"]?.let { postRoutes.withMedia(it.deepCopy()) }
        return mapOf("type" to "post", "id" to id, "storyId" to post["story"].asLong(), "title" to post["headline"]?.asText(),
            "subtitle" to content?.get("abstract")?.asText(), "image" to content?.get("image")?.get("url")?.asText())
    }
    return emptyMap()
}
