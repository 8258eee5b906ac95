/*
 * Shows the login form, signs the user in through LoginViewModel and routes to the next screen
 * based on the result. A normal login reads the fields into the view model, shows progress and
 * calls login with callbacks: success goes to onLoginSuccess and failure to onLoginError.
 * onLoginError may branch into the passcode or two-factor flows, and those re-enter onLoginError
 * if they fail. The demo path awaits loginDemo directly behind a waiting dialog instead. The view
 * model's email and pass outlive the view and are written back into the fields whenever the view
 * is rebuilt or restored.
 */
package io.brasarel.app.ui.start.login

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import io.kit.base.common.INavigator
import io.kit.base.extentions.snack
import io.kit.base.extentions.visible
import io.brasarel.app.R
import io.brasarel.app.Navigator
import io.brasarel.app.analytic.Analytics
import io.brasarel.app.analytic.core.ScreenName
import io.brasarel.app.analytic.events.SwitchChannelEvent
import io.brasarel.app.analytic.events.user.LoginEvent
import io.brasarel.app.analytic.events.user.SignUpEvent
import io.brasarel.app.common.AppFragment
import io.brasarel.app.common.KeyboardObserver
import io.brasarel.app.common.ScreenOrientation
import io.brasarel.app.common.SoftInputMode
import io.brasarel.app.configs.AuthMode
import io.brasarel.app.configs.AuthMode.Enterprise.SingUp
import io.brasarel.app.configs.LaunchMode
import io.brasarel.app.core.AppLogger
import io.brasarel.app.databinding.ScreenStartLoginBinding
import io.brasarel.app.ui.Alerts
import io.brasarel.app.ui.auth.TwoFAData
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.app.v2.entities.User
import io.brasarel.app.v2.entities.toUser
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.Auth2FASetupRequired
import io.brasarel.sdk.AuthPassodeRequired
import io.brasarel.sdk.AuthRequireLockError
import io.brasarel.sdk.domain.entity.Channel
import io.brasarel.sdk.errors.CredentialsUnknownException
import io.brasarel.sdk.errors.FieldValidationException
import io.brasarel.sdk.errors.NoInternetException
import io.brasarel.sdk.errors.UserBannedException
import io.brasarel.sdk.errors.UserDontHaveAnyChannelsException
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@ScreenName("Login")
@ScreenOrientation(Configuration.ORIENTATION_PORTRAIT)
@SoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
class LoginScreen : AppFragment(R.layout.screen_start_login) {

  /**
   * Holds the optional deeplink. When it is not blank, a successful login jumps to that link and
   * the LoginEvent for a normal login is not tracked.
   */
  private val args: LoginScreenArgs by navArgs()
  private val directions = LoginScreenDirections
  private val options = AuthMode.Regular

  private val mViewModel: LoginViewModel by viewModels()

  private val binding by viewBinding(ScreenStartLoginBinding::bind)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupUI()
    // Refill the fields from the view model so that typed credentials survive view recreation.
    binding.email.text = mViewModel.email
    binding.password.text = mViewModel.pass

    binding.tvDontHaveAccount.isVisible = AuthMode.Enterprise.register
    binding.tvContinueFree.isVisible = AuthMode.Enterprise.freeAccess



    // The initial visibility comes from LaunchMode.isSignUpEnabled(), but the keyboard observer
    // below recomputes it from AuthMode.Enterprise.signUp. After the first keyboard change, that
    // second rule decides.
    binding.tvRegister.isVisible = LaunchMode.isSignUpEnabled()
    binding.tvRegister.setOnClickListener {
      Analytics.trackEvent(SignUpEvent())
      // SignUpEvent is tracked before the branch on every click. Url opens RegisterDialog in the
      // child fragment manager, Email opens a mail composer through Navigator, and None does
      // nothing.
      when (AuthMode.Enterprise.signUp) {
        is SingUp.Url -> RegisterDialog.show(childFragmentManager)
        is SingUp.Email -> {
          Navigator.sendEmail(requireActivity(), "", "", "")
        }
        is SingUp.None -> {
          // Nothing
        }
      }
    }

