package io.brasarel.auth.oidc

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import net.openid.appauth.AuthorizationResponse

/** The tokens the identity provider gave, and the provider ([issuer]) that gave them. */
class OIDCTokens(val accessToken: String, val idToken: String?, val issuer: String?)

/** The code that the provider's sign-in page handed back, still to be traded for tokens. */
class OIDCTokenRequest(private val response: AuthorizationResponse) {

    /** Trades the code at the provider's token endpoint; null if the provider refuses it. */
    suspend fun requestToken(client: OIDCClient): OIDCTokens? = suspendCancellableCoroutine { done ->
        client.service.performTokenRequest(response.createTokenExchangeRequest()) { tokens, _ ->
            val accessToken = tokens?.accessToken
            done.resume(accessToken?.let { OIDCTokens(it, tokens.idToken, client.configuration.discoveryDoc?.issuer) })
        }
    }
}
