package io.brasarel.app.ui.auth.tfa

import android.os.Bundle
import android.view.View
import io.brasarel.app.R
import io.brasarel.app.ui.auth.EmailSignInStep

/** For an account with two-factor sign-in: asks for the passcode, and signs in with the e-mail, password and passcode. */
class PasscodeVerificationFragment : EmailSignInStep() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        message.setText(R.string.passcode_verification_message)
        code.setHint(R.string.hint_passcode)
    }

    override suspend fun signIn(code: String) = requireArguments().let {
        vm.signInWithEmail(it.getString("email")!!, it.getString("password")!!, code)
    }
}
