/*
 * Shows the invite row; bind sets no text, so the row shows whatever the layout defines. A tap
 * builds a share message from a string resource plus a fixed download link and passes it to
 * shareText on the getIntents helper.
 */
package io.brasarel.app.ui.settings.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import io.brasarel.app.R
import io.brasarel.app.databinding.ItemPreferenceInviteBinding
import io.brasarel.app.extentions.getIntents
import io.brasarel.app.extentions.shareText
import io.brasarel.app.v2.presentation.ui.settings.Preference

class PreferenceInviteViewHolder(binding: ItemPreferenceInviteBinding) :
    PreferenceViewHolder<ItemPreferenceInviteBinding, Preference.InviteFriends>(binding) {
    @SuppressLint("SetTextI18n")
    override fun bind(item: Preference.InviteFriends) {
        binding.root.setOnClickListener {
            // The message is built at tap time, so it uses the context's resources and locale as
            // they are at that moment.
            val message = itemView.context.getString(R.string.invite_message_text) + "\nhttps://invite.example/download" 
            getIntents(itemView.context).shareText(message)
        }
    }

    companion object {
        fun create(parent: ViewGroup): PreferenceViewHolder<ViewBinding, Preference> {
            val binding = ItemPreferenceInviteBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PreferenceInviteViewHolder(binding)
                    as PreferenceViewHolder<ViewBinding, Preference>
        }
    }

}
