/*
 * Shows a list of Preference items in a RecyclerView, using one of seven holder classes per row.
 * getItemViewType turns each item's Preference subtype into an int code, and onCreateViewHolder
 * turns that code back into the matching holder factory. onBindViewHolder then hands the item at
 * that position to the holder. submitData replaces the whole list, and the constructor's
 * deactivate-account callback goes only to the deactivate-account holder.
 */
package io.brasarel.app.ui.settings.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import io.brasarel.app.v2.presentation.ui.settings.Preference

class PreferenceAdapter(private val onDeactivateAccount: () -> Unit) :
    RecyclerView.Adapter<PreferenceViewHolder<ViewBinding, Preference>>() {

    /**
     * Each code must appear both in getItemViewType and in onCreateViewHolder; a code with no
     * branch in onCreateViewHolder ends in the error call there.
     */
    companion object {
        private const val TYPE_EMAIL = 1
        private const val TYPE_LINK = 2
        private const val TYPE_BUILD_INFO = 3
        private const val TYPE_DEACTIVATE_ACCOUNT = 4
        private const val TYPE_INVITE = 5
        private const val TYPE_NOTIFICATIONS = 6
        private const val TYPE_CHANNEL_NOTIFICATIONS = 7
    }

    /**
     * Owned by the adapter: submitData copies the elements in, so changing the caller's list later
     * has no effect until it is submitted again.
     */
    private val data: MutableList<Preference> = ArrayList()

    override fun getItemCount(): Int = data.size

    /**
     * The when has no else branch, so a new Preference subtype won't compile until it gets a code
     * here.
     */
    override fun getItemViewType(position: Int): Int =
        when (data[position]) {
            is Preference.Email -> TYPE_EMAIL
            is Preference.Link -> TYPE_LINK
            Preference.BuildInfo -> TYPE_BUILD_INFO
            Preference.DeactivateAccount -> TYPE_DEACTIVATE_ACCOUNT
            Preference.InviteFriends -> TYPE_INVITE
            Preference.Notification -> TYPE_NOTIFICATIONS
            is Preference.ChannelNotifications -> TYPE_CHANNEL_NOTIFICATIONS
        }

    @SuppressLint("NotifyDataSetChanged")
    fun submitData(items: List<Preference>) {
        data.clear()
        data.addAll(items)
        // Every row is rebound, because the old and new lists are not compared item by item.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder<ViewBinding, Preference>, position: Int) {
        // Each holder was cast to a Preference-typed holder without a check, so this works only
        // because each holder receives items of the subtype its view type was chosen for.
        holder.bind(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreferenceViewHolder<ViewBinding, Preference> =
        when (viewType) {
            TYPE_EMAIL -> PreferenceEmailViewHolder.create(parent)
            TYPE_LINK -> PreferenceLinkViewHolder.create(parent)
            TYPE_BUILD_INFO -> PreferenceBuildInfoViewHolder.create(parent)
            TYPE_DEACTIVATE_ACCOUNT -> PreferenceDeactivateAccountViewHolder.create(parent, onDeactivateAccount)
            TYPE_INVITE -> PreferenceInviteViewHolder.create(parent)
            TYPE_NOTIFICATIONS -> PreferenceNotificationsViewHolder.create(parent)
            TYPE_CHANNEL_NOTIFICATIONS -> PreferenceChannelsNotificationsViewHolder.create(parent)
            else -> error("Unknown view type")
        }


}
