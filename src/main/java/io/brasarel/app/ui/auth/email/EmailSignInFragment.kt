/*
 * Runs the email sign-in screen. It builds its view model from the application and the deeplink
 * navigation argument. Each edit to the email and password fields is sent to the view model, and
 * each tap on the sign-in, free-access, forgot-password, privacy and terms views is turned into a
 * view model action. The view model's isLoginEnabled and progress LiveData drive the sign-in
 * button's state and a progress overlay, and the free-access option shows only when the build flag
 * allows it.
 */
package io.brasarel.app.ui.auth.email

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import io.kit.base.extentions.setVisible
import io.brasarel.app.BuildConfig
import io.brasarel.app.databinding.FragmentSignInEmailBinding
import io.brasarel.base.arch.BaseFragment

class EmailSignInFragment : BaseFragment<FragmentSignInEmailBinding, EmailSignInViewModel, EmailSignInEvents>
    (FragmentSignInEmailBinding::inflate) {

    /**
     * Read lazily, so it is first touched when the view model factory runs; the fragment's
     * arguments must contain the "deeplink" key by then, or fromBundle throws
     * IllegalArgumentException.
     */
    internal val args by navArgs<EmailSignInFragmentArgs>()

    /**
     * A custom factory is needed because the view model's constructor takes the application and
     * the deeplink, which the default factory cannot supply.
     */
    override val viewModel: EmailSignInViewModel by viewModels {
        object: ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Unchecked cast: this factory returns an EmailSignInViewModel whatever modelClass
                // asks for.
                return EmailSignInViewModel(requireActivity().application, args.deeplink) as T
            }
        }
    }

    override fun onReady(savedInstanceState: Bundle?) {
        binding.etEmail.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs after every edit. A null Editable is passed on as an empty string, so the view
            // model always receives non-null text.
            override fun afterTextChanged(s: Editable?) {
                viewModel.setEmail(s?.toString() ?: "")
            }

        })

        binding.etPassword.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.setPassword(s?.toString() ?: "")
            }

        })

        binding.tvOptionEmail.setOnClickListener {
            viewModel.signInWithEmail()
        }
        binding.tvContinueFree.setOnClickListener {
            viewModel.signInDemo()
        }
        binding.tvForgotPassowrd.setOnClickListener {
            viewModel.forgotPassword()
        }
        binding.privacyPolicy.setOnClickListener {
            viewModel.openPrivacyPolicy()
        }
        binding.termsOfService.setOnClickListener {
            viewModel.openTermsOfService()
        }

        // A disabled button is also drawn at half opacity, so the user can see that it cannot be
        // tapped.
        viewModel.isLoginEnabled.observe(viewLifecycleOwner) {
            binding.tvOptionEmail.isEnabled = it
            binding.tvOptionEmail.alpha = if (it) 1.0f else 0.5f
        }
        viewModel.progress.observe(viewLifecycleOwner) {
            binding.progress.root.setVisible(it)
        }

        // Set on every onReady, so the compile-time flag alone decides whether the option is
        // shown.
        binding.tvContinueFree.isVisible = BuildConfig.AUTH_FREE_ENABLED
    }

    override fun handleEvent(event: EmailSignInEvents) {

    }
}
