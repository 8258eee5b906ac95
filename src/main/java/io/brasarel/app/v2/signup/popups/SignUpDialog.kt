package io.brasarel.app.v2.signup.popups

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import io.brasarel.app.R
import io.brasarel.app.ui.Alerts

/** Asks a user who is not signed up to sign in or sign up, and opens the sign-in choices when they agree. */
class SignUpDialog {

    enum class Result { SignIn, Cancel }

    companion object {
        /** Shows the question and waits for the answer; on [Result.SignIn] the sign-in choices are open. */
        suspend fun launch(activity: FragmentActivity): Result {
            if (!Alerts.ask(activity, R.string.sign_up_dialog_title, R.string.sign_up_dialog_message,
                    R.string.sign_up_dialog_sign_in, R.string.action_cancel)) return Result.Cancel
            activity.supportFragmentManager.primaryNavigationFragment?.findNavController()
                ?.navigate(R.id.signUpOptionFragment)
            return Result.SignIn
        }
    }
}
