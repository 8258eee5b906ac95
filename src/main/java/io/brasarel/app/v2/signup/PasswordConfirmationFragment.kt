package io.brasarel.app.v2.signup

import android.os.Bundle
import android.view.View
import io.brasarel.app.R
import io.brasarel.app.ui.auth.EmailSignInStep

/** After registration: asks for the password that the server mailed to the new account, and signs in with it. */
class PasswordConfirmationFragment : EmailSignInStep() {

    private val userEmail get() = requireArguments().getString("userEmail")!!

    override val deeplink get() = requireArguments().getString("deeplink")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        message.text = getString(R.string.password_confirmation_message, requireArguments().getString("userName"), userEmail)
        code.setHint(R.string.hint_password)
    }

    override suspend fun signIn(code: String) = vm.signInWithEmail(userEmail, code)
}
