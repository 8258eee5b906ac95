/*
 * Runs the shared sign-in flow for the auth screens and turns its outcome into toasts or
 * navigation. A subclass calls processSignIn, and can wrap it in runAsyncWithProgress so that
 * progress stays true while the block runs. Each failure type maps to a message, except 2FA cases
 * on email sign-in, which go to the abstract handle2FAVerify or handle2FASetup hooks. On success
 * the target is chosen in order: the deeplink passed to the constructor, then Main if the account
 * has exactly one channel, otherwise the channel picker. The sign-in and channel-saving use cases
 * come lazily from Koin.
 */
package io.brasarel.app.ui.auth.common

import android.app.Application

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions

import io.brasarel.app.R
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.base.arch.BaseAndroidViewModel
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.Auth2FASetupRequired
import io.brasarel.sdk.AuthPassodeRequired
import io.brasarel.sdk.errors.CredentialsUnknownException
import io.brasarel.sdk.errors.FieldValidationException
import io.brasarel.sdk.errors.UserBannedException
import io.brasarel.sdk.errors.UserDontHaveAnyChannelsException
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.brasarel.sdk.v2.domain.usecases.channels.SaveActiveChannel

import java.io.IOException

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Silences the naming lint for the underscore-prefixed backing property _progress.
 */
