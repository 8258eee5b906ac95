/*
 * Collects a name and an email on the sign-up screen and checks both locally. If they pass and the
 * user accepts the terms dialog, it asks the view model to sign up and then opens the password
 * confirmation screen. Control runs from the create-account click through createAccountSelected
 * and processRegistration, and errors thrown inside that coroutine are passed to
 * handleRegisterError. The footer views hide while the keyboard is shown. Tapping a link in the
 * terms text opens the matching web page.
 */
package io.brasarel.app.v2.signup

import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import io.brasarel.app.R
import io.brasarel.app.common.AppFragment
import io.brasarel.app.common.KeyboardObserver
import io.brasarel.app.configs.Links
import io.brasarel.app.databinding.FragmentRegisterBinding
import io.brasarel.app.extentions.intents
import io.brasarel.app.ui.Alerts
import io.brasarel.app.utils.Validator
import io.brasarel.app.utils.android.hideKeyboard
import io.brasarel.app.utils.addOnLinkClickListener
import io.brasarel.sdk.ErrorHandler
import io.brasarel.sdk.LOG
import io.brasarel.sdk.errors.NoInternetException
import io.brasarel.sdk.v2.common.exceptions.FieldValidationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpWithEmailFragment : AppFragment(R.layout.fragment_register) {

    private val vm: SignUpViewModel by viewModel()
    private val binding: FragmentRegisterBinding by viewBinding(FragmentRegisterBinding::bind)

    private val directions = SignUpWithEmailFragmentDirections

    private val args: SignUpWithEmailFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        // Hide the footer views while the soft keyboard is shown
        KeyboardObserver(this) { shown, height ->
            binding.tvAlreadyHaveAccount.isVisible = !shown
            binding.tvLogin.isVisible = !shown
            binding.tvToSPP.isVisible = !shown
        }
    }

    /**
     * Both fields are trimmed before checking. The name is checked before the email, and the first
     * failure shows one dialog and returns, so processRegistration only ever receives input that
     * passed both checks.
     */
    private fun createAccountSelected() {
        val userName = binding.etName.text.toString().trim()
        val email = binding.etEmail.text.toString().trim()

        if(!Validator.PATERN_USER_NAME.matches(userName)) {
            Alerts.showSimpleMessageDialog(
                requireActivity(),
                getString(R.string.format_error),
                getString(R.string.format_name_error)
            )
            return
        }

        if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Alerts.showSimpleMessageDialog(
                requireActivity(),
                getString(R.string.label_validation_error),
                getString(R.string.format_email_error)
            )
            return
        }

        processRegistration(userName, email)
    }

    private fun loginSelected() {
        findNavController().navigate(directions.openLogin())
    }

    private fun setupUI(){
        binding.tvCreateAccount.setOnClickListener { createAccountSelected() }
        binding.tvLogin.setOnClickListener { loginSelected() }

        // Only the two URLs compared here open a page; any other link URL in the text does
        // nothing.
        binding.tvToSPP.addOnLinkClickListener { _, url ->
            if(url == "link://privacy_policy") requireActivity().intents.openWebPage(Links.PRIVACY_POLICY)
            else
            if(url == "link://terms_of_service") requireActivity().intents.openWebPage(Links.TERMS_OF_SERVISE)
        }
    }

    /**
     * The steps run in a fixed order: hide the keyboard, wait one second, show the terms dialog,
     * call sign-up, then navigate. ErrorHandler wraps handleRegisterError as the context of this
     * launch, so anything thrown here goes there.
     */
    private fun processRegistration(userName: String, email: String): Job = launch(ErrorHandler(::handleRegisterError)) {
        hideKeyboard(requireActivity(), requireView())
        delay(1000)
        // A Failure result shows the accept-terms message and ends the job, so sign-up is never
        // called.
        if(TermsOfUseDialog.launch(requireActivity()) == TermsOfUseDialog.Result.Failure) {
            Alerts.showSimpleMessageDialog(requireActivity(), R.string.error_accept_terms_of_service_to_proceed)
            return@launch
        }

        vm.signUpWithEmail(userName, email)
        // This line is reached only if signUpWithEmail returns without throwing. args.deeplink is
        // passed on unchanged to the next screen.
        findNavController().navigate(directions.openPasswordConfirmation(userName, email, args.deeplink))
    }

    /**
     * Every error is logged, but a dialog is shown only for NoInternetException or for a
     * FieldValidationException that contains the code "already_exist". Any other error, including
     * a validation error without that code, shows nothing to the user.
     */
    private fun handleRegisterError(throwable: Throwable) {
        LOG.e(javaClass.simpleName, "processRegistration", throwable)
        if (throwable is NoInternetException)
            Alerts.showSimpleMessageDialog(requireActivity(), getString(R.string.error_no_internet))
        else
        if (throwable is FieldValidationException) {
            var alreadyExist = false
            // All entries are scanned, and a single match anywhere in the list is enough to set
            // the flag.
            throwable.errors.forEach { if (it.code == "already_exist") alreadyExist = true }
            if (alreadyExist)
                Alerts.showSimpleMessageDialog(
                    requireActivity(),
                    R.string.error_email_already_registered
                )
        }
    }
}
