/*
 * Holds the typed email and password for the email sign-in screen, decides when login is enabled
 * and starts sign-in. Each setter stores its field and re-runs validate, which publishes the
 * result to isLoginEnabled. Both sign-in calls build a SignInOld.Method and pass it to
 * processSignIn inside runAsyncWithProgress, both inherited from BaseAuthViewModel. The two 2FA
 * overrides navigate to the screen2FA or screenPasscodeVerification destination. Setup first loads
 * a TFA config and decodes its barcode into TwoFAData.
 */
package io.brasarel.app.ui.auth.email

import android.app.Application
import android.util.Base64
import android.util.Patterns

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import io.brasarel.app.R
import io.brasarel.app.ui.auth.TwoFAData
import io.brasarel.app.ui.auth.common.BaseAuthViewModel
import io.brasarel.base.arch.asLiveData
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.v2.domain.usecases.auth.LoadTFAConfig
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.core.component.inject

class EmailSignInViewModel(
    application: Application,
    deeplink: String?
) :
    BaseAuthViewModel<EmailSignInEvents>(application, deeplink) {

    private val _isLoginEnabled = MutableLiveData(false)
    val isLoginEnabled: LiveData<Boolean> = _isLoginEnabled.asLiveData()

    private val loadTFAConfig: LoadTFAConfig by inject()

    private var email = ""
    private var password = ""

    /**
     * Login is enabled only when the email matches Android's email pattern and the password has at
     * least 4 characters, so "abc" keeps it false and "abcd" allows it.
     */
    private fun validate() {
        _isLoginEnabled.value =
            Patterns.EMAIL_ADDRESS.matcher(email).matches() && password.length > 3
    }

    fun forgotPassword() {
        val link = context.getString(R.string.links_forgot_password)
        navigate(Deeplinks.OpenLink(url = link))
    }

    override fun handle2FASetup(email: String, pass: String) {
        viewModelScope.launch {
            // If the barcode has no comma, indexOf returns -1, so substring(0) keeps the whole
            // string for decoding.
            val source = loadTFAConfig(email)
            // Drop everything up to the first comma before Base64-decoding the barcode.
            val barcode = source.barcode.substring(source.barcode.indexOf(',') + 1)
            val data = TwoFAData(
                email,
                pass,
                source.secret,
                source.optLink,
                Base64.decode(barcode, Base64.DEFAULT),
            )
            // An inline NavDirections carries the TwoFAData in a Bundle under the key "data".
            navigate(object : NavDirections {
                override val actionId = R.id.screen2FA
                override val arguments = bundleOf("data" to data)
            })
        }
    }

    override fun handle2FAVerify(email: String, pass: String) {
        navigate(object : NavDirections {
            override val actionId = R.id.screenPasscodeVerification
            override val arguments = bundleOf("email" to email, "password" to pass)
        })
    }

    fun setEmail(email: String) {
        this.email = email
        validate()
    }

    fun setPassword(password: String) {
        this.password = password
        validate()
    }

    /**
     * Uses fixed demo credentials and ignores the typed email and password.
     */
    fun signInDemo(): Job = runAsyncWithProgress {
        val method = SignInOld.Method.Demo(email = "demo_user@demo.example", password = "DEMO_PASSWORD")
        processSignIn(method)
    }

    fun signInWithEmail(): Job = runAsyncWithProgress {
        // Uses the last values passed to setEmail and setPassword, whether or not validate has
        // enabled login.
        val method = SignInOld.Method.Email(email = this.email, password = this.password)
        processSignIn(method)
    }
}
