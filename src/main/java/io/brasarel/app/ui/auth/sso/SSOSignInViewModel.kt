/*
 * Runs the single sign-on screen's sign-in. signInWithSSO fetches the OIDC configuration, builds a
 * client and posts an event carrying the auth intent for the UI to launch. The UI then passes the
 * returned token request to handleOIDCResult, which relies on the client stored by that earlier
 * call. A successful token exchange, like the demo path, finishes through processSignIn from the
 * base class. Both two-factor hooks only show a generic error.
 */
package io.brasarel.app.ui.auth.sso

import android.app.Application

import androidx.lifecycle.viewModelScope

import io.brasarel.app.R
import io.brasarel.app.ui.auth.common.BaseAuthViewModel
import io.brasarel.auth.oidc.GetOIDCConfigurationUseCase
import io.brasarel.auth.oidc.OIDCClient
import io.brasarel.auth.oidc.OIDCTokenRequest
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld

import kotlinx.coroutines.launch

import org.koin.core.component.inject

class SSOSignInViewModel(application: Application, deeplink: String?) :
    BaseAuthViewModel<SSOSignInEvents>(application, deeplink) {

    private val getOIDCConfiguration: GetOIDCConfigurationUseCase by inject()

    /**
     * Replaced on every successful configuration fetch, so a result is exchanged with whichever
     * client was created last; while still null, any result fails with a toast.
     */
    private var client: OIDCClient? = null

    fun signInWithSSO() = viewModelScope.launch {

        // getOrNull turns any failure of the use case into null, so every fetch error ends in the
        // same toast.
        val oidcConfiguration = getOIDCConfiguration.invoke().getOrNull()
        if (oidcConfiguration == null) {
            showToast("Failed to fetch configuration")
            return@launch
        }

        client = OIDCClient(context, oidcConfiguration)
        val intent = client!!.makeAuthIntent("com.example.app://login-callback")

        postEvent(SSOSignInEvents.SignIn(intent))
    }

    fun handleOIDCResult(request: OIDCTokenRequest?) = runAsyncWithProgress {
        // Copies the mutable property into a local so the null check smart-casts and the later
        // call uses one fixed client.
        val client = client
        if (client == null) {
            showToast("Failed to auth with sso")
            return@runAsyncWithProgress
        }

        // A null request leaves result null, so it takes the same failure branch as a failed
        // exchange.
        val result = request?.requestToken(client)
        if (result != null) {
            val method = SignInOld.Method.OIDC(
                accessToken = result.accessToken,
                idToken = result.idToken,
                issuer = result.issuer,
            )

            processSignIn(method)
        } else {
            showToast("Failed to auth with sso")
        }
    }

    fun signInDemo() = runAsyncWithProgress {
        val method = SignInOld.Method.Demo(
            email = "demo_user@demo.example",
            password = "DEMO_PASSWORD",
        )

        processSignIn(method)
    }

    /**
     * Opens the email-based SSO screen and forwards the deeplink this view model was built with.
     */
    fun singInWithCredentials() = viewModelScope.launch {
        navigate(Deeplinks.SSO.openSSOEmailIn(deeplink))
    }

    /**
     * Two-factor setup and verification are not supported on this screen, so each request only
     * shows an unknown-error toast.
     */
    override fun handle2FASetup(email: String, pass: String) {
        showToast(R.string.error_unknown_error)
    }

    override fun handle2FAVerify(email: String, pass: String) {
        showToast(R.string.error_unknown_error)
    }
}
