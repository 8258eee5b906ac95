/*
 * Shows the link row with the item's title. A tap either opens the dialer for "tel:" links or
 * navigates to Deeplinks.OpenLink with the item's title and link.
 */
package io.brasarel.app.ui.settings.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBinding
import io.brasarel.app.databinding.ItemPreferenceLinkBinding
import io.brasarel.app.v2.presentation.ui.settings.Preference
import io.brasarel.navigation.Deeplinks

class PreferenceLinkViewHolder(binding: ItemPreferenceLinkBinding) :
    PreferenceViewHolder<ItemPreferenceLinkBinding, Preference.Link>(binding) {
    @SuppressLint("SetTextI18n")
    override fun bind(item: Preference.Link) {
        with(binding) {
            title.text = item.title
            root.setOnClickListener {
                // The check is case-sensitive and matches only the prefix, so "TEL:123" takes the
                // in-app link branch.
                if (item.link.startsWith("tel:")) {
                    // ACTION_DIAL only fills the number into the dialer and places no call, so it
                    // needs no call permission.
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse(item.link))
                    itemView.context.startActivity(intent)
                }else{
                    // Every link without the exact "tel:" prefix comes here, including an empty
                    // string.
                    it.findNavController().navigate(Deeplinks.OpenLink(item.title, item.link))
                }
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): PreferenceViewHolder<ViewBinding, Preference> {
            val binding = ItemPreferenceLinkBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PreferenceLinkViewHolder(binding) as PreferenceViewHolder<ViewBinding, Preference>
        }
    }

}
