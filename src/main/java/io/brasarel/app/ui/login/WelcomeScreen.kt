/*
 * A portrait welcome fragment that wires the terms and privacy links and hands its two action
 * buttons, with itself as Delegate, to one launch controller picked by LaunchMode.mode. The
 * controller calls back into launchDemo, launchLogin and launchRegister. A demo sign-in runs in a
 * coroutine scope on the main thread whose children are cancelled when the view is destroyed. On
 * success it updates the SDK user state, tracks a login event, clears the first-launch flag, then
 * follows the deeplink argument or picks a destination from the result. A back press finishes the
 * host activity.
 */
package io.brasarel.app.ui.login

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import io.kit.base.common.INavigator
import io.brasarel.app.Navigator
import io.brasarel.app.R
import io.brasarel.app.analytic.Analytics
import io.brasarel.app.analytic.events.user.LoginEvent
import io.brasarel.app.analytic.events.user.SignUpEvent
import io.brasarel.app.common.ScreenOrientation
import io.brasarel.app.configs.AuthMode
import io.brasarel.app.configs.LaunchCounter
import io.brasarel.app.configs.LaunchMode
import io.brasarel.app.core.AppLogger
import io.brasarel.app.databinding.ScreenStartWelcomeBinding
import io.brasarel.app.ui.Alerts
import io.brasarel.app.ui.BaseScreen
import io.brasarel.app.ui.start.login.LoginViewModel
import io.brasarel.app.ui.start.login.RegisterDialog
import io.brasarel.app.utils.android.getBitmapFromDrawable
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.errors.CredentialsUnknownException
import io.brasarel.sdk.errors.NoInternetException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@ScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
class WelcomeScreen : BaseScreen(R.layout.screen_start_welcome), CoroutineScope,
    LaunchController.Delegate {

    /**
     * Carries an optional deeplink, which is either forwarded to the login screen or followed
     * after a successful demo login.
     */
    private val args: WelcomeScreenArgs by navArgs()
    private val directions = WelcomeScreenDirections

    private val mViewModel: LoginViewModel by viewModels()

    private val binding: ScreenStartWelcomeBinding by viewBinding(ScreenStartWelcomeBinding::bind)

    /**
     * A SupervisorJob keeps a failing child from cancelling its siblings. Because onDestroyView
     * cancels only the children, the job stays active, so launch still works when the view is
     * recreated.
     */
    private val job: CompletableJob = SupervisorJob()

    /**
     * The Main dispatcher lets the coroutines launched here touch views and navigation directly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private fun onTermsOfServiceClick() {
        // The cast throws ClassCastException if the host activity does not implement INavigator.
        // The same holds for the privacy link below.
        val navigator = activity as INavigator
        navigator.navigateToUrl(getString(R.string.menu_terms_of_service_url))
    }

    private fun onPrivacyPolicyClick() {
        val navigator = activity as INavigator
        navigator.navigateToUrl(getString(R.string.menu_privacy_url))
    }

    private fun setupUI() {
        binding.wsToSBtn.setOnClickListener {
            onTermsOfServiceClick()
        }
        binding.wsPPBtn.setOnClickListener {
            onPrivacyPolicyClick()
        }

        // One controller is built on each view creation, with that binding's buttons. Any mode not
        // listed leaves the buttons with no controller and so with no actions.
        when (LaunchMode.mode) {
            LaunchMode.Mode.Login ->
                LoginOnlyLaunchLaunchController(
                    binding.wsMainActionBtn,
                    binding.wsRegistrationActionBtn,
                    this
                )
            LaunchMode.Mode.Free ->
                FreeOnlyLaunchLaunchController(
                    binding.wsMainActionBtn,
                    binding.wsRegistrationActionBtn,
                    this
                )
            LaunchMode.Mode.LoginAndFree ->
                FreeOrLoginLaunchLaunchController(
                    binding.wsMainActionBtn,
                    binding.wsRegistrationActionBtn,
                    this
                )
            LaunchMode.Mode.FreeWithLogin ->
                FreeWithLoginLaunchLaunchController(
                    binding.wsMainActionBtn,
                    binding.wsRegistrationActionBtn,
                    this
                )
            else -> {

            }
        }
    }

    override fun launchDemo(btn: CircularProgressButton) {
        launch {
            val mainBtn = binding.wsMainActionBtn
            // The main button is disabled during the attempt so it cannot start a second parallel
            // login. The finally block re-enables it after both success and failure.
            mainBtn.isEnabled = false
            btn.startAnimation()
            // The one-second pause lets the loading animation play before the request starts.
            delay(1000)
            try {
                val result = mViewModel.loginDemo("demo_user@company.example", "DEMO_PASSWORD")
                // result.first is the signed-in user, and its id is tracked below. The size of
                // result.second picks where to go when there is no deeplink.
                Brasarel.updateUserState(Brasarel.UserState(result.first))
                val color = ContextCompat.getColor(requireContext(), R.color.brasarel_primary)
                btn.doneLoadingAnimation(
                    color,
                    getBitmapFromDrawable(
                        requireContext(),
                        R.drawable.ic_done_white_48dp
                    )
                )
                // The short pause keeps the done animation visible before navigation replaces the
                // screen.
                delay(200)
                Analytics.trackEvent(LoginEvent(result.first.id, true))
                LaunchCounter.isFirstLaunch = false
                // A non-blank deeplink takes precedence over the destination chosen by
                // result.second.
                if (args.deeplink.isNotNullOrBlank()) {
                    findNavController().navigate(
                        Deeplinks.AppLink(
                            args.deeplink!!,
                            true
                        )
                    )
                } else {
                    // For example, size 1 opens the main screen and size 3 opens the channels
                    // screen. Size 0 shows a short Snackbar (-1 is Snackbar.LENGTH_SHORT) and
                    // leaves the user on this screen, with the button still in its done state.
                    when (result.second.size) {
                        0 -> {
                            Snackbar.make(requireView(), R.string.error_user_unauthorized, -1)
                                .show()
                        }
                        1 -> {
                            findNavController().navigate(directions.openMain())
                        }
                        else -> {
                            findNavController().navigate(R.id.NavigateWelcomeToChannels)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The button returns to its idle look before the error dialog is shown.
                btn.revertAnimation()
                onReceiveLoginError(e)
                AppLogger.logException(this@WelcomeScreen, e)
            } finally {
                mainBtn.isEnabled = true
            }
        }
    }

    /**
     * The dialog is shown on Main. If the fragment has no activity, it returns without one.
     * CredentialsUnknownException and unlisted exceptions show the same message.
     */
    suspend fun onReceiveLoginError(e: Exception) {
        withContext(Dispatchers.Main) {
            when (e) {
                is CredentialsUnknownException ->
                    Alerts.showSimpleMessageDialog(
                        activity ?: return@withContext,
                        getString(R.string.error_unknown_error)
                    )
                is NoInternetException ->
                    Alerts.showSimpleMessageDialog(
                        activity ?: return@withContext,
                        getString(R.string.error_no_internet)
                    )
                else ->
                    Alerts.showSimpleMessageDialog(
                        activity ?: return@withContext,
                        getString(R.string.error_unknown_error)
                    )
            }
        }
    }

    override fun launchLogin(btn: CircularProgressButton) {
        // The deeplink is passed along as is, including when it is null.
        findNavController().navigate(directions.navigateWelcomeToLogin(args.deeplink))
    }

    override fun launchRegister(btn: CircularProgressButton) {
        Analytics.trackEvent(SignUpEvent())
        // The SignUpEvent is tracked before the branch, so it is recorded even when None returns
        // without doing anything. Email opens a mail composer with empty fields, and Url shows the
        // register dialog in the child fragment manager.
        when (val signUp = AuthMode.Enterprise.signUp) {
            is AuthMode.Enterprise.SingUp.None -> return
            is AuthMode.Enterprise.SingUp.Email ->
                Navigator.sendEmail(requireActivity(), "", "", "")
            is AuthMode.Enterprise.SingUp.Url ->
                RegisterDialog.show(childFragmentManager)
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs each time the screen stops, on both buttons, whatever animation state they are in.
        binding.wsMainActionBtn.saveInitialState()
        binding.wsRegistrationActionBtn.saveInitialState()
    }

    override fun onDestroyView() {
        // Cancelling before super stops a pending delay or login, so it cannot reach the binding
        // or navigation after the view is gone.
        job.cancelChildren()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Running setupUI on every view creation gives the new controller the fresh binding's
        // buttons.
        setupUI()
        // Back on the welcome screen closes the app instead of navigating back.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            })
    }
}
