/*
 * Shows the email row with the item's title. A tap passes the item's address, subject and body to
 * composeEmail on the helper that getIntents returns for the tapped view's context.
 */
package io.brasarel.app.ui.settings.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import io.brasarel.app.databinding.ItemPreferenceEmailBinding
import io.brasarel.app.extentions.getIntents
import io.brasarel.app.v2.presentation.ui.settings.Preference

class PreferenceEmailViewHolder(binding: ItemPreferenceEmailBinding) :
    PreferenceViewHolder<ItemPreferenceEmailBinding, Preference.Email>(binding) {
    @SuppressLint("SetTextI18n")
    override fun bind(item: Preference.Email) {
        with(binding) {
            title.text = item.title
            root.setOnClickListener {
                // The lambda captures the item bound at that time; rebinding sets a new listener,
                // so a recycled holder always sends the latest item's values.
                getIntents(it.context).composeEmail(item.email, item.subject, item.body)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): PreferenceViewHolder<ViewBinding, Preference> {
            val binding = ItemPreferenceEmailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PreferenceEmailViewHolder(binding) as PreferenceViewHolder<ViewBinding, Preference>
        }
    }

}
