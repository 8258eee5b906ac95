// Part of the backend stand-in (see BackendStub.kt): the channels' stories and posts, seeded from stubs/seed.json
// ("stories", "posts"), with each user's reactions kept in memory. It serves a channel's composed feed (its posts
// newest first, pinned ones on top, with the row of a strip story and the promoted chats between them) paged by
// offset, a post by its id, reactions and translations. A post's "published" is an ISO instant, its "locale" the
// language it is written in ("en" when left out); its media paths ("/media/...") become addresses of this server.
// The translation service is not rebuilt: a translation hands back the post's own texts marked with the language
// asked for.
package stubs.backend

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.sun.net.httpserver.HttpExchange
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap

class PostRoutes(private val stub: BackendStub) {

    /** The reaction of each user to each post: post id to user id to reaction ("like", "love" ...). */
    private val reactions = ConcurrentHashMap<Long, MutableMap<Long, String>>()

    val stories: List<ObjectNode> get() = stub.seed.stories

    val posts: List<ObjectNode> get() = stub.seed.posts

    fun story(id: Long): ObjectNode? = stories.find { it["id"].asLong() == id }

    fun post(id: Long): ObjectNode? = posts.find { it["id"].asLong() == id }

    fun channelOf(post: ObjectNode): Long = story(post["story"].asLong())!!["channel"].asLong()

    /** The routes of this part, or null for a path that is not one of them. */
    fun route(exchange: HttpExchange): Any? {
        val path = exchange.requestURI.path
        FEED.matchEntire(path)?.let { match ->
            val user = stub.signedIn(exchange)
            val channelId = match.groupValues[1].toLong()
            if (user.channels.none { it.id == channelId }) throw BackendStub.Failure(403, "forbidden")
            val offset = stub.query(exchange)["offset"]?.toIntOrNull() ?: 0
            return mapOf("items" to composedFeed(user, channelId).drop(offset).take(PAGE_SIZE))
        }
        val match = POST.matchEntire(path) ?: return null
        val user = stub.signedIn(exchange)
        val post = post(match.groupValues[2].toLong())?.takeIf { it["story"].asLong() == match.groupValues[1].toLong() }
            ?.takeIf { p -> user.channels.any { it.id == channelOf(p) } } ?: throw BackendStub.Failure(404, "not_found")
        return when (exchange.requestMethod + match.groupValues[3]) {
            "GET" -> postEntity(user, post)
            "POST/reactions" -> react(user, post, stub.mapper.readTree(exchange.requestBody)["reaction"]?.asText())
            "POST/translate" -> translate(post, stub.mapper.readTree(exchange.requestBody)["to"]?.asText())
            else -> throw BackendStub.Failure(405, "not_allowed")
        }
    }

    /**
     * The sections of a channel's feed: its news-feed stories' posts, pinned first then newest first; the row of each
     * strip story after the third post and the count of the public chats that [user] has not joined after the sixth. Each section's id is its position.
     */
    fun composedFeed(user: BackendStub.User, channelId: Long): List<Map<String, Any?>> {
        val feedStories = stories.filter { it["channel"].asLong() == channelId && it["feed"].asBoolean() }
        val (strips, plain) = feedStories.partition { it["strip"].asBoolean() }
        val plainIds = plain.map { it["id"].asLong() }
        val sections = posts.filter { it["story"].asLong() in plainIds }
            .sortedWith(compareByDescending<ObjectNode> { it["pinned"]?.asBoolean() == true }.thenByDescending { published(it) })
            .map<ObjectNode, Map<String, Any?>> { mapOf("type" to 0, "post" to postEntity(user, it)) }.toMutableList()
        strips.forEach { story ->
            val storyPosts = posts.filter { it["story"] == story["id"] }.sortedByDescending(::published)
            sections.add(minOf(3, sections.size), mapOf("type" to 1, "story" to mapOf(
                "id" to story["id"].asLong(), "title" to story["title"].asText(), "count" to storyPosts.size,
                "posts" to storyPosts.map { postEntity(user, it) })))
        }
        val promoted = synchronized(stub.chatRoutes) {
            stub.chatRoutes.chats.count { it.channelId == channelId && it.type == "Group" && it.accessType != "Private" && it.members.none { m -> m.userId == user.id } }
        }
        sections.add(minOf(6, sections.size), mapOf("type" to 2, "chats" to mapOf("channelId" to channelId, "count" to promoted)))
        return sections.mapIndexed { position, section -> section + mapOf("id" to position, "position" to position) }
    }

    /** A story as the SDK's StoryTable reads it. */
    fun storyJson(story: ObjectNode): Map<String, Any?> = mapOf(
        "id" to story["id"].asLong(), "channelId" to story["channel"].asLong(), "title" to story["title"]?.asText(),
        "subtitle" to story["subtitle"]?.asText(), "published" to true, "created" to 0L, "updated" to 0L,
        "position" to story["position"].asInt(), "includeInNewsFeed" to story["feed"].asBoolean(),
        "includeInMixTab" to false, "includeInMixTab2" to false, "allowAccessToEditorLimited" to false,
        "isReadOnly" to false, "image" to null,
    )

    /** A post with the reactions that [user] sees and no translation, as the SDK's PostEntity reads it. */
    fun postEntity(user: BackendStub.User, post: ObjectNode): Map<String, Any?> =
        mapOf("post" to postJson(user, post), "reactions" to reactionsJson(user, post), "translation" to null, "read" to null)

