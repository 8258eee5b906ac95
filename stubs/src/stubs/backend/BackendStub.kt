// Stand-in for the app's backend server, which can't be had here: a small HTTP server of the project's own on a
// loopback port. It keeps users, session tokens, channels, in-app messages, abuse reports and the comments of each
// post in memory (and which accounts were deactivated), the first ones seeded from
// stubs/seed.json, and serves the endpoints of the SDK's API interfaces, checking credentials and answering errors
// with the codes that the SDK's failure kinds read (registration by e-mail: SignUpRoutes.kt). It also stands in for the identity provider (a sign-in service) of
// single sign-on: its discovery document, a sign-in page that checks the seed's users and hands back a one-time code,
// and the token endpoint that trades the code for an unsigned ID token and an access token that the sign-in above
// accepts.
// Start it with main() below; tests start it in-process.
package stubs.backend

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.SecureRandom
import java.util.Base64
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import javax.imageio.ImageIO

class BackendStub(seedFile: File = File("stubs/seed.json"), port: Int = 0) {

    class Membership(val id: Long, val role: String)

    class User(
        val id: Long,
        val uuid: String,
        val name: String,
        val email: String,
        val password: String? = null,
        val avatar: String? = null,
        val demo: Boolean = false,
        val banned: Boolean = false,
        /** "passcode": signs in with a passcode after the password; "setup": must set up two-factor sign-in first. */
        val tfa: String? = null,
        /** The passcode that the account's authenticator app shows, for two-factor sign-in (fixed here). */
        val passcode: String? = null,
        /** The account may only be used on a device with a screen lock, which the app's device here has not. */
        val screenLock: Boolean = false,
        /** Tokens of outside sign-in services that stand for this user, as "service:token". */
        val external: List<String> = emptyList(),
        val channels: List<Membership> = emptyList(),
        /** In-app messages the server has for this user. */
        val messages: List<ObjectNode> = emptyList(),
    )

    class Seed(val users: List<User>, val channels: List<ObjectNode>, val stories: List<ObjectNode> = emptyList(), val posts: MutableList<ObjectNode> = mutableListOf(),
        val profiles: Map<Long, ObjectNode> = emptyMap(),
        val chats: List<ChatRoutes.Chat> = emptyList(), val storyAccess: Map<Long, ObjectNode> = emptyMap(),
        val mixTabs: Map<String, List<Long>> = emptyMap(),
        val details: ObjectNode? = null,
        @JsonProperty("profile_posts") val profilePosts: List<ObjectNode> = emptyList(),
        @JsonProperty("chat_pins") val chatPins: Map<Long, ObjectNode> = emptyMap())

    /** An abuse report as the server received it, from the user [userId]. */
    data class AbuseReport(val userId: Long, val target: String, val targetId: Long, val reason: String)

    /** A comment as the server keeps it, with the ids of the users who like it. */
    class Comment(val id: Long, val parentId: Long?, val storyId: Long, val postId: Long, val author: User, var text: String) {
        val createdAt = Date()
        var contentUpdatedAt: Date? = null
        val likes: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    }

    class Failure(val status: Int, val code: String, val field: String? = null) : Exception(code)

    /** An answer for the browser: a page, or a redirect to [location]. */
    private class Page(val status: Int, val html: String = "", val location: String? = null)

    /** A code the identity provider's sign-in page handed out, for [user], and what it was asked with. */
    private class Grant(val user: User, val clientId: String?, val redirectUri: String, val nonce: String?)

    val mapper = jacksonObjectMapper()
    val seed: Seed = mapper.readValue(seedFile)
    private val tokens = ConcurrentHashMap<String, User>()
    private val tfaSecrets = ConcurrentHashMap<Long, String>()
    /** Registration by e-mail, in SignUpRoutes.kt. */
    val signUp = SignUpRoutes(this)
    /** The abuse reports received, in order. */
    val abuseReports: MutableList<AbuseReport> = java.util.concurrent.CopyOnWriteArrayList()
    /** The ids of the users who deactivated their accounts; they can't sign in any more. */
    val deactivated: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    /** The comments of each post, by the post's id. */
    val comments = ConcurrentHashMap<Long, MutableList<Comment>>()
    private val commentIds = AtomicLong()
    private val oidcCodes = ConcurrentHashMap<String, Grant>()
    private val oidcAccessTokens = ConcurrentHashMap<String, User>()
    val postRoutes = PostRoutes(this)
    private val storyRoutes = StoryRoutes(this)
    val profiles = ProfileRoutes(this)
    val chatRoutes = ChatRoutes(this)
    val editorRoutes = EditorRoutes(this)
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val url: String get() = "http://${server.address.address.hostAddress}:${server.address.port}/"
    val details = DetailsRoutes(this, chatRoutes, server)

