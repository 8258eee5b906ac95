// Part of the backend stand-in (BackendStub.kt): registration by e-mail. The server creates the account with a
// password of its own making and mails it to the account's address; no mail can be sent here, so the password is
// written to the log and kept in [SignUpRoutes.mailed].
package stubs.backend

import com.fasterxml.jackson.databind.JsonNode
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class SignUpRoutes(private val seed: BackendStub.Seed) {

    /** The passwords that were "mailed", by e-mail address. */
    val mailed = ConcurrentHashMap<String, String>()
    private val random = SecureRandom()

    /** `POST /api/v4/auth/signup` with the name and e-mail: a new account, or `already_exist` for a known e-mail. */
    fun register(request: JsonNode): Any {
        fun field(name: String) = request[name]?.asText().takeUnless { it.isNullOrBlank() }
            ?: throw BackendStub.Failure(422, "required", name)
        val (name, email) = field("name") to field("email")
        synchronized(seed.users) {
            if (seed.users.any { it.email.equals(email, ignoreCase = true) }) throw BackendStub.Failure(422, "already_exist", "email")
            val password = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(9).also(random::nextBytes))
            val id = seed.users.maxOf { it.id } + 1
            seed.users += BackendStub.User(id, UUID.randomUUID().toString(), name, email, password, channels = seed.newAccountChannels)
            mailed[email] = password
            println("Backend stand-in: mail to $email: the password of your new account is $password")
        }
        return Unit
    }
}
