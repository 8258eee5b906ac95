/*
 * Shows the settings screen as a list of preference rows and sends each row's click to an action:
 * system notification settings, a web page, an email, an invite share or account deactivation. The
 * view model supplies the row list and a demo-user flag. The flag decides whether the toolbar menu
 * gets a logout item, and logout ends the session through the SDK. onViewCreated sets up the
 * toolbar and list first, then starts watching the flag.
 */
package io.brasarel.app.v2.presentation.ui.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.evtaza.cycler.Cycler
import com.evtaza.cycler.CyclerAdapter

import io.kit.base.extentions.openNotificationsSettings
import io.brasarel.app.R
import io.brasarel.app.common.AppFragment
import io.brasarel.app.extentions.getIntents
import io.brasarel.app.extentions.shareText
import io.brasarel.app.utils.android.addItem
import io.brasarel.app.utils.android.watchNotNull
import io.brasarel.app.v2.entities.settings.Preference
import io.brasarel.app.v2.presentation.ui.settings.adapter.appInfoCell
import io.brasarel.app.v2.presentation.ui.settings.adapter.deactivateAccountCell
import io.brasarel.app.v2.presentation.ui.settings.adapter.emailPreferenceCell
import io.brasarel.app.v2.presentation.ui.settings.adapter.linkPreferenceCell
import io.brasarel.app.v2.presentation.ui.settings.adapter.notificationPreferenceCell
import io.brasarel.app.v2.presentation.ui.settings.adapter.shareInviteCell
import io.brasarel.sdk.Brasarel

import kotlinx.android.synthetic.main.fragment_settings.*
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

class SettingsFragment : AppFragment(R.layout.fragment_settings) {
    private val viewModel: SettingsViewModel by inject()

    /**
     * Built once per fragment instance, and each register call pairs a cell type with a click
     * handler, given as a method reference to the handlers below.
     */
    private val adapter: CyclerAdapter<Preference> = Cycler.adapter {
        register(notificationPreferenceCell(::onNotificationPreferenceClick))
        register(linkPreferenceCell(::onLinkClick))
        register(emailPreferenceCell(::onEmailClick))
        register(shareInviteCell(::onInviteUsersClick))
        register(appInfoCell())
        register(deactivateAccountCell(::onDeactivateAccountClick))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // Rebinds every row each time the fragment resumes, for example after the user comes back
        // from screens opened by a row click.
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupData()
    }


    private fun setupUI() {
        setupToolbar()
        setupSettings()
    }

    private fun setupData() {
        // Demo users get no logout entry in the toolbar menu
        viewModel.isUserDemo().watchNotNull(this) { isDemo ->
            toolbar.menu.clear()
            // The menu is cleared on every emission, so a second value never stacks another logout
            // item.
            if (!isDemo) {
                requireActivity().menuInflater.inflate(
                    R.menu.menu_settings_logout,
                    toolbar.menu
                )

            }
        }
    }

    private fun setupSettings() {
        settingsList.adapter = adapter
        settingsList.layoutManager = LinearLayoutManager(requireContext())
        settingsList.addItemDecoration(StickyFooterItemDecoration())
        // The rows are read once from getPrefs during setup and are not observed for later
        // changes.
        adapter.setData(viewModel.getPrefs())
    }



    private fun setupToolbar() {
        toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        if (Brasarel.isUserDemo()) {
            toolbar.menu.addItem(
                R.id.menu_edit,
                R.string.label_edit,
                R.drawable.ic_mode_edit_black_24dp
            )
        }


        // Toolbar clicks are forwarded to onOptionsItemSelected, so logout is handled in one
        // place.
        toolbar.setOnMenuItemClickListener { menuItem -> onOptionsItemSelected(menuItem) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_logout) {
            // The click returns true at once, while the session expiry runs in a coroutine.
            launch {
                Brasarel.onSessionExpired()
            }
            true
        } else super.onOptionsItemSelected(item)
    }

    fun onNotificationPreferenceClick() = openNotificationsSettings(requireContext())

    fun onLinkClick(url: String) = requireActivity().getIntents().openWebPage(url)

    fun onInviteUsersClick() {
        // The download link goes on its own line after the localized invite text.
        shareText(
            requireActivity().getIntents(),
            getString(R.string.invite_message_text) + "\nhttps://invite.example/download"
        )
    }

    /**
     * Returns the launched Job, and the email is composed only after the device info has been
     * collected.
     */
    private fun onEmailClick(email: String, subject: String, body: String) = launch {
        // Device info is appended to the mail body
        val deviceInfo = Brasarel.collectDeviceInfo()
        requireActivity().getIntents()
            .composeEmail(email, subject, "$body\n\n\n$deviceInfo")
    }

     fun onDeactivateAccountClick() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.deactivate_account_popup_title)
            .setMessage(R.string.deactivate_account_popup_message)
            .setNegativeButton(R.string.action_cancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(R.string.action_yes) { dialog, _ ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // The dialog is dismissed only after deactivateAccount returns, and the
                    // coroutine belongs to the view lifecycle, so it is cancelled if the view is
                    // destroyed first.
                    viewModel.deactivateAccount()
                    dialog.dismiss()
                }
            }
            .create().show()
    }

}
