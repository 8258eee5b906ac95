package io.brasarel.app.ui.auth

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import io.brasarel.app.R
import io.brasarel.app.common.AppFragment
import io.brasarel.app.ui.Alerts
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.app.v2.signup.SignUpViewModel
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.ErrorHandler
import io.brasarel.sdk.LOG
import io.brasarel.sdk.domain.entity.Channel
import io.brasarel.sdk.domain.entity.User
import io.brasarel.sdk.errors.CredentialsUnknownException
import io.brasarel.sdk.errors.UserBannedException
import io.brasarel.sdk.errors.UserDontHaveAnyChannelsException
import io.brasarel.sdk.v2.common.exceptions.FieldValidationException
import java.io.IOException
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A step of the e-mail sign-in that asks for one more code (the password that was mailed, or the passcode) and then
 * signs in with it, routing as the e-mail sign-in screen does: to the deeplink, to main with the one channel made
 * active, or to the channel list.
 */
abstract class EmailSignInStep : AppFragment(R.layout.fragment_auth_code) {

    protected val vm: SignUpViewModel by viewModel()

    protected val message: TextView get() = requireView().findViewById(R.id.tvAuthMessage)
    protected val code: TextView get() = requireView().findViewById(R.id.etAuthCode)

    /** Signs in with what the step knows and the [code] typed. */
    protected abstract suspend fun signIn(code: String): Pair<User, List<Channel>>

    protected open val deeplink: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tvAuthContinue).setOnClickListener { proceed() }
    }

    private fun proceed() = launch(ErrorHandler(::onError)) {
        val (_, channels) = signIn(code.text.toString().trim())
        when {
            deeplink.isNotNullOrBlank() -> findNavController().navigate(Deeplinks.AppLink(deeplink!!, true))
            channels.size == 1 -> {
                vm.saveActiveChannel(channels.first().id)
                findNavController().navigate(R.id.openMain)
            }
            else -> findNavController().navigate(R.id.openChannelsList)
        }
    }

    private fun onError(throwable: Throwable) {
        LOG.d(javaClass.simpleName, "signIn", throwable)
        val message = when (throwable) {
            is CredentialsUnknownException, is FieldValidationException -> R.string.brasarel_error_unknown_credentials
            is UserDontHaveAnyChannelsException -> R.string.error_empty_channel_list
            is UserBannedException -> R.string.error_user_banned
            is IOException -> R.string.error_no_internet
            else -> R.string.error_unknown_error
        }
        Alerts.showSimpleMessageDialog(requireActivity(), message)
    }
}
