package io.brasarel.app.ui.start.login

import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.brasarel.app.ui.auth.TwoFAData
import io.brasarel.sdk.v2.domain.usecases.auth.LoadTFAConfig
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Keeps the credentials typed on the sign-in screen and loads what a two-factor set-up needs. */
class LoginViewModel : ViewModel(), KoinComponent {

    private val loadTFAConfig: LoadTFAConfig by inject()

    var email = ""
    var pass = ""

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
