/*
 * Holds its own member list and binds each row's name and circular avatar. swap replaces that
 * list, then either redraws everything or lets DiffUtil work out the moves, inserts, removals and
 * changes between the old and new lists.
 */
package io.brasarel.chat_ui.members.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.chat_ui.R
import io.brasarel.sdk.messaging.db.views.Member
import io.kit.base.glide.loadCircleAvatar

/** The rows of a chat's members: avatar and name; a tap hands the member on. */
class MembersAdapter : RecyclerView.Adapter<MembersAdapter.VH>() {

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.avatar)
        val name: TextView = view.findViewById(R.id.name)
    }

    private var items: List<Member> = emptyList()
    /**
     * Defaults to a no-op, so taps before a listener is set do nothing.
     */
    private var onItemClick: (Member) -> Unit = {}

    fun setOnItemClickListener(listener: (Member) -> Unit) {
        onItemClick = listener
    }

    /** Shows [list]; with [animate] the rows that changed move, else the whole list is redrawn. */
    fun swap(list: List<Member>, animate: Boolean) {
        val old = items
        items = list
        // The list is replaced before any notification, so rebinding reads the new items. The
        // early return skips the diff.
        if (!animate) return notifyDataSetChanged()
        // The diff is computed at once on the calling thread, so a long list costs its time there.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = list.size
            // Rows count as the same member when their ids match, whatever else changed.
            // areContentsTheSame then uses == on the members to decide whether the row is rebound.
            override fun areItemsTheSame(o: Int, n: Int) = old[o].id == list[n].id
            override fun areContentsTheSame(o: Int, n: Int) = old[o] == list[n]
        }).dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VH(LayoutInflater.from(parent.context).inflate(R.layout.view_participant, parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        val member = items[position]
        holder.name.text = member.name
        holder.avatar.loadCircleAvatar(member.name, member.avatar, true)
        // The lambda reads onItemClick when tapped, so a listener set after binding still gets the
        // tap.
        holder.itemView.setOnClickListener { onItemClick(member) }
    }
}
