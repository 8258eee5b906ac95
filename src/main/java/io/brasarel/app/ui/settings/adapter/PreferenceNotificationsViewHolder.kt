/*
 * Shows the notifications row, whose switch reflects whether notifications are enabled for the app
 * in system settings. Tapping the row opens those settings through openNotificationsSettings. The
 * switch state is read only when the row is bound, so a change made in settings shows once the row
 * is bound again, for example after submitData.
 */
package io.brasarel.app.ui.settings.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.viewbinding.ViewBinding
import io.kit.base.extentions.openNotificationsSettings
import io.brasarel.app.databinding.ItemPreferenceNotificationsBinding
import io.brasarel.app.v2.presentation.ui.settings.Preference

class PreferenceNotificationsViewHolder(binding: ItemPreferenceNotificationsBinding) :
    PreferenceViewHolder<ItemPreferenceNotificationsBinding, Preference.Notification>(binding) {
    @SuppressLint("SetTextI18n")
    override fun bind(item: Preference.Notification) {
        with(binding) {
            // NotificationManagerCompat reads the system-level setting for the whole app, not any
            // single channel.
            notificationSwitch.isChecked =
                NotificationManagerCompat.from(itemView.context).areNotificationsEnabled()
            // The switch cannot be flipped by touch, so its state can't drift from the system
            // setting; that setting is its only source.
            notificationSwitch.isClickable = false
            root.setOnClickListener {
                // The listener sits on the row root, so the whole row, including the area under
                // the switch, leads to the settings screen.
                it.context.openNotificationsSettings()
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): PreferenceViewHolder<ViewBinding, Preference> {
            val binding = ItemPreferenceNotificationsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PreferenceNotificationsViewHolder(binding)
                    as PreferenceViewHolder<ViewBinding, Preference>
        }
    }

}
