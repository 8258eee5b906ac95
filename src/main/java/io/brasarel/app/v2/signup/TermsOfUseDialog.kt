package io.brasarel.app.v2.signup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import io.brasarel.app.R
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Asks the user to accept the terms of service and the privacy policy before an account is made or joined. */
class TermsOfUseDialog {

    enum class Result { Success, Failure }

    companion object {
        /** Shows the question and waits for the answer: accepted, or declined (also by closing the dialog). */
        suspend fun launch(activity: FragmentActivity): Result = suspendCancellableCoroutine { cont ->
            val answer = { result: Result -> if (cont.isActive) cont.resume(result) }
            val dialog = AlertDialog.Builder(activity)
                .setTitle(R.string.terms_of_use_title)
                .setMessage(R.string.terms_of_use_message)
                .setPositiveButton(R.string.terms_of_use_accept) { _, _ -> answer(Result.Success) }
                .setNegativeButton(R.string.terms_of_use_decline) { _, _ -> answer(Result.Failure) }
                .setOnDismissListener { answer(Result.Failure) }
                .show()
            cont.invokeOnCancellation { dialog.dismiss() }
        }
    }
}
