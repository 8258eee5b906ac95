package io.brasarel.auth.oidc

import android.content.Context
import android.content.Intent
import android.net.Uri
import net.openid.appauth.AuthorizationService
import net.openid.appauth.EndSessionRequest

/** Talks to the identity provider through the browser. */
class OIDCClient(context: Context, private val configuration: OIDCConfiguration) {

    private val service = AuthorizationService(context)

    /** Opens the provider's sign-out page for the session of [idToken]; the browser returns to [redirectUri]. */
    fun makeSignOutIntent(idToken: String, redirectUri: String): Intent = service.getEndSessionRequestIntent(
        EndSessionRequest.Builder(configuration)
            .setIdTokenHint(idToken)
            .setPostLogoutRedirectUri(Uri.parse(redirectUri))
            .build(),
    )
}
