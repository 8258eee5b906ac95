package io.brasarel.in_app_review.ui

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import io.brasarel.app.R

/**
 * Stand-in for the app store's in-app review (a store service, not rebuilt here): asks for a rating and, on yes,
 * opens the app's page of the store when the device has one.
 */
class InAppReviewDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.in_app_review_message, getString(R.string.appstore_name)))
            .setPositiveButton(R.string.in_app_review_rate) { _, _ ->
                val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName))
                if (store.resolveActivity(requireContext().packageManager) != null) startActivity(store)
            }
            .setNegativeButton(R.string.in_app_review_later, null)
            .create()
}
