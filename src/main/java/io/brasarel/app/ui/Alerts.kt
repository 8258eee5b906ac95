package io.brasarel.app.ui

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/** The app's dialogs: a loading spinner and a plain message. */
object Alerts {
    fun showLoading(fragment: Fragment, cancelable: Boolean = false): Dialog =
        AlertDialog.Builder(fragment.requireContext())
            .setView(ProgressBar(fragment.requireContext()))
            .setCancelable(cancelable)
            .show()

    fun showSimpleMessageDialog(activity: Activity, message: String): Dialog =
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
}