    // Hides the secondary links while the keyboard is shown. For example, with freeAccess true,
    // showing the keyboard hides tvContinueFree and hiding it brings the link back.
    KeyboardObserver(this) { shown, _ ->
      binding.tvContinueFree.isVisible = !shown && AuthMode.Enterprise.freeAccess
      binding.tvDontHaveAccount.isVisible = !shown && AuthMode.Enterprise.register
      binding.tvRegister.isVisible = !shown && AuthMode.Enterprise.signUp != SingUp.None
      binding.tvToSPP.isGone = shown
    }
    binding.wsToSBtn.setOnClickListener { onTermsOfServiceClick() }
    binding.wsPPBtn.setOnClickListener { onPrivacyPolicyClick() }
  }

  private fun setupUI() {
    binding.loginLoginBtn.setOnClickListener { onLoginClick() }
    binding.loginForgotPassword.setOnClickListener { onForgotPasswordClick() }
    binding.tvContinueFree.setOnClickListener { singInWithDemoAccount() }
  }

  /**
   * State restoration runs after onViewCreated, so the view-model values are assigned again here
   * so that they end up in the fields.
   */
  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)

    binding.email.text = mViewModel.email
    binding.password.text = mViewModel.pass
  }

  /**
   * The activity must implement INavigator, otherwise this cast throws ClassCastException.
   */
  private fun onPrivacyPolicyClick() {
    (activity as INavigator).navigateToUrl(getString(R.string.menu_privacy_url))
  }

  private fun onTermsOfServiceClick() {
    (activity as INavigator).navigateToUrl(getString(R.string.menu_terms_of_service_url))
  }

  /**
   * Returns the launched Job. The progress shown here is hidden in onLoginError, or in
   * onLoginSuccess when there is no deeplink.
   */
  private fun onLoginClick(): Job = launch {
    val email = binding.email.text
    val password = binding.password.text

    mViewModel.email = email
    mViewModel.pass = password

    binding.progress.visible(true)

    // force is passed as false. The login result arrives only through these callbacks.
    mViewModel.login(
      email = email,
      pass = password,
      force =  false,
      onSuccess = { user, channels ->
        if (!isNotNullOrBlank(args.deeplink)) Analytics.trackEvent(LoginEvent(user.id, demo = false))
        onLoginSuccess(user, channels)
      },
      onError = ::onLoginError,
    )
  }

  private fun onForgotPasswordClick() {
    // A forgot-password link that starts with "mailto" is opened with an ACTION_VIEW intent so a
    // mail app handles it. Any other value goes to navigateToUrl.
    if (getString(R.string.links_forgot_password).startsWith("mailto")) {
      val intent = Intent()
      intent.action = Intent.ACTION_VIEW
      intent.data = Uri.parse(getString(R.string.links_forgot_password))
      startActivity(intent)
    } else {
      (activity as INavigator).navigateToUrl(getString(R.string.links_forgot_password))
    }
  }

  /**
   * Demo sign-in awaits loginDemo directly instead of using callbacks. Any exception is routed to
   * onLoginError, and the finally block dismisses the waiting dialog on both success and failure.
   */
  private fun singInWithDemoAccount(): Job = launch {
    val waitingDialog = Alerts.showWaiting(requireContext(), false)
    try {
      val (user, channels) = mViewModel.loginDemo(
        email = "demo.user@mail.example",
        pass = "DEMO_PASSWORD_PLACEHOLDER"
      )
      Analytics.trackEvent(LoginEvent(user.id, demo = true))
      // loginDemo's user is converted with toUser() because onLoginSuccess takes a User.
      onLoginSuccess(user.toUser(), channels)
    } catch (e: Exception) {
      onLoginError(e)
    } finally {
      waitingDialog.dismiss()
    }
  }

  /**
   * With a deeplink argument, success navigates straight to that link and returns before the
   * progress reset and the channel-count handling below.
   */
  private fun onLoginSuccess(user: User, channels: List<Channel>) {
    if (isNotNullOrBlank(args.deeplink)) {
      findNavController().navigate(Deeplinks.AppLink(args.deeplink!!, true))
      return
    }

    binding.progress.visible(false)
    // The channel count picks the route. With 0, a snackbar is shown and the user stays here. With
    // 1, SwitchChannelEvent is tracked for that channel and main opens. With 2 or more, the user
    // goes to channel selection.
    when (channels.size) {
      0 -> {
        Snackbar.make(requireView(), R.string.error_user_unauthorized, Snackbar.LENGTH_SHORT).show()
      }
      1 -> {
        Analytics.trackEvent(SwitchChannelEvent(channels.first()))
        findNavController().navigate(directions.openMain())
      }
      else -> {
        findNavController().navigate(R.id.NavigateLoginToChannels)
      }
    }
  }

  /**
   * Progress is hidden first for every error. In each dialog branch, activity ?: return leaves
   * without a dialog if the fragment is no longer attached.
   */
  private fun onLoginError(throwable: Throwable) {
    binding.progress.visible(false)
    when (throwable) {
      is AuthRequireLockError -> {
        Alerts.showAppLockReqiredDialog(activity ?: return)
      }

      is AuthPassodeRequired -> {
        // The server asks for a passcode, so navigation moves to the passcode screen instead of
        // showing an error.
        onPasscodeVerificationRequired()
      }

      is Auth2FASetupRequired -> {
        on2FAVerificationRequired()
      }

      is FieldValidationException,
      is io.brasarel.sdk.v2.common.exceptions.FieldValidationException -> {
        // Both FieldValidationException types, from two SDK packages, show the same message as
        // CredentialsUnknownException.
        Alerts.showSimpleMessageDialog(
          activity ?: return,
          getString(R.string.brasarel_error_unknown_credentials)
        )
      }

      is UserDontHaveAnyChannelsException -> {
        Alerts.showSimpleMessageDialog(
          activity ?: return,
          getString(R.string.error_empty_channel_list)
        )
      }

      is CredentialsUnknownException -> {
        Alerts.showSimpleMessageDialog(
          activity ?: return,
          getString(R.string.brasarel_error_unknown_credentials)
        )
      }

      is NoInternetException -> {
        Alerts.showSimpleMessageDialog(
          activity ?: return,
          getString(R.string.error_no_internet)
        )
      }

      is UserBannedException -> {
        Alerts.showSimpleMessageDialog(
          activity ?: return,
          getString(R.string.error_user_banned)
        )
      }

      else -> {
        // Unmatched errors become a snackbar and are logged. An IOException reads as a
        // connectivity problem, and anything else as unknown credentials.
        val msg = if (throwable is IOException) {
          getString(R.string.error_no_internet)
        } else {
          getString(R.string.brasarel_error_unknown_credentials)
        }
        snack(msg)
        AppLogger.logException(this@LoginScreen, throwable)
      }
    }
  }

  /**
   * Reads the current field values again, saves them in the view model and passes them as
   * navigation arguments to the passcode screen.
   */
  private fun onPasscodeVerificationRequired() {
    val email = binding.email.text
    val password = binding.password.text

    mViewModel.email = email
    mViewModel.pass = password

    val action = directions.navigateLoginToPasscode(email, password)
    findNavController().navigate(action)
  }

  /**
   * Progress was hidden at the start of onLoginError, so it is shown again while the two-factor
   * data loads. A failure here loops back into onLoginError.
   */
  private fun on2FAVerificationRequired() {
    val email = binding.email.text
    val password = binding.password.text

    mViewModel.email = email
    mViewModel.pass = password

    binding.progress.visible(true)
    mViewModel.loadTwoFactorAuthData(
      email = email,
      pass = password,
      onLoaded = ::onTwoFactorAuthDataLoaded,
      onError = ::onLoginError
    )
  }

  /**
   * Hides the progress started in on2FAVerificationRequired and hands the loaded TwoFAData to the
   * auth screen as a navigation argument.
   */
  private fun onTwoFactorAuthDataLoaded(data: TwoFAData) {
    binding.progress.visible(false)

    val action = directions.navigateLoginToAuth(data)
    findNavController().navigate(action)
  }
}
