// Part of the backend stand-in (BackendStub.kt): registration by e-mail. The server creates the account with a
// password of its own making and mails it to the account's address; no mail can be sent here, so the password is
// written to the log and kept in [SignUpRoutes.mailed].
package stubs.backend

import com.fasterxml.jackson.databind.JsonNode
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class SignUpRoutes(private val stub: BackendStub) {

    /** The passwords that were "mailed", by e-mail address. */
    val mailed = ConcurrentHashMap<String, String>()
    private val random = SecureRandom()

    /** `POST /api/v4/auth/signup` with the name and e-mail: a new account, or `already_exist` for a known e-mail. */
    fun register(request: JsonNode): Any {
        fun field(name: String) = request[name]?.asText().takeUnless { it.isNullOrBlank() }
            ?: throw BackendStub.Failure(422, "required", name)
        val (name, email) = field("name") to field("email")
        // the seed's list is the one the sign-in reads; Jackson reads a list into an ArrayList
        val users = stub.seed.users as MutableList<BackendStub.User>
        synchronized(users) {
            if (users.any { it.email.equals(email, ignoreCase = true) }) throw BackendStub.Failure(422, "already_exist", "email")
            val password = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(9).also(random::nextBytes))
            // a new account reads the channels open to everyone, those that the demo accounts read
            val channels = users.filter { it.demo }.flatMap { it.channels }.distinctBy { it.id }.map { BackendStub.Membership(it.id, "Reader") }
            users += BackendStub.User(users.maxOf { it.id } + 1, UUID.randomUUID().toString(), name, email, password, channels = channels)
            mailed[email] = password
            println("Backend stand-in: mail to $email: the password of your new account is $password")
        }
        return Unit
    }
}
