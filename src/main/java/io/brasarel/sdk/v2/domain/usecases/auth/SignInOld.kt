package io.brasarel.sdk.v2.domain.usecases.auth

import com.fasterxml.jackson.databind.ObjectMapper

import io.brasarel.sdk.data.api.apiCall
import io.brasarel.sdk.data.api.auth.AuthApi
import io.brasarel.sdk.data.db.tables.AuthProviderTable
import io.brasarel.sdk.data.session.SessionStore
import io.brasarel.sdk.domain.entity.Channel
import io.brasarel.sdk.domain.entity.User
import io.brasarel.sdk.errors.UserDontHaveAnyChannelsException

/**
 * Signs in by one [Method], loads the user's channels and keeps the session. Fails with the SDK's errors
 * (unknown credentials, banned, passcode or two-factor setup required, no internet), and with
 * [UserDontHaveAnyChannelsException], keeping no session, when the user has no channel.
 */
class SignInOld(private val api: AuthApi, private val session: SessionStore, private val mapper: ObjectMapper) {

    sealed class Method {
        /** [passcode]: the one an account with two-factor sign-in needs after its password. */
        data class Email(val email: String, val password: String, val passcode: String? = null, val force: Boolean = false) : Method() {
            val pass: String get() = password
        }

        data class Demo(val email: String, val password: String) : Method()

        data class OIDC(val accessToken: String, val idToken: String?, val issuer: String?) : Method()

        data class Facebook(val token: String) : Method()

        data class Google(val token: String) : Method()

        data class MagicLink(val token: String) : Method()
    }

    suspend operator fun invoke(method: Method): Pair<User, List<Channel>> = apiCall(mapper) {
        val signedIn = api.signIn(method.toRequest())
        val channels = api.channels("Bearer ${signedIn.token}")
        if (channels.isEmpty()) throw UserDontHaveAnyChannelsException()
        session.signIn(signedIn.token, signedIn.user, channels)
        session.authProvider = (method as? Method.OIDC)?.idToken?.let { AuthProviderTable.Provider.OIDC(it) }
            ?: AuthProviderTable.Provider.Other
        signedIn.user to channels
    }

    private fun Method.toRequest() = when (this) {
        is Method.Email -> AuthApi.SignInRequest("email", email = email, password = password, passcode = passcode, force = force)
        is Method.Demo -> AuthApi.SignInRequest("demo", email = email, password = password)
        is Method.OIDC -> AuthApi.SignInRequest("oidc", token = accessToken, idToken = idToken, issuer = issuer)
        is Method.Facebook -> AuthApi.SignInRequest("facebook", token = token)
        is Method.Google -> AuthApi.SignInRequest("google", token = token)
        is Method.MagicLink -> AuthApi.SignInRequest("magic_link", token = token)
    }
}