@Suppress("PropertyName")
abstract class BaseAuthViewModel<E>(
    application: Application,
    val deeplink: String?
) : BaseAndroidViewModel<E>(application), KoinComponent {

    // -----------------------------------------------------------------------------------------------------------------
    private val signIn by inject<SignInOld>()
    /**
     * Both use cases are resolved through Koin on first use inside processSignIn, so a Koin
     * definition for each must exist before any sign-in runs.
     */
    private val saveActiveChannel by inject<SaveActiveChannel>()

    // -----------------------------------------------------------------------------------------------------------------
    private val _progress = MutableLiveData(false)

    /**
     * This is a read-only view that starts as false; only runAsyncWithProgress writes the backing
     * value.
     */
    val progress: LiveData<Boolean> = _progress

    // -----------------------------------------------------------------------------------------------------------------
    fun openPrivacyPolicy() = viewModelScope.launch {
        // The URL comes from a string resource and is handed to navigation as an OpenLink
        // deeplink; openTermsOfService works the same way.
        val url = context.getString(io.brasarel.app.R.string.links_privacy_policy)
        navigate(Deeplinks.OpenLink(url = url))
    }

    fun openTermsOfService() = viewModelScope.launch {
        val url = context.getString(io.brasarel.app.R.string.links_terms_of_servise)
        navigate(Deeplinks.OpenLink(url = url))
    }

    // -----------------------------------------------------------------------------------------------------------------
    @MainThread
    abstract fun handle2FAVerify(email: String, pass: String)

    /**
     * Both hooks run only for SignInOld.Method.Email, and they receive the same email and password
     * that just failed, so the subclass can carry them on to its 2FA screen.
     */
    @MainThread
    abstract fun handle2FASetup(email: String, pass: String)

    // -----------------------------------------------------------------------------------------------------------------
    protected suspend fun processSignIn(method: SignInOld.Method) {
        // Every failure is handled here and nothing is rethrown, so the catch in
        // runAsyncWithProgress never sees sign-in errors. The when picks the first matching type,
        // and IOException sits after the specific SDK types. Anything unmatched gets the
        // unknown-credentials toast. On 2FA, every method other than Email also only gets that
        // toast. On success the result is destructured, the first component is ignored, and the
        // second is the channel list.
        runCatching { signIn(method) }
            .onFailure { caught ->
                when(caught) {
                    is UserDontHaveAnyChannelsException -> {
                        // Pokazać komunikat że nic z tym mejlem nie ma
                        showToast(R.string.error_empty_channel_list)
                    }
                    is FieldValidationException -> {
                        // Dziwne błędy
                        showToast(R.string.brasarel_error_unknown_credentials)
                    }
                    is CredentialsUnknownException -> {
                        // Przekazujemy info do uzytkownika
                        showToast(R.string.brasarel_error_unknown_credentials)
                    }
                    is AuthPassodeRequired -> {
                        // 2FA. Przeklazjemy do ekranu gdzie się wprowadzi 2FA
                        when(method) {
                            is SignInOld.Method.Demo -> {
                                // Nie wywołuj jeszcze
                                showToast(R.string.brasarel_error_unknown_credentials)
                            }
                            is SignInOld.Method.Email -> handle2FAVerify(method.email, method.pass)
                            is SignInOld.Method.Facebook -> {
                                // Nie wywoluj jeszcze
                                showToast(R.string.brasarel_error_unknown_credentials)
                            }
                            is SignInOld.Method.Google -> {
                                // Nie wywoluj jeszcze
                                showToast(R.string.brasarel_error_unknown_credentials)
                            }
                            is SignInOld.Method.MagicLink -> {
                                // Nie wywoluj
                                showToast(R.string.brasarel_error_unknown_credentials)
                            }
                            is SignInOld.Method.OIDC -> {
                                // Nie wywoluj jeszcze
                                showToast(R.string.brasarel_error_unknown_credentials)
                            }
                        }
                    }
                    is Auth2FASetupRequired -> {
                        // 2FA. Przejdz na ekran inicjalizacji 2FA (impl. zalezy od aplikacji)
                        when(method) {
                            is SignInOld.Method.Demo -> {
                                // Nie wywołuj jeszcze
                                showToast(R.string.brasarel_error_unknown_credentials)
                            }
                            is SignInOld.Method.Email -> handle2FASetup(method.email, method.pass)
                            is SignInOld.Method.Facebook -> {
                                // Nie wywoluj jeszcze
                                showToast(R.string.brasarel_error_unknown_credentials)
                            }
                            is SignInOld.Method.Google -> {
                                // Nie wywoluj jeszcze
                                showToast(R.string.brasarel_error_unknown_credentials)
                            }
                            is SignInOld.Method.MagicLink -> {
                                // Nie wywoluj
                                showToast(R.string.brasarel_error_unknown_credentials)
                            }
                            is SignInOld.Method.OIDC -> {
                                // Nie wywoluj jeszcze
                                showToast(R.string.brasarel_error_unknown_credentials)
                            }
                        }
                    }
                    is UserBannedException -> {
                        // Uzytkownik zbanowany
                        showToast(R.string.error_user_banned)
                    }
                    is IOException -> {
                        // problemy z internetem
                        showToast(R.string.error_no_internet)
                    }
                    else -> {
                        // pozostałe problemy
                        showToast(R.string.brasarel_error_unknown_credentials)
                    }
                }
            }
            .onSuccess { (_, channels) ->

                if(deeplink.isNotNullOrBlank()) {
                    // Jeżeli przyszliśmy z deeplinkiem, to po zalogowaniu przechodzimy do niego
                    navigate(Deeplinks.AppLink(deeplinkArgs = deeplink!!, intent = true))
                } else {
                    // This branch is reached only when there is no usable deeplink; a non-blank
                    // deeplink wins even with one channel, and then no channel gets saved.
                    when {
                        // Only exactly one channel is picked automatically. For example, a list of
                        // 0 or 3 channels both fall to else and open SelectChannelsList.
                        channels.size == 1 -> {
                            // Jeżeli mamy tylko i wyłacznie jeden kanał do wyboru
                            // Automatycznie go wybieramy. I przechodzimy do Main Activity

                            val channel = channels.first()
                            // The channel id is saved before navigate is called, so the choice is
                            // made ahead of opening Main.
                            saveActiveChannel(channel.id)

                            // I nawigacja ;)
                            navigate(
                                Deeplinks.Main.Open(),
                                navOptions = navOptions {
                                    // With inclusive = true, this pops the back stack down to and
                                    // including any existing main entry, so the newly opened Main
                                    // does not stack on top of an older copy.
                                    popUpTo(id = io.brasarel.app.R.id.main) {
                                        inclusive = true
                                    }
                                }
                            )
                        }

                        else -> {
                            // W pozostałych przemiejmy do strony z wybieranniem kanałów
                            navigate(Deeplinks.SelectChannelsList())
                        }
                    }
                }
        }

    }

    // -----------------------------------------------------------------------------------------------------------------
    protected fun runAsyncWithProgress(block: suspend () -> Unit) = viewModelScope.launch {
        // viewModelScope runs on the main dispatcher, where setting LiveData.value directly is
        // allowed.
        _progress.value = true
        // Exceptions from the block are printed and swallowed rather than crashing the scope.
        // Because of finally, progress returns to false after success, failure or cancellation.
        try { block() } catch (caught: Exception) { caught.printStackTrace() }
        finally { _progress.value = false }
    }

}
