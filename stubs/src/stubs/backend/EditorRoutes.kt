// Part of the backend stand-in (see BackendStub.kt): publishing from the app's post editor. It lists where the
// signed-in user may publish (the channels with their stories, whose access flags come from the seed's
// "storyAccess" key, and the user's chats of a channel), takes a new post (a multipart request: the JSON part "post"
// and a part for each media file it names) into a story, where it joins the post store that the feed, the story and
// the author's profile read, or holds it as scheduled when it is not published now; into a chat, where it becomes a
// message; and changes the content of a post of the user's own.
package stubs.backend

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.sun.net.httpserver.HttpExchange
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class EditorRoutes(private val stub: BackendStub) {

    /** A media file received with a post. */
    class Media(val name: String, val type: String?, val bytes: ByteArray)

    /** The posts received to be published later, as the post store keeps posts. */
    val scheduled: MutableList<ObjectNode> = CopyOnWriteArrayList()

    /** The media files received, by id. */
    val media = ConcurrentHashMap<Long, Media>()

    private val postIds = AtomicLong((stub.seed.posts + stub.seed.profilePosts).maxOfOrNull { it["id"].asLong() } ?: 0)
    private val mediaIds = AtomicLong(1000)

    /** The routes of this part, or null for a path that is not one of them. */
    fun route(exchange: HttpExchange): Any? {
        val path = exchange.requestURI.path
        val method = exchange.requestMethod
        if (method == "GET" && path == "/api/v4/me/publish_targets") {
            val query = stub.query(exchange)
            return channels(stub.signedIn(exchange), query["unpublished"] == "true", query["read_only"] == "true")
        }
        CHATS.matchEntire(path)?.takeIf { method == "GET" }?.let { return chats(stub.signedIn(exchange), it.groupValues[1].toLong()) }
        NEW_POST.matchEntire(path)?.takeIf { method == "POST" }?.let { match ->
            val user = stub.signedIn(exchange)
            val post = readPost(exchange)
            val id = match.groupValues[2].toLong()
            return if (match.groupValues[1] == "stories") publish(user, id, post) else sendToChat(user, id, post)
        }
        POST.matchEntire(path)?.takeIf { method == "PUT" }?.let { match ->
            val user = stub.signedIn(exchange)
            val post = stub.postRoutes.post(match.groupValues[2].toLong())?.takeIf { it["story"].asLong() == match.groupValues[1].toLong() }
                ?: scheduled.find { it["id"].asLong() == match.groupValues[2].toLong() } ?: throw BackendStub.Failure(404, "not_found")
            if (post["author"].asLong() != user.id) throw BackendStub.Failure(403, "forbidden")
            val request = readPost(exchange)
            post.set<JsonNode>("headline", request["headline"])
            post.set<JsonNode>("content", request["content"])
            return mapOf("id" to post["id"].asLong())
        }
        return null
    }

    /** The user's channels with the stories [user]'s role may write in, as the editor's TargetChannelBean reads them. */
    private fun channels(user: BackendStub.User, unpublished: Boolean, readOnly: Boolean) = user.channels.map { membership ->
        val channel = stub.seed.channels.first { it["id"].asLong() == membership.id }
        val stories = stub.postRoutes.stories.filter { it["channel"].asLong() == membership.id }.map { story ->
            val access = stub.seed.storyAccess[story["id"].asLong()]
            mapOf(
                "storyId" to story["id"].asLong(), "title" to story["title"].asText(),
                "readOnly" to (access?.get("readOnly")?.asBoolean() ?: false),
                "allowAccessToEditorLimited" to (access?.get("allowAccessToEditorLimited")?.asBoolean() ?: false),
                "allowAccessToReader" to (access?.get("allowAccessToReader")?.asBoolean() ?: false),
                "status" to if (access?.get("published")?.asBoolean() == false) "Unpublished" else "Published",
            )
        }.filter { (unpublished || it["status"] == "Published") && (readOnly || it["readOnly"] == false) }
        mapOf("channelId" to membership.id, "name" to channel["name"].asText(), "role" to membership.role, "stories" to stories)
    }

    /** The chats of the channel that [user] is a member of, with whether the user may write in each. */
    private fun chats(user: BackendStub.User, channelId: Long): Any {
        if (user.channels.none { it.id == channelId }) throw BackendStub.Failure(403, "forbidden")
        val chats = stub.chatRoutes.chats.filter { it.channelId == channelId }.mapNotNull { chat ->
            val me = chat.members.find { it.userId == user.id } ?: return@mapNotNull null
            val name = if (chat.type == "Direct") chat.members.firstOrNull { it.userId != user.id }
                ?.let { m -> stub.seed.users.find { it.id == m.userId }?.name }.orEmpty() else chat.name
            mapOf("chatId" to chat.chatId, "name" to name, "type" to chat.type, "access" to mapOf("write" to (me.access != "Reader")))
        }
        return mapOf("chats" to chats)
    }

    /** A new post of [user] in the story [storyId]: in the post store when published now, else held as scheduled. */
    private fun publish(user: BackendStub.User, storyId: Long, request: JsonNode): Any {
        val story = stub.postRoutes.story(storyId) ?: throw BackendStub.Failure(404, "not_found")
        val access = stub.seed.storyAccess[storyId]
        val role = user.channels.find { it.id == story["channel"].asLong() }?.role ?: throw BackendStub.Failure(403, "forbidden")
        val allowed = access?.get("readOnly")?.asBoolean() != true && when (role) {
            "StaffAccess", "Admin", "Editor" -> true
            "EditorLimited" -> access?.get("allowAccessToEditorLimited")?.asBoolean() == true || access?.get("allowAccessToReader")?.asBoolean() == true
            else -> access?.get("allowAccessToReader")?.asBoolean() == true
        }
        if (!allowed) throw BackendStub.Failure(403, "forbidden")
        val content = request["content"] ?: throw BackendStub.Failure(422, "required", "content")
        val post = stub.mapper.createObjectNode().put("id", postIds.incrementAndGet()).put("story", storyId).put("author", user.id)
            .put("published", Instant.now().toString())
        post.set<JsonNode>("headline", request["headline"])
        post.set<JsonNode>("content", content)
        if (request["publish"]?.asBoolean() == false) scheduled += post else synchronized(stub.seed.posts) { stub.seed.posts += post }
        return mapOf("id" to post["id"].asLong())
    }

    /** The post as a message of [user] in the chat [chatId]: its headline and text, handed to the realtime service. */
    private fun sendToChat(user: BackendStub.User, chatId: Long, request: JsonNode): Any {
        val chat = stub.chatRoutes.chats.find { it.chatId == chatId } ?: throw BackendStub.Failure(404, "not_found")
        if (chat.members.none { it.userId == user.id && it.access != "Reader" }) throw BackendStub.Failure(403, "forbidden")
        val content = request["content"]
        val text = listOfNotNull(request["headline"], content?.get("title"), content?.get("text"), content?.get("url"))
            .filterNot { it.isNull }.joinToString("\n") { it.asText() }
        return mapOf("id" to stub.chatRoutes.post(chat, user, text).id)
    }

    /** The JSON part "post" of a multipart request, each {"file": part} in it made the address of the part's file. */
    private fun readPost(exchange: HttpExchange): JsonNode {
        val boundary = exchange.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")
            ?.takeIf { it.isNotEmpty() } ?: throw BackendStub.Failure(415, "multipart_required")
        val parts = multipart(exchange.requestBody.readBytes(), boundary)
        val post = parts["post"]?.let { stub.mapper.readTree(it.bytes) } ?: throw BackendStub.Failure(422, "required", "post")
        fun resolve(node: JsonNode) {
            if (node is ObjectNode) node.fields().forEach { (key, value) ->
                val file = value.takeIf { it is ObjectNode }?.get("file")?.asText()
                if (file != null) {
                    val part = parts[file] ?: throw BackendStub.Failure(422, "required", file)
                    val id = mediaIds.incrementAndGet()
                    media[id] = part
                    (value as ObjectNode).remove("file")
                    value.put("id", id).put("url", "/media/uploads/$id/${part.name}")
                } else resolve(value)
            } else node.forEach(::resolve)
        }
        resolve(post)
        return post
    }

    /** The parts of a multipart/form-data body by their names. */
    private fun multipart(body: ByteArray, boundary: String): Map<String, Media> {
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").drop(1).filterNot { it.startsWith("--") }.associate { raw ->
            val headers = raw.substringAfter("\r\n").substringBefore("\r\n\r\n")
            val data = raw.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val disposition = headers.lines().first { it.startsWith("Content-Disposition", ignoreCase = true) }
            val name = Regex("name=\"([^\"]*)\"").find(disposition)!!.groupValues[1]
            val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: name
            val type = headers.lines().find { it.startsWith("Content-Type", ignoreCase = true) }?.substringAfter(":")?.trim()
            name to Media(fileName, type, data.toByteArray(Charsets.ISO_8859_1))
        }
    }

    companion object {
        private val CHATS = Regex("/api/v4/channels/(\\d+)/publish_targets/chats")
        private val NEW_POST = Regex("/api/v4/(stories|chats)/(\\d+)/posts")
        private val POST = Regex("/api/v4/stories/(\\d+)/posts/(\\d+)")
    }
}
