/*
 * Shows the SSO sign-in screen and passes its clicks to SSOSignInViewModel. It shows a progress
 * overlay while the view model reports progress. When the view model emits SignIn, the fragment
 * launches that intent through an OIDC activity-result contract, and the result goes back to
 * handleOIDCResult.
 */
package io.brasarel.app.ui.auth.sso

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import io.kit.base.extentions.setVisible
import io.brasarel.app.BuildConfig
import io.brasarel.app.databinding.FragmentSignUpSsoBinding
import io.brasarel.app.v2.utils.requireApplication
import io.brasarel.auth.oidc.OIDCAuthContact
import io.brasarel.base.arch.BaseFragment

class SSOSignInFragment :
    BaseFragment<FragmentSignUpSsoBinding, io.brasarel.app.ui.auth.sso.SSOSignInViewModel, io.brasarel.app.ui.auth.sso.SSOSignInEvents>(
        FragmentSignUpSsoBinding::inflate,
    ) {

    private val args: SSOSignInFragmentArgs by navArgs()
    /**
     * The factory runs only when this fragment's view-model store holds no instance yet, so the
     * navigation deeplink is read once, at creation.
     */
    override val viewModel: io.brasarel.app.ui.auth.sso.SSOSignInViewModel by viewModels {
        object: ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SSOSignInViewModel(requireApplication(), args.deeplink) as T
            }
        }
    }

    /**
     * This is a field initializer because the Activity Result API requires registration before the
     * fragment reaches STARTED. The callback passes the OIDC result to the view model.
     */
    private val oidcContract = registerForActivityResult(OIDCAuthContact()) {
        viewModel.handleOIDCResult(it)
    }

    override fun onReady(savedInstanceState: Bundle?) {
        binding.optionSso.setOnClickListener { viewModel.signInWithSSO() }
        binding.signInWithCredentials.setOnClickListener { viewModel.singInWithCredentials() }
        binding.tvContinueFree.setOnClickListener { viewModel.signInDemo() }


        binding.termsOfService.setOnClickListener { viewModel.openTermsOfService() }
        binding.privacyPolicy.setOnClickListener { viewModel.openPrivacyPolicy() }

        viewModel.progress.observe(viewLifecycleOwner) {
            binding.progress.root.setVisible(it!!)
        }

        // Options turned off by build flags are set to GONE rather than INVISIBLE, so they take no
        // layout space.
        binding.tvContinueFree.visibility = if (BuildConfig.AUTH_FREE_ENABLED) View.VISIBLE else View.GONE
        binding.signInWithCredentials.visibility =
            if (BuildConfig.OIDC_LOGIN_WITH_CREDENTIALS) View.VISIBLE else View.GONE
        binding.signInWithCredentialsHint.visibility =
            if (BuildConfig.OIDC_LOGIN_WITH_CREDENTIALS) View.VISIBLE else View.GONE
    }

    /**
     * Launching through oidcContract sends the activity result back to the callback registered
     * above.
     */
    override fun handleEvent(event: SSOSignInEvents) {
        when (event) {
            is SSOSignInEvents.SignIn -> oidcContract.launch(event.intent)
        }
    }

}
