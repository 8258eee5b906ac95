package io.brasarel.auth.oidc

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.connectivity.DefaultConnectionBuilder

/**
 * Talks to the identity provider through the browser. Its endpoints are reached at the addresses that its discovery
 * document names, as the SDK reaches its server (plain HTTP where the setting points at this machine).
 */
class OIDCClient(private val context: Context, internal val configuration: OIDCConfiguration) {

    internal val service = AuthorizationService(
        context,
        AppAuthConfiguration.Builder()
            .setConnectionBuilder { uri ->
                if (isLoopbackHttp(uri.toString())) URL(uri.toString()).openConnection() as HttpURLConnection
                else DefaultConnectionBuilder.INSTANCE.openConnection(uri)
            }
            .setSkipIssuerHttpsCheck(isLoopbackHttp(configuration.discoveryDoc?.issuer))
            .build(),
    )

    internal companion object {
        /** Whether [issuer] is a plain-HTTP address on this machine, the only issuer that may go without HTTPS. */
        fun isLoopbackHttp(issuer: String?): Boolean = Uri.parse(issuer.orEmpty()).let {
            it.scheme == "http" && (it.host == "localhost" || it.host?.startsWith("127.") == true || it.host?.trim('[', ']') == "::1")
        }
    }

    /** Opens the provider's sign-in page, as the app's client; the browser returns to [redirectUri]. */
    fun makeAuthIntent(redirectUri: String): Intent = service.getAuthorizationRequestIntent(
        AuthorizationRequest.Builder(configuration, context.packageName, ResponseTypeValues.CODE, Uri.parse(redirectUri))
            .setScope("openid")
            .build(),
    )

    /** Opens the provider's sign-out page for the session of [idToken]; the browser returns to [redirectUri]. */
    fun makeSignOutIntent(idToken: String, redirectUri: String): Intent = service.getEndSessionRequestIntent(
        EndSessionRequest.Builder(configuration)
            .setIdTokenHint(idToken)
            .setPostLogoutRedirectUri(Uri.parse(redirectUri))
            .build(),
    )
}
