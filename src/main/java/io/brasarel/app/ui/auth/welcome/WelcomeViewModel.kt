/*
 * Handles the welcome screen's start action: a build flag chooses between signing in at once with
 * fixed demo credentials and navigating to SSO sign-in with the deeplink passed on. Both
 * two-factor hooks only show an unknown-error toast.
 */
package io.brasarel.app.ui.auth.welcome

import android.app.Application
import io.brasarel.app.BuildConfig
import io.brasarel.app.R
import io.brasarel.app.ui.auth.common.BaseAuthViewModel
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import kotlinx.coroutines.Job

class WelcomeViewModel(application: Application, deeplink: String?) : BaseAuthViewModel<Unit>(application, deeplink) {
    fun getStarted() {
        if (BuildConfig.AUTH_FREE_AT_START) {
            signInDemo()
        } else {
            navigate(Deeplinks.SSO.openSSOSignIn(deeplink))
        }
    }

    /**
     * Sign-in runs inside the base class's progress coroutine, and getStarted ignores the returned
     * Job.
     */
    private fun signInDemo(): Job = runAsyncWithProgress {
        val email = "demo_user@demo.example"
        val password = "DEMO_PASSWORD"
        val method = SignInOld.Method.Demo(email, password)
        processSignIn(method)
    }

    override fun handle2FASetup(email: String, pass: String) {
        showToast(R.string.error_unknown_error)
    }

    override fun handle2FAVerify(email: String, pass: String) {
        showToast(R.string.error_unknown_error)
    }
}
