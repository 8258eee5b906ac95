// Part of the backend stand-in (see BackendStub.kt): the users' profiles, each the user's public fields with the
// profile fields that the seed's "profiles" key gives, another user's profile, and the signed-in user's profile
// update, kept in memory.
package stubs.backend

import com.fasterxml.jackson.databind.node.ObjectNode
import com.sun.net.httpserver.HttpExchange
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
            stub.signedIn(exchange)
            val user = stub.seed.users.find { it.id == match.groupValues[1].toLong() } ?: throw BackendStub.Failure(404, "not_found")
            return profile(user)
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

    private companion object {
        val USER = Regex("/api/v4/users/(\\d+)")
        val EDITABLE = setOf("name", "phone", "bio", "position", "department", "location", "links")
    }
}
