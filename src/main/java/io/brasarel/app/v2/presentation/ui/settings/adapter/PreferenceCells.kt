/*
 * Builds one row delegate per `Preference` type for the settings list. Each `CellDelegate` has its
 * own layout, a `conforms` check on the item's type, a `bind` step that fills the row, and, for
 * most rows, an `onPress` that forwards the tap to the caller's callback.
 */
package io.brasarel.app.v2.presentation.ui.settings.adapter

import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import com.evtaza.cycler.CellDelegate
import io.brasarel.app.R
import io.brasarel.app.v2.entities.settings.Preference

/** The notifications row: its switch shows whether the system lets the app notify; a tap opens those settings. */
fun notificationPreferenceCell(onClick: () -> Unit) =
    CellDelegate<Preference.NotificationPreference>(R.layout.item_preference_notifications).apply {
        // Claims only `NotificationPreference` items.
        conforms { it is Preference.NotificationPreference }
        bind {
            // The switch mirrors the system's notification permission as read at bind time; it
            // changes only when the row is bound again. A tap goes to `onClick`, not to the
            // switch's own state.
            containerView.findViewById<CompoundButton>(R.id.notificationSwitch).isChecked =
                NotificationManagerCompat.from(containerView.context).areNotificationsEnabled()
        }
        onPress { _, _ -> onClick() }
    }

fun linkPreferenceCell(onClick: (url: String) -> Unit) =
    CellDelegate<Preference.LinkPreference>(R.layout.item_preference).apply {
        conforms { it is Preference.LinkPreference }
        // The title comes from the item; a null item leaves the title empty.
        bind { containerView.findViewById<TextView>(R.id.title).text = it?.title }
        // The `!!` expects `onPress` to receive the bound item; the link is passed on unchanged.
        onPress { _, item -> onClick(item!!.link) }
    }

fun emailPreferenceCell(onClick: (email: String, subject: String, body: String) -> Unit) =
    CellDelegate<Preference.EmailPreference>(R.layout.item_preference).apply {
        conforms { it is Preference.EmailPreference }
        bind { containerView.findViewById<TextView>(R.id.title).text = it?.title }
        // The email address, subject and body are passed on as the item holds them.
        onPress { _, item -> onClick(item!!.email, item.subject, item.body) }
    }

fun shareInviteCell(onClick: () -> Unit) =
    CellDelegate<Preference.InvitePreference>(R.layout.item_preference).apply {
        conforms { it is Preference.InvitePreference }
        // This title is a fixed string resource, not a value from the item.
        bind { containerView.findViewById<TextView>(R.id.title).setText(R.string.settings_invite) }
        onPress { _, _ -> onClick() }
    }

fun appInfoCell() =
    CellDelegate<Preference.AppInfoPreference>(R.layout.item_preference_app_info).apply {
        conforms { it is Preference.AppInfoPreference }
        // `AppInfoBinder` fills the row from the delegate and the item. This delegate has no
        // `onPress`, so the row does nothing on tap.
        bind { AppInfoBinder(this, it!!) }
    }

fun deactivateAccountCell(onClick: () -> Unit) =
    CellDelegate<Preference.DeactivateAccountPreference>(R.layout.item_preference).apply {
        conforms { it is Preference.DeactivateAccountPreference }
        // Like the invite row, this row takes its title from a resource and passes only the tap
        // on.
        bind { containerView.findViewById<TextView>(R.id.title).setText(R.string.settings_deactivate_account) }
        onPress { _, _ -> onClick() }
    }
