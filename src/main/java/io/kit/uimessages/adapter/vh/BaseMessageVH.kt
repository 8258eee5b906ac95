/*
 * Abstract RecyclerView holder for chat messages. It acts as its own click and long-click listener
 * and passes each event, with the adapter position, to an optional bridge. Subclasses bind
 * message, author and attachment data and apply display state for each row.
 */
package io.kit.uimessages.adapter.vh

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.kit.uimessages.adapter.ItemClickBridge
import io.kit.uimessages.adapter.MessageAdapter
import io.kit.uimessages.view.UIAttachment
import io.kit.uimessages.view.UIAuthor
import io.kit.uimessages.view.UIMessage

abstract class BaseMessageVH(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener, View.OnLongClickListener {

    enum class Direction {
        InMessage, OutMessage, Default
    }

    // informations
    internal lateinit var style: MessageAdapter.Stype

    // listeners
    internal var bridge: ItemClickBridge? = null

    final override fun onClick(v: View) {
        bridge?.onItemClick(v, adapterPosition)
    }

    override fun onLongClick(v: View): Boolean {
        // Returns false when no bridge is set, so the long press is not consumed.
        return bridge?.onItemClickLong(v, adapterPosition) ?: false
    }

    abstract fun expanded(expanded: Boolean)

    abstract fun setupClicker(clicker: View.OnClickListener)

    abstract fun setupClickerLong(clicker: View.OnLongClickListener)

    abstract fun setGroup(showAuthor: Boolean, showAvatar: Boolean)

    abstract fun setMessageSeen(seen: Boolean)

    abstract fun setDisplayUnreadSeparator(displayUnreadSeparator: Boolean)

    abstract fun setDisplayDate(displayDate: Boolean)

    open fun setDirection(direction: Direction) {}

    open fun bindMessage(message: UIMessage) {}

    open fun bindAttachment(attachment: UIAttachment?) {}

    open fun bindAuthor(author: UIAuthor?) {}

    /**
     * This runs during base construction, before subclass properties are initialized. Overrides of
     * setupClicker and setupClickerLong may therefore use only itemView.
     */
    init {
        setupClicker(this)
        setupClickerLong(this)
    }

}
