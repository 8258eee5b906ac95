/*
 * Shows the sign-up welcome screen and routes the user onward when they tap the get-started text.
 * The tap runs proceedRegular in a coroutine. It shows a loading dialog, then either navigates to
 * the sign-in options screen or signs into a demo account through the view model. After a demo
 * sign-in, the deeplink argument and the returned channel count choose the next screen. Sign-in
 * errors are logged, and three exception types also show a message dialog. A finally block
 * dismisses the loading dialog on every outcome. Links in the terms text open web pages, and back
 * press closes the activity.
 */
package io.brasarel.app.v2.signup

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import io.brasarel.app.R
import io.brasarel.app.SharedHelper
import io.brasarel.app.common.AppFragment
import io.brasarel.app.configs.AuthMode
import io.brasarel.app.configs.LaunchCounter
import io.brasarel.app.configs.Links
import io.brasarel.app.databinding.FragmentSignWelcomeBinding
import io.brasarel.app.extentions.intents
import io.brasarel.app.ui.Alerts
import io.brasarel.app.utils.addOnLinkClickListener
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.LOG
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.errors.CredentialsUnknownException
import io.brasarel.sdk.errors.NoInternetException
import io.brasarel.sdk.v2.common.exceptions.FieldValidationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpWelcomeFragment: AppFragment(R.layout.fragment_sign_welcome) {

    /**
     * Only the deeplink is read from these arguments: it goes to the sign-option screen, or it is
     * opened directly after a demo sign-in.
     */
    private val args by navArgs<SplashFragmentArgs>()

    private val directions = SignUpWelcomeFragmentDirections

    private val vm by viewModel<SignUpViewModel>()

    private val binding by viewBinding(FragmentSignWelcomeBinding::bind)

    private fun getStarted() {
        proceedRegular(AuthMode.Regular)
    }

    /**
     * Returns the Job from launch, so the loading dialog, sign-in and navigation all run inside
     * one coroutine.
     */
    private fun proceedRegular(mode: AuthMode.Regular): Job = launch {

        val loading = Alerts.showLoading(this@SignUpWelcomeFragment)

        try {

            // without free access at the first start, let the user pick a sign-in option
            if (!mode.freeAccess || !mode.freeAccessAtStart || !LaunchCounter.isFirstLaunch) {
                // The deeplink goes with the user to the sign-option screen. For example, on a
                // second launch isFirstLaunch is false, so even a free-access mode takes this
                // branch.
                findNavController().navigate(directions.actionSignUpWelcomeFragmentToSignOptionFragment(args.deeplink))
                // Leaving the coroutine here still runs the finally block, so the loading dialog
                // is dismissed without a sign-in.
                return@launch
            }

            // just sign in with the demo credentials
            val (_, channels) = vm.signInDemoAcount("demo_user@app.example", "DEMO_ACCOUNT_PASSWORD")

            // update first launch
            LaunchCounter.isFirstLaunch = false
            // These counters are reset only after signInDemoAcount returns. If it throws, they are
            // skipped, and the next tap takes the demo path again.
            SharedHelper.launchCounter = 0

            // This branch runs when the deeplink is null or blank; a non-blank deeplink goes to
            // the else branch and is opened instead.
            if (!args.deeplink.isNotNullOrBlank()) {

                // if user has only one channel don't show channels screen and just show main dashboard
                if (channels.size == 1) {

                    // With exactly one channel, that channel becomes active before the main screen
                    // opens; zero or two or more channels lead to the channel picker.
                    Brasarel.setActiveChannel(channels.first().id)

                    findNavController().navigate(directions.actionSignUpWelcomeFragmentToMainFragment())
                } else {
                    // otherwise let the user choose a channel
                    findNavController().navigate(directions.actionSignUpWelcomeFragmentToScreenStartChannel())
                }
            } else {

                // open the deeplink passed in the arguments
                findNavController().navigate(Deeplinks.AppLink(args.deeplink!!, true))
            }
        } catch (e: Exception) {
            // Every exception is logged. Only the three types below show a dialog, and any other
            // exception is only logged. Validation and unknown-credentials errors show the same
            // message.
            LOG.d(javaClass.simpleName, "loginSelected", e)

            if (e is NoInternetException)
                Alerts.showSimpleMessageDialog(requireActivity(), getString(R.string.error_no_internet))
            else if (e is FieldValidationException)
                Alerts.showSimpleMessageDialog(requireActivity(), getString(R.string.brasarel_error_unknown_credentials))
            else if (e is CredentialsUnknownException)
                Alerts.showSimpleMessageDialog(requireActivity(), getString(R.string.brasarel_error_unknown_credentials))

        } finally {

            // dismiss loading
            loading.dismiss()
        }
    }

    private fun setupUI() {
        binding.tvGetStarted.setOnClickListener { getStarted() }
        // URLs are matched exactly against the two link strings; any other URL is ignored.
        binding.tvToSPP.addOnLinkClickListener { _, url ->

            if (url == "link://privacy_policy")
                requireActivity().intents.openWebPage(Links.PRIVACY_POLICY)
            else if (url == "link://terms_of_service")
                requireActivity().intents.openWebPage(Links.TERMS_OF_SERVISE)
        }
    }

    override fun onBackPress() {
        // Back ends the whole activity instead of returning to an earlier screen.
        requireActivity().finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()

        // The back callback is enabled each time the view is created, after the click listeners
        // are set.
        backPressedCallback.isEnabled = true
    }

}
