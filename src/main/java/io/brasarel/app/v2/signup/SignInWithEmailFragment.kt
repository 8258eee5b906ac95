/*
 * Runs the email sign-in screen: each action launches a coroutine that shows a loading dialog,
 * calls SignUpViewModel and then navigates by the result. Any failure goes to onLoginError, which
 * either shows a message or moves into the passcode or two-factor branch. The two-factor branch
 * loads its data through LoginViewModel and navigates from a callback. The shared dialog field
 * holds the current loading dialog so that whichever path ends the flow can dismiss it.
 */
package io.brasarel.app.v2.signup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import io.brasarel.app.R
import io.brasarel.app.SharedHelper
import io.brasarel.app.analytic.Analytics
import io.brasarel.app.analytic.events.user.LoginEvent
import io.brasarel.app.common.AppFragment
import io.brasarel.app.common.KeyboardObserver
import io.brasarel.app.configs.AuthMode
import io.brasarel.app.configs.Links
import io.brasarel.app.databinding.FragmentSignInBinding
import io.brasarel.app.extentions.intents
import io.brasarel.app.ui.Alerts
import io.brasarel.app.ui.auth.TwoFAData
import io.brasarel.app.ui.start.login.LoginViewModel
import io.brasarel.app.utils.addOnLinkClickListener
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.app.utils.android.hideKeyboard
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.Auth2FASetupRequired
import io.brasarel.sdk.AuthPassodeRequired
import io.brasarel.sdk.ErrorHandler
import io.brasarel.sdk.LOG
import io.brasarel.sdk.errors.CredentialsUnknownException
import io.brasarel.sdk.errors.NoInternetException
import io.brasarel.sdk.errors.UserBannedException
import io.brasarel.sdk.errors.UserDontHaveAnyChannelsException
import io.brasarel.sdk.v2.common.exceptions.FieldValidationException
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignInWithEmailFragment : AppFragment(R.layout.fragment_sign_in) {

    /**
     * deeplink may be null or blank; loginSelected only uses it when it is neither.
     */
    private val args by navArgs<io.brasarel.app.v2.signup.SignInWithEmailFragmentArgs>()
    private val directions = io.brasarel.app.v2.signup.SignInWithEmailFragmentDirections
    /**
     * Two view models come from different sources: vm (resolved by Koin) handles sign-in and
     * channels, and mViewModel (from androidx viewModels) only loads two-factor data.
     */
    private val vm: io.brasarel.app.v2.signup.SignUpViewModel by viewModel()
    private val mViewModel : LoginViewModel by viewModels()

    /**
     * Each flow overwrites this when it shows a loading dialog, so a success path, an error path
     * or the two-factor callback can dismiss the latest one.
     */
    private var dialog: DialogFragment? = null

    /**
     * The ErrorHandler built from onLoginError is passed as the coroutine context, so a failure in
     * signInWithEmail or navigation goes to onLoginError and does not reach the dismiss at the
     * end.
     */
    private fun loginSelected() = launch(ErrorHandler(::onLoginError)) {

        dialog = Alerts.showLoading(this@SignInWithEmailFragment, false)

        requireActivity().hideKeyboard()

        // The fields are read only after the keyboard is hidden and a 500 ms pause has passed.
        delay(500)

        // The email is trimmed but the password is kept exactly as typed.
        val email = binding.etEmail.text.toString().trim()
        val password = binding.etPassword.text.toString()
        val (user, channels) = vm.signInWithEmail(email, password)

        // The first matching branch wins, so a deeplink overrides the channel count. For example,
        // one channel and no deeplink saves that channel and opens main, while zero or three
        // channels open the channel list.
        when {
            args.deeplink.isNotNullOrBlank() -> findNavController().navigate(Deeplinks.AppLink(args.deeplink!!, true))
            channels.size == 1 -> {
                vm.saveActiveChannel(channels.first().id)
                findNavController().navigate(directions.openMain())
            }
            else -> {
                findNavController().navigate(directions.openChannelsList())
            }
        }
        // The event is tracked only after navigation succeeds, with the user id and false.
        Analytics.trackEvent(LoginEvent(user.id, false))
        dialog?.dismiss()
    }

    private fun onFreeSelected () = launch(ErrorHandler(::onLoginError)) {

        dialog = Alerts.showLoading(this@SignInWithEmailFragment, false)

        // Signs in with fixed demo credentials; the returned user is ignored and only the channel
        // list drives navigation.
        val (_, channels) = vm.signInDemoAcount("demo_user@company.example", "DEMO_PASSWORD")
        SharedHelper.launchCounter = 0
        if (channels.size == 1) {
            vm.saveActiveChannel(channels.first().id)
            findNavController().navigate(directions.openMain())
        } else {
            findNavController().navigate(directions.openChannelsList())
        }
        dialog?.dismiss()
    }

    /**
     * Branches are checked in order, so the specific SDK exceptions are matched before the broader
     * IOException and the catch-all else. Every message branch falls through to the dismiss at the
     * end.
     */
    fun onLoginError(it: Throwable) {
        LOG.d(this::class.java.simpleName, "loginSelected", it)
        when (it) {
            is NoInternetException -> Alerts.showSimpleMessageDialog(
                requireActivity(),
                getString(R.string.error_no_internet)
            )
            is FieldValidationException -> Alerts.showSimpleMessageDialog(
                requireActivity(),
                getString(R.string.brasarel_error_unknown_credentials)
            )
            is CredentialsUnknownException -> Alerts.showSimpleMessageDialog(
                requireActivity(),
                getString(R.string.brasarel_error_unknown_credentials)
            )
            is UserDontHaveAnyChannelsException -> Alerts.showSimpleMessageDialog(
                requireActivity(),
                getString(R.string.error_empty_channel_list)
            )
            is AuthPassodeRequired -> {
                // The passcode and two-factor branches dismiss the dialog and return early,
                // skipping the final dismiss. The two-factor branch then opens its own loading
                // dialog.
                dialog?.dismiss()
                onPasscodeVerificationRequired()
                return
            }
            is Auth2FASetupRequired -> {
                dialog?.dismiss()
                on2FAVerificationRequired()
                return
            }
            is UserBannedException -> Alerts.showSimpleMessageDialog(
                requireActivity(),
                getString(R.string.error_user_banned)
            )
            is IOException -> Alerts.showSimpleMessageDialog(
                requireActivity(),
                getString(R.string.error_no_internet)
            )
            else -> {
                Alerts.showSimpleMessageDialog(
                    requireActivity(),
                    getString(R.string.error_unknown_error)
                )
            }
        }
        dialog?.dismiss()
    }

    private fun onPasscodeVerificationRequired() {
        // Unlike loginSelected, these values are not trimmed before they are passed to the
        // passcode screen.
        val email = binding.etEmail.text.toString()
        val password = binding.etPassword.text.toString()
        findNavController().navigate(directions.navigateLoginToPasscode(email, password))
    }

    private fun on2FAVerificationRequired() {
        // Replaces the dismissed dialog, so onTwoFactorAuthDataLoaded or a renewed onLoginError
        // call closes this one.
        dialog = Alerts.showLoading(this, false)
        val email = binding.etEmail.text.toString()
        val password = binding.etPassword.text.toString()
        // The credentials are stored on LoginViewModel before loading. Success goes to
        // onTwoFactorAuthDataLoaded and failure goes back to onLoginError.
        mViewModel.apply {
            this.email = email
            this.pass = password
            loadTwoFactorAuthData(email, password,::onTwoFactorAuthDataLoaded, ::onLoginError)
        }
    }

    fun onTwoFactorAuthDataLoaded(data: TwoFAData) {
        dialog?.dismiss()
        findNavController().navigate(directions.navigateLoginToAuth(data))
    }


    private fun proceedForgotPassword() {
        requireActivity().intents.openWebPage(Links.FORGOT_PASSWORD)
    }

    private fun registerSelected() {
        findNavController().navigate(directions.openRegistration())
    }

    private fun setupUI() {
        // The free option is shown only when AuthMode.Regular.freeAccess is true.
        binding.tvContinueFree.visibility = if (!AuthMode.Regular.freeAccess) View.INVISIBLE else View.VISIBLE
        binding.tvForgotPassowrd.setOnClickListener {
            proceedForgotPassword()
        }
        binding.tvOptionEmail.setOnClickListener {
            loginSelected()
        }
        binding.tvRegister.setOnClickListener {
            registerSelected()
        }
        binding.tvContinueFree.setOnClickListener {
            onFreeSelected()
        }
        // Only the two known link strings open a page; any other clicked link is ignored.
        binding.tvToSPP.addOnLinkClickListener { _, str ->
            when(str) {
                "link://privacy_policy" -> requireActivity().intents.openWebPage(Links.PRIVACY_POLICY)
                "link://terms_of_service"-> requireActivity().intents.openWebPage(Links.TERMS_OF_SERVISE)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        // Hide the secondary views while the keyboard is shown
        KeyboardObserver(this) { isVisible, _ ->
            binding.imLogo.visibility = if (!isVisible) View.VISIBLE else View.GONE
            // The free option needs both the keyboard hidden and freeAccess true, so the keyboard
            // observer never shows it when free access is off.
            binding.tvContinueFree.visibility = if (!isVisible && AuthMode.Regular.freeAccess) View.VISIBLE else View.GONE
            binding.tvToSPP.visibility = if (!isVisible) View.VISIBLE else View.GONE
            binding.tvDontHaveAccount.visibility = if (!isVisible) View.VISIBLE else View.GONE
            binding.tvRegister.visibility = if (!isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * The delegate binds to the fragment view on access, so binding is usable only while the view
     * exists, even though it is declared after the methods that use it.
     */
    private val binding: FragmentSignInBinding by viewBinding(FragmentSignInBinding::bind)
}
