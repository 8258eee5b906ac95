// Part of the backend stand-in (see BackendStub.kt): the users' profiles, each the user's public fields with the
// profile fields that the seed's "profiles" key gives, another user's profile, and the signed-in user's profile
// update, kept in memory; and a user's posts in a channel by publish status, date range and post types, paged by
// offset: the published ones are the seeded posts of PostRoutes, the user's unpublished and scheduled ones come from
// the seed's "profile_posts" key, with the scheduled ones that EditorRoutes holds, and only their author sees them.
package stubs.backend

import com.fasterxml.jackson.databind.node.ObjectNode
import com.sun.net.httpserver.HttpExchange
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.ConcurrentHashMap

class ProfileRoutes(private val stub: BackendStub) {

    private val profiles = ConcurrentHashMap<Long, ObjectNode>()

    /** The profile of [user] as the server has it now. */
    fun profile(user: BackendStub.User): ObjectNode = profiles.computeIfAbsent(user.id) {
        stub.mapper.valueToTree<ObjectNode>(stub.publicUser(user)).apply { stub.seed.profiles[user.id]?.let(::setAll) }
    }

    /** The answer to a profile call, or null when [path] is no such call. */
    fun route(exchange: HttpExchange, path: String): Any? {
        USER.matchEntire(path)?.let { match ->
            val me = stub.signedIn(exchange)
            val user = stub.seed.users.find { it.id == match.groupValues[1].toLong() } ?: throw BackendStub.Failure(404, "not_found")
            return if (match.groupValues[2].isEmpty()) profile(user) else mapOf("items" to posts(me, user, stub.query(exchange)))
        }
        return if (exchange.requestMethod + " " + path == "PUT /api/v4/me/profile") update(stub.signedIn(exchange), exchange) else null
    }

    /** Takes the fields the request gives, of those a user may change; a name, when given, can't be blank. */
    private fun update(user: BackendStub.User, exchange: HttpExchange): ObjectNode {
        val body = stub.mapper.readTree(exchange.requestBody) as? ObjectNode ?: throw BackendStub.Failure(422, "invalid")
        if (body.has("name") && body["name"].asText().isBlank()) throw BackendStub.Failure(422, "required", "name")
        val profile = profile(user)
        synchronized(profile) { body.fields().forEach { (key, value) -> if (key in EDITABLE) profile.set<ObjectNode>(key, value) } }
        return profile
    }

    /**
     * The page at `offset` of [user]'s posts in the channel `channel_id` that [me] may see, newest first: those of the
     * `status` asked (published by default), out within the `range` (all time by default) and of the `types` asked (a
     * comma-separated list; all when none).
     */
    private fun posts(me: BackendStub.User, user: BackendStub.User, query: Map<String, String>): List<Map<String, Any?>> {
        val status = query["status"] ?: "published"
        if (status != "published" && me.id != user.id) throw BackendStub.Failure(403, "forbidden")
        val posts = if (status == "published") stub.postRoutes.posts
            else stub.seed.profilePosts.filter { it["status"].asText() == status } + stub.editorRoutes.scheduled.filter { status == "scheduled" }
        val since = RANGE_DAYS[query["range"]]?.let { Instant.now().minus(it, ChronoUnit.DAYS) } ?: Instant.MIN
        val types = query["types"]?.split(',')?.filter { it.isNotBlank() }.orEmpty()
        return posts.filter { post ->
            post["author"].asLong() == user.id && stub.postRoutes.channelOf(post) == query["channel_id"]?.toLongOrNull() &&
                Instant.parse(post["published"].asText()) >= since && (types.isEmpty() || post["content"]["type"].asText() in types)
        }.sortedByDescending { it["published"].asText() }
            .drop(query["offset"]?.toIntOrNull() ?: 0).take(PostRoutes.PAGE_SIZE)
            .map { post ->
                val entity = stub.postRoutes.postEntity(me, post)
                @Suppress("UNCHECKED_CAST")
                entity + ("post" to (entity["post"] as Map<String, Any?> + ("published" to (status == "published"))))
            }
    }

    private companion object {
        val USER = Regex("/api/v4/users/(\\d+)(/posts)?")
        val RANGE_DAYS = mapOf("last_24h" to 1L, "last_7d" to 7L, "last_30d" to 30L)
        val EDITABLE = setOf("name", "phone", "bio", "position", "department", "location", "links")
    }
}
