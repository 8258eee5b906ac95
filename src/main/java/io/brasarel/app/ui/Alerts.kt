package io.brasarel.app.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import io.brasarel.app.R
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** The app's dialogs: a loading spinner, a plain message, the app-lock notice and a yes/no question. */
object Alerts {

    /** Asks [message] and waits for the answer: true for [yes]; false for [no] or closing the dialog. */
    suspend fun ask(activity: Activity, @StringRes title: Int, @StringRes message: Int, @StringRes yes: Int, @StringRes no: Int): Boolean =
        suspendCancellableCoroutine { cont ->
            val answer = { result: Boolean -> if (cont.isActive) cont.resume(result) }
            val dialog = AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(yes) { _, _ -> answer(true) }
                .setNegativeButton(no) { _, _ -> answer(false) }
                .setOnDismissListener { answer(false) }
                .show()
            cont.invokeOnCancellation { dialog.dismiss() }
        }

    /** A spinner over the screen that shows it, until dismissed (or the screen goes). */
    class LoadingDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext()).setView(ProgressBar(requireContext())).create()
    }

    fun showLoading(fragment: Fragment, cancelable: Boolean = false): LoadingDialog =
        LoadingDialog().apply {
            isCancelable = cancelable
            // shown at once, so that a dialog asked for after it shows above it
            showNow(fragment.childFragmentManager, "loading")
        }

    /** A spinner over the screen until dismissed; for code that holds no fragment. */
    fun showWaiting(context: Context, cancelable: Boolean = false): Dialog =
        AlertDialog.Builder(context).setView(ProgressBar(context)).setCancelable(cancelable).show()

    /** The account may only be used on a device with a screen lock, and this one has none. */
    fun showAppLockReqiredDialog(activity: Activity): Dialog =
        showSimpleMessageDialog(activity, R.string.error_app_lock_required)

    fun showSimpleMessageDialog(activity: Activity, message: String): Dialog =
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()

    fun showSimpleMessageDialog(activity: Activity, @StringRes message: Int): Dialog =
        showSimpleMessageDialog(activity, activity.getString(message))

    fun showSimpleMessageDialog(activity: Activity, title: String, message: String): Dialog =
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
}
