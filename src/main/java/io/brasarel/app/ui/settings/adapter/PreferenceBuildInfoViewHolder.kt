/*
 * Shows the build-info row as the app name from resources plus a fixed second line; it reads
 * nothing from the BuildInfo item and sets no click handler.
 */
package io.brasarel.app.ui.settings.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import io.brasarel.app.R
import io.brasarel.app.databinding.ItemPreferenceAppInfoBinding
import io.brasarel.app.v2.presentation.ui.settings.Preference

class PreferenceBuildInfoViewHolder(binding: ItemPreferenceAppInfoBinding) :
    PreferenceViewHolder<ItemPreferenceAppInfoBinding, Preference.BuildInfo>(binding) {
    @SuppressLint("SetTextI18n")
    override fun bind(item: Preference.BuildInfo) {
        with(binding) {
            // The text is joined in code rather than taken from one resource string, which is what
            // the SetTextI18n suppression covers.
            title.text = title.context.getString(R.string.appstore_name) + "\n2018003403(2018003403)"
        }
    }

    companion object {
        fun create(parent: ViewGroup): PreferenceViewHolder<ViewBinding, Preference> {
            val binding = ItemPreferenceAppInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // The cast is unchecked because of type erasure; it holds only while the adapter binds
            // BuildInfo items to holders made here.
            return PreferenceBuildInfoViewHolder(binding)
                    as PreferenceViewHolder<ViewBinding, Preference>
        }
    }

}
