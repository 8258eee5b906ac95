/*
 * Builds an AlertDialog with one single-choice row per reason from the view model, and wires its
 * Send button by hand once the dialog is shown, so the dialog stays open while sending. Send is
 * re-enabled or disabled in three places (on a pick, on show, and on each state), each from the
 * same rule: a reason is checked and no report is being sent. The state flow drives the outcome:
 * Sent shows a toast and dismisses, while Failed shows a toast and leaves the dialog open for
 * another try.
 */
package io.brasarel.abuse_reports.ui

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import io.brasarel.abuse_reports.ui.AbuseReportViewModel.State
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** Lets the user pick why a comment or message is abusive and sends the report. */
class AbuseReportDialog : DialogFragment() {

    private val args by lazy { AbuseReportDialogArgs.fromBundle(requireArguments()) }

    private val viewModel: AbuseReportViewModel by viewModel { parametersOf(args.target, args.targetId) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val reasons = viewModel.reasons
        // No row starts checked (the -1 below), so checkedItemPosition is -1 and Send stays
        // disabled until the user picks a reason.
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.abuse_report_title)
            .setSingleChoiceItems(reasons.map { getString(it.description) }.toTypedArray(), -1) { d, _ ->
                (d as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = viewModel.state.value != State.Sending
            }
            .setPositiveButton(R.string.abuse_report_send, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.setOnShowListener {
            val send = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            send.isEnabled = dialog.listView.checkedItemPosition >= 0
            // Set here, not on the builder, so that a tap does not close the dialog before the report is sent.
            send.setOnClickListener { viewModel.send(reasons[dialog.listView.checkedItemPosition].reason) }
        }
        // Collection pauses while the fragment is below started. A StateFlow keeps only its latest
        // value, so on resume only the current state is handled.
        lifecycleScope.launchWhenStarted {
            viewModel.state.collect { state ->
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled =
                    state != State.Sending && dialog.listView.checkedItemPosition >= 0
                when (state) {
                    State.Sent -> {
                        Toast.makeText(requireContext(), R.string.abuse_report_sent, Toast.LENGTH_SHORT).show()
                        dismiss()
                    }
                    State.Failed -> Toast.makeText(requireContext(), R.string.abuse_report_failed, Toast.LENGTH_SHORT).show()
                    else -> Unit
                }
            }
        }
        return dialog
    }

    companion object {
        const val TARGET_COMMENT = "comment"
        const val TARGET_MESSAGE = "message"

        fun launchCommentReport(fm: FragmentManager, commentId: Long) = launch(fm, TARGET_COMMENT, commentId)

        fun launchMessageReport(fm: FragmentManager, messageId: Long) = launch(fm, TARGET_MESSAGE, messageId)

        /**
         * The arguments carry the target and id, which args reads lazily to build the view model
         * on first use.
         */
        private fun launch(fm: FragmentManager, target: String, id: Long) {
            AbuseReportDialog().apply { arguments = AbuseReportDialogArgs(target, id).toBundle() }
                .show(fm, "AbuseReportDialog")
        }
    }
}
