package io.brasarel.app.ui.start.login

import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.brasarel.app.ui.auth.TwoFAData
import io.brasarel.app.v2.entities.User
import io.brasarel.app.v2.entities.toUser
import io.brasarel.sdk.domain.entity.Channel
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.brasarel.sdk.v2.domain.usecases.auth.LoadTFAConfig
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Signs in by e-mail or as the demo user, keeps the credentials typed on the sign-in screen and loads what a two-factor set-up needs. */
class LoginViewModel : ViewModel(), KoinComponent {

    private val loadTFAConfig: LoadTFAConfig by inject()
    private val signIn: SignInOld by inject()

    var email = ""
    var pass = ""

    /**
     * Signs in with the e-mail and password, passing [force] on to the sign-in request; [onSuccess] gets the user and
     * their channels, [onError] why not.
     */
    fun login(email: String, pass: String, force: Boolean, onSuccess: (User, List<Channel>) -> Unit, onError: (Throwable) -> Unit) {
        viewModelScope.launch {
            val (user, channels) = try {
                signIn(SignInOld.Method.Email(email, pass, force = force))
            } catch (e: Exception) {
                onError(e)
                return@launch
            }
            onSuccess(user.toUser(), channels)
        }
    }

    /** Signs in as the demo user, which reads the public content without an account of its own. */
    suspend fun loginDemo(email: String, pass: String): Pair<io.brasarel.sdk.domain.entity.User, List<Channel>> =
        signIn(SignInOld.Method.Demo(email, pass))

    fun loadTwoFactorAuthData(email: String, pass: String, onLoaded: (TwoFAData) -> Unit, onError: (Throwable) -> Unit) {
        viewModelScope.launch {
            val data = try {
                val config = loadTFAConfig(email)
                // the image comes as a data: URL; its Base64 part follows the first comma
                val barcode = config.barcode.substring(config.barcode.indexOf(',') + 1)
                TwoFAData(email, pass, config.secret, config.optLink, Base64.decode(barcode, Base64.DEFAULT))
            } catch (e: Exception) {
                onError(e)
                return@launch
            }
            onLoaded(data)
        }
    }
}