    init {
        server.createContext("/") { exchange -> try { respond(exchange) } finally { exchange.close() } }
    }

    fun start(): BackendStub = apply { server.start() }

    fun stop() = server.stop(0)

    private fun respond(exchange: HttpExchange) {
        val (status, body) = try {
            200 to route(exchange)
        } catch (failure: Failure) {
            failure.status to mapOf("errors" to listOf(mapOf("code" to failure.code, "field" to failure.field)))
        }
        val page = body as? Page
        val bytes = if (body == Unit) ByteArray(0) else page?.html?.toByteArray() ?: mapper.writeValueAsBytes(body)
        exchange.responseHeaders.add("Content-Type", if (page != null) "text/html" else "application/json")
        page?.location?.let { exchange.responseHeaders.add("Location", it) }
        exchange.sendResponseHeaders(page?.status ?: status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun route(exchange: HttpExchange): Any {
        val path = exchange.requestURI.path
        editorRoutes.route(exchange)?.let { return it }
        profiles.route(exchange, path)?.let { return it }
        COMMENTS.matchEntire(path)?.let { return comments(exchange, it.groupValues) }
        postRoutes.route(exchange)?.let { return it }
        storyRoutes.route(exchange)?.let { return it }
        chatRoutes.route(exchange)?.let { return it }
        chatSettings(exchange)?.let { return it }
        chatDetails(exchange)?.let { return it }
        details.route(exchange)?.let { return it }
        return when (exchange.requestMethod + " " + path) {
            "POST /api/v4/auth/signin" -> signIn(mapper.readTree(exchange.requestBody))
            "POST /api/v4/auth/signup" -> signUp.register(mapper.readTree(exchange.requestBody))
            "POST /api/v4/auth/logout" -> tokens.remove(token(exchange)).let { Unit }
            "GET /api/v4/auth/2fa/setup" -> tfaSetup(query(exchange)["email"] ?: throw Failure(422, "required", "email"))
            "GET /api/v4/me/channels" -> signedIn(exchange).channels.map { membership ->
                val channel = seed.channels.first { it["id"].asLong() == membership.id }
                channel.deepCopy().put("role", membership.role)
            }
            "POST /api/v4/me/deactivate" -> signedIn(exchange).let { user ->
                deactivated.add(user.id)
                tokens.values.removeIf { it.id == user.id }
                Unit
            }
            "GET /api/v4/me/in_app_messages" -> signedIn(exchange).messages
            "GET /api/v4/me/messaging" -> messagingKeys(signedIn(exchange))
            "POST /api/v4/abuse_reports" -> abuseReport(signedIn(exchange), mapper.readTree(exchange.requestBody))
            "GET /.well-known/openid-configuration" -> openIdConfiguration()
            "GET /oidc/authorize" -> Page(200, "<form method=\"post\" action=\"/oidc/authorize?" +
                exchange.requestURI.rawQuery.orEmpty().replace("&", "&amp;").replace("\"", "%22") +
                "\"><input name=\"email\"><input name=\"password\" type=\"password\"><button>Sign in</button></form>")
            "POST /oidc/authorize" -> authorize(query(exchange) + form(exchange))
            "POST /oidc/token" -> oidcToken(form(exchange))
            // the sign-out page that the discovery document names: back to the app's redirect with its state
            "GET /oidc/logout" -> query(exchange).let { Page(302, location = (it["post_logout_redirect_uri"] ?: throw Failure(400, "invalid_request", "post_logout_redirect_uri")) + (it["state"]?.let { state -> "?state=" + URLEncoder.encode(state, Charsets.UTF_8) } ?: "")) }
            else -> throw Failure(404, "not_found")
        }
    }

    private fun signIn(request: JsonNode): Any {
        val type = request["type"]?.asText()
        val email = request["email"]?.takeUnless { it.isNull }?.asText()
        val user = when (type) {
            "email", "demo" -> {
                if (email.isNullOrBlank()) throw Failure(422, "required", "email")
                seed.users.find { it.email.equals(email, ignoreCase = true) && it.password == request["password"]?.asText() }
                    ?.takeIf { type == "email" || it.demo }
            }
            "oidc" -> oidcAccessTokens[request["token"]?.asText().orEmpty()]
            "facebook", "google", "magic_link" -> seed.users.find { "$type:${request["token"]?.asText()}" in it.external }
            else -> throw Failure(422, "invalid", "type")
        }?.takeUnless { it.id in deactivated } ?: throw Failure(401, "unknown_credentials")
        val passcode = request["passcode"]?.takeUnless { it.isNull }?.asText()
        when {
            user.banned -> throw Failure(403, "user_banned")
            user.screenLock -> throw Failure(403, "screen_lock_required")
            user.tfa == "setup" && (passcode == null || !tfaSecrets.containsKey(user.id)) -> throw Failure(403, "2fa_setup_required")
            user.tfa != null && passcode == null -> throw Failure(401, "passcode_required")
            user.tfa != null && passcode != user.passcode -> throw Failure(401, "unknown_credentials", "passcode")
        }
        val token = UUID.randomUUID().toString()
        tokens[token] = user
        return mapOf("token" to token, "user" to publicUser(user))
    }

    private fun abuseReport(user: User, request: JsonNode): Any {
        val target = request["target"]?.asText().takeIf { it in REPORT_TARGETS } ?: throw Failure(422, "invalid", "target")
        val id = request["targetId"]?.takeIf { it.canConvertToLong() }?.asLong() ?: throw Failure(422, "required", "targetId")
        val reason = request["reason"]?.asText().takeUnless { it.isNullOrBlank() } ?: throw Failure(422, "required", "reason")
        abuseReports += AbuseReport(user.id, target, id, reason)
        return Unit
    }

    /** The comments of a post ([match]: story id, post id, then an optional comment id and "/like"), for a signed-in user. */
    private fun comments(exchange: HttpExchange, match: List<String>): Any {
        val user = signedIn(exchange)
        val (storyId, postId) = match[1].toLong() to match[2].toLong()
        val list = comments.getOrPut(postId) { java.util.concurrent.CopyOnWriteArrayList() }
        val comment = match[3].takeIf { it.isNotEmpty() }?.let { id -> list.find { it.id == id.toLong() } ?: throw Failure(404, "not_found") }
        val body by lazy { mapper.readTree(exchange.requestBody) }
        fun text() = body["text"]?.asText().takeUnless { it.isNullOrBlank() } ?: throw Failure(422, "required", "text")
        fun own() = comment!!.takeIf { it.author.id == user.id } ?: throw Failure(403, "forbidden")
        fun json(c: Comment) = mapOf(
            "id" to c.id, "parent_id" to c.parentId, "story_id" to c.storyId, "post_id" to c.postId,
            "author" to mapOf("id" to c.author.id, "name" to c.author.name, "avatar" to c.author.avatar), "text" to c.text,
            "created_at" to c.createdAt.time, "content_updated_at" to c.contentUpdatedAt?.time,
            "like_count" to c.likes.size, "is_liked" to (user.id in c.likes),
        )
        return when (exchange.requestMethod + (if (comment == null) "" else " comment") + match[4]) {
            "GET" -> list.map(::json)
            "POST" -> {
                val parentId = body["parent_id"]?.takeIf { it.canConvertToLong() }?.asLong()
                if (parentId != null && list.none { it.id == parentId && it.parentId == null }) throw Failure(422, "invalid", "parent_id")
                json(Comment(commentIds.incrementAndGet(), parentId, storyId, postId, user, text()).also { list += it })
            }
            "PUT comment" -> own().let { it.text = text(); it.contentUpdatedAt = Date() }
            "DELETE comment" -> own().let { c -> list.removeAll { it.id == c.id || it.parentId == c.id } }.let { Unit }
            "POST comment/like" -> comment!!.likes.let { if (!it.remove(user.id)) it += user.id; mapOf("like_count" to it.size, "is_liked" to (user.id in it)) }
            else -> throw Failure(405, "not_allowed")
        }
    }

    /** The discovery document of the identity provider this server also stands in for. */
    private fun openIdConfiguration() = mapOf(
        "issuer" to url,
        "authorization_endpoint" to url + "oidc/authorize",
        "token_endpoint" to url + "oidc/token",
        "end_session_endpoint" to url + "oidc/logout",
        "jwks_uri" to url + "oidc/jwks",
        "response_types_supported" to listOf("code"),
        "subject_types_supported" to listOf("public"),
        "id_token_signing_alg_values_supported" to listOf("none"),
    )

    /** The sign-in page's answer: back to the app's redirect with a one-time code, or with the refusal. */
    private fun authorize(params: Map<String, String>): Page {
        val redirect = params["redirect_uri"] ?: throw Failure(400, "invalid_request", "redirect_uri")
        val user = seed.users.find { it.email.equals(params["email"], ignoreCase = true) && it.password == params["password"] }
        val answer = mutableMapOf("state" to params["state"])
        if (user == null) {
            answer["error"] = "access_denied"
        } else {
            answer["code"] = UUID.randomUUID().toString().also {
                oidcCodes[it] = Grant(user, params["client_id"], redirect, params["nonce"])
            }
        }
        val query = answer.filterValues { it != null }.entries
            .joinToString("&") { (key, value) -> key + "=" + URLEncoder.encode(value, Charsets.UTF_8) }
        return Page(302, location = "$redirect?$query")
    }

    /** Trades a code of the sign-in page, once, for the tokens of its user. */
    private fun oidcToken(params: Map<String, String>): Any {
        if (params["grant_type"] != "authorization_code") throw Failure(400, "unsupported_grant_type")
        val grant = oidcCodes.remove(params["code"].orEmpty())
            ?.takeIf { it.redirectUri == params["redirect_uri"] && it.clientId == params["client_id"] }
            ?: throw Failure(400, "invalid_grant")
        val accessToken = UUID.randomUUID().toString()
        oidcAccessTokens[accessToken] = grant.user
        val now = System.currentTimeMillis() / 1000
        val claims = mapOf("iss" to url, "sub" to grant.user.uuid, "aud" to grant.clientId, "iat" to now,
            "exp" to now + TOKEN_SECONDS, "email" to grant.user.email, "nonce" to grant.nonce).filterValues { it != null }
        val jwt = listOf(mapOf("alg" to "none", "typ" to "JWT"), claims)
            .joinToString(".", postfix = ".") { Base64.getUrlEncoder().withoutPadding().encodeToString(mapper.writeValueAsBytes(it)) }
        return mapOf("access_token" to accessToken, "token_type" to "Bearer", "expires_in" to TOKEN_SECONDS, "id_token" to jwt)
    }

    private fun tfaSetup(email: String): Any {
        val user = seed.users.find { it.email.equals(email, ignoreCase = true) && it.tfa == "setup" }
            ?: throw Failure(422, "not_required", "email")
        val secret = tfaSecrets.computeIfAbsent(user.id) { base32(ByteArray(20).also(SecureRandom()::nextBytes)) }
        val link = "otpauth://totp/${user.email}?secret=$secret&issuer=${server.address.address.hostAddress}"
        return mapOf("secret" to secret, "optLink" to link, "barcode" to "data:image/png;base64," + placeholderImage())
    }

    /** The image that would carry the link as a QR code: here a plain dark square. */
    private fun placeholderImage(): String {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        return Base64.getEncoder().encodeToString(out.toByteArray())
    }

    private fun base32(bytes: ByteArray): String {
        val alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
        val bits = bytes.joinToString("") { (it.toInt() and 0xff).toString(2).padStart(8, '0') }
        return bits.chunked(5).joinToString("") { alphabet[it.padEnd(5, '0').toInt(2)].toString() }
    }

    fun publicUser(user: User) =
        mapOf("id" to user.id, "uuid" to user.uuid, "name" to user.name, "email" to user.email, "avatar" to user.avatar, "demo" to user.demo)

    private fun token(exchange: HttpExchange): String =
        exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") ?: throw Failure(401, "unauthorized")

    fun signedIn(exchange: HttpExchange): User = tokens[token(exchange)] ?: throw Failure(401, "unauthorized")

    fun query(exchange: HttpExchange): Map<String, String> = params(exchange.requestURI.rawQuery.orEmpty())

    /** The fields of a form that was posted. */
    private fun form(exchange: HttpExchange): Map<String, String> = params(exchange.requestBody.readBytes().decodeToString())

    private fun params(raw: String): Map<String, String> =
        raw.split('&').filter { '=' in it }.associate {
            val (key, value) = it.split('=', limit = 2)
            URLDecoder.decode(key, Charsets.UTF_8) to URLDecoder.decode(value, Charsets.UTF_8)
        }

    companion object {
        private val COMMENTS = Regex("/api/v4/stories/(\\d+)/posts/(\\d+)/comments(?:/(\\d+)(/like)?)?")
        private val REPORT_TARGETS = setOf("comment", "message")
        const val TOKEN_SECONDS = 3600L

        /** Serves on the loopback port given as the first argument (8480 by default) until stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val stub = BackendStub(File(args.getOrNull(1) ?: "stubs/seed.json"), args.getOrNull(0)?.toInt() ?: 8480).start()
            println("Backend stand-in serving at ${stub.url}")
        }
    }
}
