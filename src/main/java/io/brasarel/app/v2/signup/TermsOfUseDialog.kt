package io.brasarel.app.v2.signup

import androidx.fragment.app.FragmentActivity
import io.brasarel.app.R
import io.brasarel.app.ui.Alerts

/** Asks the user to accept the terms of service and the privacy policy before an account is made or joined. */
class TermsOfUseDialog {

    enum class Result { Success, Failure }

    companion object {
        /** Shows the question and waits for the answer: accepted, or declined (also by closing the dialog). */
        suspend fun launch(activity: FragmentActivity): Result =
            if (Alerts.ask(activity, R.string.terms_of_use_title, R.string.terms_of_use_message,
                    R.string.terms_of_use_accept, R.string.terms_of_use_decline)) Result.Success else Result.Failure
    }
}