    /** A post as the SDK's PostTable reads it, with the comments kept for it and what [user] may do with it. */
    fun postJson(user: BackendStub.User, post: ObjectNode): Map<String, Any?> {
        val id = post["id"].asLong()
        val story = story(post["story"].asLong())!!
        val author = stub.seed.users.first { it.id == post["author"].asLong() }
        val comments = stub.comments[id].orEmpty()
        val time = published(post)
        return mapOf(
            "id" to id, "position" to 0, "channel" to story["channel"].asLong(), "createdAt" to time,
            "updatedAt" to time, "publishedAt" to time, "headline" to post["headline"]?.asText(),
            "options" to mapOf("showAuthor" to true, "showComments" to true, "showReactions" to true, "allowSharing" to true),
            "story" to mapOf("id" to story["id"].asLong(), "name" to story["title"].asText(), "published" to true),
            "author" to mapOf("id" to author.id, "email" to author.email, "name" to author.name, "image" to author.avatar),
            "content" to withMedia(post["content"].deepCopy()),
            "comments" to comments.filter { it.parentId == null }.takeLast(2).map { c ->
                mapOf("id" to c.id, "parent_id" to null, "story_id" to c.storyId, "post_id" to c.postId,
                    "author" to mapOf("id" to c.author.id, "name" to c.author.name, "avatar" to c.author.avatar),
                    "text" to c.text, "created_at" to c.createdAt.time, "content_updated_at" to c.contentUpdatedAt?.time,
                    "replies" to comments.count { it.parentId == c.id }, "like_count" to c.likes.size,
                    "is_liked" to (user.id in c.likes))
            },
            "commentsCount" to comments.size, "locale" to (post["locale"]?.asText() ?: "en"), "version" to "1",
            "permissions" to mapOf("allowToDelete" to (author.id == user.id), "allowToUpdate" to (author.id == user.id)),
            "isPinnedToTopOfNewsFeed" to (post["pinned"]?.asBoolean() == true), "published" to true,
        )
    }

    /** The seeded counts of other readers plus the users' reactions, and [user]'s own, as the SDK's ReactionsTable. */
    fun reactionsJson(user: BackendStub.User, post: ObjectNode): Map<String, Any?> {
        val id = post["id"].asLong()
        val users = reactions[id].orEmpty()
        val counts = REACTIONS.associateWith { kind -> (post["reactions"]?.get(kind)?.asInt() ?: 0) + users.values.count { it == kind } }
        val own = users[user.id]?.replaceFirstChar { it.uppercase() }
        return mapOf("postId" to id, "reactions" to counts + mapOf("own" to own))
    }

    /** Sets [user]'s reaction to [post]; the one the user already gave takes it back. */
    private fun react(user: BackendStub.User, post: ObjectNode, reaction: String?): Any {
        if (reaction !in REACTIONS) throw BackendStub.Failure(422, "invalid", "reaction")
        val users = reactions.getOrPut(post["id"].asLong()) { ConcurrentHashMap() }
        if (users[user.id] == reaction) users.remove(user.id) else users[user.id] = reaction!!
        return reactionsJson(user, post)
    }

    /** The post's texts in the language [to], as the SDK's TranslationEntity reads it. */
    private fun translate(post: ObjectNode, to: String?): Any {
        if (to.isNullOrBlank()) throw BackendStub.Failure(422, "required", "to")
        val content = post["content"]
        fun text(node: JsonNode?) = node?.takeUnless { it.isNull }?.asText()?.let { "[$to] $it" }
        val headline = text(post["headline"])
        val (type, fields) = when (content["type"].asText()) {
            "article", "rich_text" -> "Article" to mapOf("headline" to headline, "title" to text(content["title"]), "abstract" to text(content["abstract"]))
            "social" -> "Social" to mapOf("headline" to headline, "quote" to text(content["text"]))
            "thread" -> "Thread" to mapOf("title" to text(content["title"]))
            "video" -> "Video" to mapOf("headline" to headline, "caption" to text(content["caption"]), "text" to text(content["text"]), "abstract" to text(content["abstract"]))
            else -> "Text" to mapOf("headline" to headline, "text" to text(content["text"]), "abstract" to text(content["abstract"]))
        }
        return mapOf("id" to post["id"].asLong(), "type" to type, "hash" to post["content"].hashCode().toString(), "to" to to,
            "show" to true, "fields" to fields + mapOf("type" to type.lowercase()))
    }

    private fun published(post: ObjectNode): Long = Instant.parse(post["published"].asText()).toEpochMilli()

    /** [node], changed in place, with its media paths ("/media/...") made addresses of this server. */
    fun withMedia(node: JsonNode): JsonNode {
        if (node is ObjectNode) node.fields().forEach { (key, value) ->
            if (value.isTextual && value.asText().startsWith("/media/")) node.put(key, stub.url + value.asText().drop(1)) else withMedia(value)
        } else node.forEach(::withMedia)
        return node
    }

    companion object {
        const val PAGE_SIZE = 10
        private val REACTIONS = listOf("like", "love", "haha", "wow", "sad", "angry")
        private val FEED = Regex("/api/v4/channels/(\\d+)/feed")
        private val POST = Regex("/api/v4/stories/(\\d+)/posts/(\\d+)(/reactions|/translate)?")
    }
}
