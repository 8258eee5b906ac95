/*
 * Binds a plain text chat message with its text, author name, 12-hour time, circular avatar and,
 * for the user's own messages, a sent or seen status icon. The adapter calls fill, then setType
 * and showTime. setType uses the message's place in a run of consecutive messages to decide
 * whether the avatar and author appear. Only the text view is required in the layout, and every
 * other view is optional.
 */
package io.brasarel.chat_ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import io.kit.base.extentions.visible
import io.kit.base.glide.loadCircleAvatar
import io.brasarel.chat_ui.MessageDateFormatter
import io.brasarel.chat_ui.R
import io.brasarel.chat_ui.util.formatTextMessage
import io.brasarel.sdk.messaging.db.views.ViewFullMessage
import java.util.Date

class MessageTextVH(itemView: View) : BaseVH(itemView) {

    private val mMessageText: TextView = find(R.id.tvMessageText)!!
    private val mMessageTimestamp: TextView? = find(R.id.tvMessageTimestamp)
    private val mMessageAuthor: TextView? = find(R.id.tvMessageAuthor)
    private val mMessageAvatar: ImageView? = find(R.id.imUserAvatar)
    private val mMessageStatus: ImageView? = find(R.id.imMessageStatus)

    init {
        mMessageAuthor?.setOnClickListener(this)
        mMessageAvatar?.setOnClickListener(this)
    }

    override fun fill(item: ViewFullMessage) {
        super.fill(item)
        mMessageText.text = formatTextMessage(item)
        mMessageAuthor?.text = item.name
        // Unlike the post holder's "HH:mm", this uses a 12-hour clock. timetoken / 10000 converts
        // it to milliseconds.
        mMessageTimestamp?.text = MessageDateFormatter.format("h:mm a", Date(item.timetoken / 10000))

        mMessageAvatar?.apply { loadCircleAvatar(item.name, item.avatar, true) }
        // The status icon is set only for self messages. A null isSeen counts as not seen and
        // shows ic_status_sent.
        if (item.self) mMessageStatus?.let {
            it.setImageResource(
                when (item.isSeen == true) {
                    true -> R.drawable.ic_status_viewed
                    false -> R.drawable.ic_status_sent
                }
            )
        }
    }

    /**
     * Mirrors the post holder: INVISIBLE hides the avatar but keeps its space, while GONE drops
     * the author line.
     */
    override fun setType(type: Type) {
        when (type) {
            Type.Single -> {
                mMessageAvatar?.visibility = View.VISIBLE
                mMessageAuthor?.visibility = View.VISIBLE
            }
            Type.Start -> {
                mMessageAvatar?.visibility = View.INVISIBLE
                mMessageAuthor?.visibility = View.VISIBLE
            }
            Type.Middle -> {
                mMessageAvatar?.visibility = View.INVISIBLE
                mMessageAuthor?.visibility = View.GONE
            }
            Type.End -> {
                mMessageAvatar?.visibility = View.VISIBLE
                mMessageAuthor?.visibility = View.GONE
            }
        }
    }

    override fun showTime(show: Boolean) {
        mMessageTimestamp?.visible(show)
    }
}
