/*
 * Binds a user's chat bubble. It sets the author's avatar and name, HTML message text with links,
 * a short timestamp and a full date, bubble colors by direction, and the visibility of the
 * timestamp, date header, unread separator, author and avatar. Views looked up as nullable may be
 * missing from a layout and are skipped through safe calls. setGroup reads the style property,
 * which must be assigned before setGroup is called.
 */
package io.kit.uimessages.adapter.vh

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.kit.base.LinkUtil
import io.kit.base.glide.loadCircleAvatar
import io.kit.uimessages.R
import io.kit.uimessages.adapter.MessageAdapter
import io.kit.uimessages.utils.DateUtil
import io.kit.uimessages.utils.drawing
import io.kit.uimessages.utils.fromHtml
import io.kit.uimessages.utils.visible
import io.kit.uimessages.view.UIAuthor
import io.kit.uimessages.view.UIMessage

open class BaseUserMessageVH(itemView: View) : BaseMessageVH(itemView) {

    // views
    private val mAvatar = itemView.findViewById<ImageView?>(R.id.messageAvatarIm)
    private val mStatus = itemView.findViewById<ImageView?>(R.id.messageStatusIm)
    private val mAuthor = itemView.findViewById<TextView?>(R.id.messageAuthorTv)
    protected val mText = itemView.findViewById<TextView>(R.id.messageTextTv)
    private val mTimestamp = itemView.findViewById<TextView>(R.id.messageTimestampTv)
    private val mBubble = itemView.findViewById<View>(R.id.messageBubble)
    private val mFullDate = itemView.findViewById<TextView>(R.id.messageFullDateTv)
    private val mFullDateView = itemView.findViewById<View>(R.id.messageFullDateView)
    private val mUnreadSeparator = itemView.findViewById<View?>(R.id.messageUnreadView)

    override fun bindAuthor(author: UIAuthor?) {
        // Returns at once for a null author, changing no views.
        if (author == null) return

        mAvatar?.loadCircleAvatar(author.name, author.avatar, true)
        mAuthor?.text = author.name
        // The seen icon is set every time here, so setMessageSeen must run after this call for the
        // sent icon to show.
        mStatus?.setImageResource(R.drawable.messaging_state_seen)
    }

    override fun bindMessage(message: UIMessage) {
        mText.text = message.text.fromHtml(false)
        // Link taps go to bridge.onUserClick. Long presses on the text reach onLongClick with the
        // text view as v.
        LinkUtil.applyAll(mText) { bridge?.onUserClick(it) }
        mText.setOnLongClickListener(this)

        // HH:mm gives hours on a 24-hour clock plus minutes. The full date is the weekday name, a
        // comma, then day.month.year.
        mTimestamp.text = DateUtil.format(message.created, "HH:mm")
        mFullDate.text = DateUtil.format(message.created, "EEEE', 'dd.MM.yyyy")

        // Taps on the avatar and author reach onClick with their own view as v, while taps on the
        // row pass itemView.
        mAvatar?.setOnClickListener(this)
        mAuthor?.setOnClickListener(this)
    }

    override fun expanded(expanded: Boolean) {
        when {
            expanded -> {
                mTimestamp.visibility = View.VISIBLE
            }
            !expanded -> {
                mTimestamp.visibility = View.GONE
            }
        }
    }

    override fun setDirection(style: Direction) {
        when (style) {
            Direction.InMessage -> {
                mBubble.setBackgroundResource(R.drawable.messaging_shape_message_in)
                mText.setTextColor(ContextCompat.getColor(itemView.context, R.color.brasarel_message_bubble_in_contrast))
            }
            Direction.OutMessage -> {
                mBubble.setBackgroundResource(R.drawable.messaging_shape_message_out)
                mText.setTextColor(ContextCompat.getColor(itemView.context, R.color.brasarel_message_bubble_out_contrast))
            }
            // Default removes the bubble background and uses black text in place of a themed
            // color.
            Direction.Default -> {
                mBubble.background = null
                mText.setTextColor(Color.BLACK)
            }
        }
    }

    override fun setDisplayDate(displayDate: Boolean) {
        mFullDateView.visible(displayDate)
    }

    override fun setDisplayUnreadSeparator(displayUnreadSeparator: Boolean) {
        mUnreadSeparator?.visible(displayUnreadSeparator)
    }

    override fun setGroup(showAuthor: Boolean, showAvatar: Boolean) {
        // Group follows the flags, with the avatar toggled through drawing. Direct hides the
        // author and avatar whatever the flags say.
        when (style) {
            MessageAdapter.Stype.Group -> {
                mAuthor?.visible(showAuthor)
                mAvatar?.drawing(showAvatar)
            }
            MessageAdapter.Stype.Direct -> {
                mAuthor?.visible(false)
                mAvatar?.visible(false)
            }
        }
    }

    override fun setMessageSeen(seen: Boolean) {
        if (seen) {
            mStatus?.setImageResource(R.drawable.messaging_state_seen)
        } else {
            mStatus?.setImageResource(R.drawable.messaging_state_sent)
        }
    }

    override fun setupClicker(clicker: View.OnClickListener) {
        itemView.setOnClickListener(clicker)
    }

    override fun setupClickerLong(clicker: View.OnLongClickListener) {
        itemView.setOnLongClickListener(clicker)
    }
}
