/*
 * Shows one in-app message, chosen by id, in an AlertDialog that is filled in after the full
 * message list is fetched again from the server.
 */
package io.brasarel.iam.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.fasterxml.jackson.databind.ObjectMapper
import io.brasarel.iam.domain.interactors.InAppMessagesApi
import io.brasarel.sdk.data.api.apiCall
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/** Shows the server's in-app message "id" (the main screen opens it at `nav://in-app-message/{id}`). */
class InAppMessageDialog : DialogFragment() {

    private val api: InAppMessagesApi by inject()
    private val mapper: ObjectMapper by inject()

    /**
     * The dialog is returned at once with a blank title and message. Later the coroutine fills
     * both, or it dismisses the fragment if the fetch fails or no message has that id.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // getLong gives 0 when "id" is missing.
        val id = requireArguments().getLong("id")
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(" ")
            .setMessage("")
            .setPositiveButton(android.R.string.ok, null)
            .create()
        // lifecycleScope is cancelled when the fragment is destroyed, so a late reply is dropped.
        lifecycleScope.launch {
            runCatching { apiCall(mapper) { api.messages() } }.getOrNull()?.firstOrNull { it.id == id }
                ?.let {
                    // A null title or message shows as empty.
                    dialog.setTitle(it.title.orEmpty())
                    dialog.setMessage(it.message.orEmpty())
                } ?: dismiss()
        }
        return dialog
    }
}
