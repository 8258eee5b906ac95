/*
 * Shows the fixed deactivate-account row and forwards taps to the callback the adapter was given,
 * so the deactivation flow itself belongs to whoever built the adapter. The item carries no data,
 * and the title comes from a string resource.
 */
package io.brasarel.app.ui.settings.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import io.brasarel.app.R
import io.brasarel.app.databinding.ItemPreferenceDeactivateBinding
import io.brasarel.app.v2.presentation.ui.settings.Preference

class PreferenceDeactivateAccountViewHolder(
    binding: ItemPreferenceDeactivateBinding,
    private val onDeactivateAccount: () -> Unit,
) :
    PreferenceViewHolder<ItemPreferenceDeactivateBinding, Preference.DeactivateAccount>(binding) {

    @SuppressLint("SetTextI18n")
    override fun bind(item: Preference.DeactivateAccount) {
        with(binding) {
            title.setText(R.string.settings_deactivate_account)
            root.setOnClickListener {
                onDeactivateAccount()
            }
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            onDeactivateAccount: () -> Unit,
        ): PreferenceViewHolder<ViewBinding, Preference> {
            val binding = ItemPreferenceDeactivateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // The cast is unchecked; it is valid only while the adapter binds DeactivateAccount
            // items to holders from this factory.
            return PreferenceDeactivateAccountViewHolder(binding, onDeactivateAccount)
                    as PreferenceViewHolder<ViewBinding, Preference>
        }
    }

}
