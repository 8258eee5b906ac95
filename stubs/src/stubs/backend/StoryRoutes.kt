// Part of the backend stand-in (see BackendStub.kt): a channel's stories and a story's posts, newest first, a page
// at a time from an offset, oldest first, read from the post store of PostRoutes. Which stories the two story tabs
// show is in the seed's "mixTabs".
package stubs.backend

import com.sun.net.httpserver.HttpExchange
import java.time.Instant

class StoryRoutes(private val stub: BackendStub) {

    private val store get() = stub.postRoutes
    private val tabs get() = stub.seed.mixTabs

    /** The routes of this part, or null for a path that is not one of them. */
    fun route(exchange: HttpExchange): Any? {
        val path = exchange.requestURI.path
        STORIES.matchEntire(path)?.let { match ->
            val channelId = match.groupValues[1].toLong()
            if (stub.signedIn(exchange).channels.none { it.id == channelId }) throw BackendStub.Failure(403, "forbidden")
            return store.stories.filter { it["channel"].asLong() == channelId }.sortedBy { it["position"].asInt() }.map { story ->
                val id = story["id"].asLong()
                store.storyJson(story) + mapOf("includeInMixTab" to (id in tabs["stories"].orEmpty()), "includeInMixTab2" to (id in tabs["stories2"].orEmpty()))
            }
        }
        val match = POSTS.matchEntire(path) ?: return null
        val user = stub.signedIn(exchange)
        val story = store.story(match.groupValues[1].toLong())
            ?.takeIf { s -> user.channels.any { it.id == s["channel"].asLong() } } ?: throw BackendStub.Failure(404, "not_found")
        val offset = stub.query(exchange)["offset"]?.toIntOrNull() ?: 0
        return store.posts.filter { it["story"].asLong() == story["id"].asLong() }
            .sortedBy { Instant.parse(it["published"].asText()) }
            .drop(offset).take(PostRoutes.PAGE_SIZE)
            .map { store.postEntity(user, it) }
    }

    private companion object {
        val STORIES = Regex("/api/v4/channels/(\\d+)/stories")
        val POSTS = Regex("/api/v4/stories/(\\d+)/posts")
    }
}
