/*
 * Splash screen that decides where the app starts, using the deeplink found in its own arguments.
 * Once the lifecycle-bound block runs, it counts the launch and then sends a signed-in user to the
 * main screen. Anyone else goes to the entry screen picked by AppConfiguration.authMode, and the
 * window background is swapped around this routing.
 */
package io.brasarel.app.v2.signup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.brasarel.app.R
import io.brasarel.app.SharedHelper
import io.brasarel.app.common.AppFragment
import io.brasarel.base.ui.launchWhenResumed
import io.brasarel.core.config.AppConfiguration
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment : AppFragment(R.layout.fragment_splash) {

    private val args: SplashFragmentArgs by navArgs()
    private val directions = SplashFragmentDirections


    private val vm: SignUpViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        proceedStart()
    }

    /**
     * All routing happens inside the block passed to launchWhenResumed, and the Job that call
     * returns is ignored by onViewCreated.
     */
    private fun proceedStart(): Job = launchWhenResumed {
        requireActivity().window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#fafafa")))

        // This is incremented on each run of the block before the sign-in check, so signed-in and
        // signed-out starts are counted alike.
        SharedHelper.launchCounter += 1

        if (vm.isSignedIn()) {
            findNavController().navigate(directions.openMain())
        } else {
            // Regular and Free lead to the same welcome destination, and only Enterprise and SSO
            // get screens of their own. Every branch passes args.deeplink on unchanged.
            when (AppConfiguration.authMode) {
                AppConfiguration.AuthOptions.Regular -> go(
                    directions.actionSplashFragmentToSignUpWelcomeFragment(args.deeplink)
                )
                AppConfiguration.AuthOptions.Free -> go(
                    directions.actionSplashFragmentToSignUpWelcomeFragment(args.deeplink)
                )
                AppConfiguration.AuthOptions.Enterprise -> go(
                    directions.openEnterpriseSignUp(args.deeplink)
                )
                AppConfiguration.AuthOptions.SSO -> go(
                    directions.openSsoSignIn(args.deeplink)
                )
            }
            // This replaces the fixed color set at the top, but only on the signed-out path. A
            // signed-in start keeps the earlier background.
            requireActivity().window.setBackgroundDrawable(
                ColorDrawable(ContextCompat.getColor(requireContext(),
                    R.color.background_base_contrast))
            )
        }
    }
}
