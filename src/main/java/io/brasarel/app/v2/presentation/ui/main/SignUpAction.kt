package io.brasarel.app.v2.presentation.ui.main

import io.brasarel.app.v2.signup.popups.SignUpDialog

private class SignUpAction(private val fragment: MainFragment) {

    suspend operator fun invoke() {
        // requireActivity throws if the fragment is not attached to an activity.
        SignUpDialog.launch(fragment.requireActivity())
    }

}
