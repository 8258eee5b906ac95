/*
 * Shows Channel items in a RecyclerView, one channel-with-image row each, and reports taps through
 * onSelected. DIFFER lets the base ListAdapter work out list updates: it matches rows by id and
 * redraws a row only when the two Channel values are not equal.
 */
package io.brasarel.app.ui.start.channels.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import io.brasarel.app.databinding.ListItemStartChannelWithImageBinding
import io.brasarel.base.adapters.list.ListAdapter
import io.brasarel.base.adapters.list.ListVH
import io.brasarel.sdk.domain.entity.Channel

class ChannelsAdapter(
    private val onSelected: (channel: Channel) -> Unit
) : ListAdapter<ListVH<Channel>, Channel>(DIFFER) {

    companion object {
        val DIFFER: DiffUtil.ItemCallback<Channel> = object : DiffUtil.ItemCallback<Channel>() {
            override fun areContentsTheSame(oldItem: Channel, newItem: Channel): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: Channel, newItem: Channel): Boolean {
                // Identity is the id alone, so a channel whose other fields change keeps its row
                // and is only rebound.
                return oldItem.id == newItem.id
            }
        }
    }

    override fun onBindViewHolder(holder: ListVH<Channel>, position: Int) {
        super.onBindViewHolder(holder, position)

        val item = getItem(position)
        // The listener captures the item bound at this position, and each rebind replaces it, so a
        // recycled row reports the channel it now shows.
        holder.itemView.setOnClickListener {
            onSelected(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListVH<Channel> {
        val inflater = LayoutInflater.from(parent.context)
        return ChannelWithImageVH(
            ListItemStartChannelWithImageBinding.inflate(inflater, parent, false).root
        )
    }

}
