/*
 * Shows the channel notifications row with the item's count. A tap navigates, through the
 * NavController found from the row view, to the channel notifications screen. The factory inflates
 * without attaching to the parent, because RecyclerView attaches rows itself.
 */
package io.brasarel.app.ui.settings.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBinding
import io.brasarel.app.R
import io.brasarel.app.databinding.ItemPreferenceChannelsNotificationsBinding
import io.brasarel.app.v2.presentation.ui.settings.Preference

class PreferenceChannelsNotificationsViewHolder(binding: ItemPreferenceChannelsNotificationsBinding) :
    PreferenceViewHolder<ItemPreferenceChannelsNotificationsBinding, Preference.ChannelNotifications>(binding) {
    @SuppressLint("SetTextI18n")
    override fun bind(item: Preference.ChannelNotifications) {
        with(binding) {
            count.text = item.count.toString()
            // The listener is set on every bind, replacing the one left by the previous item when
            // the holder is recycled.
            root.setOnClickListener {
                // findNavController searches up from this view and throws if the row is not inside
                // a navigation host.
                root.findNavController().navigate(R.id.screen_channel_notifications)
            }
        }

    }

    companion object {
        fun create(parent: ViewGroup): PreferenceViewHolder<ViewBinding, Preference> {
            val binding = ItemPreferenceChannelsNotificationsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PreferenceChannelsNotificationsViewHolder(binding)
                    as PreferenceViewHolder<ViewBinding, Preference>
        }
    }

}
