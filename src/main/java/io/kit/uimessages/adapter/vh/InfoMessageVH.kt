/*
 * Binds informational messages by rendering their HTML text and a full date line. It leaves
 * author, direction, seen state, grouping and expansion as no-ops. Date and unread-separator flags
 * only toggle the visibility of their views. Both click listeners go on the whole row. The class
 * is open so subclasses can build on this binding.
 */
package io.kit.uimessages.adapter.vh

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import io.kit.uimessages.R
import io.kit.uimessages.utils.DateUtil
import io.kit.uimessages.utils.fromHtml
import io.kit.uimessages.utils.visible
import io.kit.uimessages.view.UIAuthor
import io.kit.uimessages.view.UIMessage

internal open class InfoMessageVH(itemView: View) : BaseMessageVH(itemView) {
    private val mText: TextView = itemView.findViewById(R.id.messageTextTv)
    private val mFullDate: TextView = itemView.findViewById(R.id.messageFullDateTv)
    private val mFullDateView: View = itemView.findViewById(R.id.messageFullDateView)
    /**
     * Nullable because the layout may lack this view. Setting the unread separator then does
     * nothing instead of failing.
     */
    private val mUnreadSeparator: View? = itemView.findViewById(R.id.messageUnreadView)

    override fun bindMessage(message: UIMessage) {
        mText.text = message.text.fromHtml()
        // The quoted ', ' is literal text, so the weekday name is followed by a comma and space,
        // then the day, month and four-digit year separated by dots.
        mFullDate.text = DateUtil.format(
                message.created,
                "EEEE', 'dd.MM.yyyy"
        )
    }

    @SuppressLint("SetTextI18n")
    override fun bindAuthor(author: UIAuthor?) {}

    override fun setDirection(direction: Direction) {}

    override fun setDisplayDate(displayDate: Boolean) {
        mFullDateView.visible(displayDate)
    }

    override fun setDisplayUnreadSeparator(displayUnreadSeparator: Boolean) {
        mUnreadSeparator?.visible(displayUnreadSeparator)
    }

    // UNSUPPORTED ACTIONS
    override fun setMessageSeen(isSeen: Boolean) {
        // ignore. No read by info messages
    }

    /**
     * Attached to itemView, so a tap anywhere on the row fires it, not only on the text.
     */
    override fun setupClicker(clicker: View.OnClickListener) {
        itemView.setOnClickListener(clicker)
    }

    override fun setupClickerLong(clicker: View.OnLongClickListener) {
        itemView.setOnLongClickListener(clicker)
    }

    override fun setGroup(isGroup: Boolean, isFirst: Boolean) {
        // ignore. No group for info messages
    }

    override fun expanded(isExpanded: Boolean) {}
}
