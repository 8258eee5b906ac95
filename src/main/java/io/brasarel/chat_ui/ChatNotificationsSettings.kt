/*
 * Shows a single-choice dialog with the chat's current push setting preselected, on at index 0 and
 * off at index 1. Picking an item closes the dialog and saves the choice on the server from the
 * activity's coroutine scope. A toast appears if that call throws.
 */
package io.brasarel.chat_ui

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import io.brasarel.sdk.Brasarel
import io.kit.base.extentions.toast
import kotlinx.coroutines.launch

/** The chat's push setting: on or off, saved on the server. */
object ChatNotificationsSettings {
    fun launch(activity: FragmentActivity, chatId: Long, receivePushes: Boolean) {
        val choices = arrayOf(activity.getString(R.string.chat_notifications_enabled), activity.getString(R.string.chat_notifications_disabled))
        AlertDialog.Builder(activity)
            .setTitle(R.string.chat_notifications)
            .setSingleChoiceItems(choices, if (receivePushes) 0 else 1) { dialog, which ->
                dialog.dismiss()
                activity.lifecycleScope.launch {
                    try {
                        // Index 0 is the enabled choice, so only it sends true.
                        Brasarel.messaging.setReceivePushes(chatId, which == 0)
                    } catch (e: Exception) {
                        activity.toast(activity.getString(R.string.error_unknown_error))
                    }
                }
            }
            .show()
    }
}
