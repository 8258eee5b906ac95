package io.brasarel.app.v2.signup.popups

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import io.brasarel.app.R
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Asks a user who is not signed up to sign in or sign up, and opens the sign-in choices when they agree. */
class SignUpDialog {

    enum class Result { SignIn, Cancel }

    companion object {
        /** Shows the question and waits for the answer; on [Result.SignIn] the sign-in choices are open. */
        suspend fun launch(activity: FragmentActivity): Result = suspendCancellableCoroutine { cont ->
            val answer = { result: Result -> if (cont.isActive) cont.resume(result) }
            val dialog = AlertDialog.Builder(activity)
                .setTitle(R.string.sign_up_dialog_title)
                .setMessage(R.string.sign_up_dialog_message)
                .setPositiveButton(R.string.sign_up_dialog_sign_in) { _, _ ->
                    activity.supportFragmentManager.primaryNavigationFragment?.findNavController()
                        ?.navigate(R.id.signUpOptionFragment)
                    answer(Result.SignIn)
                }
                .setNegativeButton(R.string.action_cancel) { _, _ -> answer(Result.Cancel) }
                .setOnDismissListener { answer(Result.Cancel) }
                .show()
            cont.invokeOnCancellation { dialog.dismiss() }
        }
    }
}
