/*
 * Suspends while the sign-up dialog runs on the fragment's activity, then returns the dialog's
 * result.
 */
package io.brasarel.app.v2.presentation.ui.main

import io.brasarel.app.v2.signup.popups.SignUpDialog

internal class SignUpAction(private val fragment: MainFragment) {

    suspend operator fun invoke(): SignUpDialog.Result {
        return SignUpDialog.launch(fragment.requireActivity())
    }

}
