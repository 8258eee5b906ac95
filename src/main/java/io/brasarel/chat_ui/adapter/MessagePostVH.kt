/*
 * Binds a chat message that carries a shared post, filling the sender row from the message and a
 * post preview from its attachment. The adapter calls fill, setAttachment, setShowDate, setType
 * and showTime on the same holder. Only the message text view must exist in the layout. All other
 * views are looked up as nullable and skipped when absent, so one class serves layouts with or
 * without them. setType sets avatar and author visibility from the message's place in a run of
 * consecutive messages.
 */
package io.brasarel.chat_ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import io.kit.base.extentions.visible
import io.kit.base.glide.loadImage
import io.brasarel.chat_ui.MessageDateFormatter
import io.brasarel.chat_ui.R
import io.brasarel.sdk.messaging.db.tables.TableAttachment
import io.brasarel.sdk.messaging.db.views.ViewFullMessage
import java.util.Date

class MessagePostVH(itemView: View) : BaseVH(itemView) {
    /**
     * The `!!` makes construction throw when the inflated layout lacks tvMessageText.
     */
    private val mMessageText: TextView = find(R.id.tvMessageText)!!
    private val mMessageFullDate: TextView? = find(R.id.tvMessageDate)
    private val mMessageTimestamp: TextView? = find(R.id.tvMessageTimestamp)
    private val mMessageAuthor: TextView? = find(R.id.tvMessageAuthor)
    private val mMessageAvatar: ImageView? = find(R.id.imUserAvatar)

    //attachment
    private val mPreviewImage: ImageView? = find(R.id.imPostPreview)
    private val mPostAvatar: ImageView? = find(R.id.imPostAvatar)
    private val mPostVideo: ImageView? = find(R.id.imPostVideo)
    private val mSourceText: TextView? = find(R.id.tvPostSource)
    private val mPostOrigin: TextView? = find(R.id.tvPostOrigin)
    private val mTitleText: TextView? = find(R.id.tvPostTitle)
    private val mShortText: TextView? = find(R.id.tvPostText)
    private val mPostAuthor: TextView? = find(R.id.tvPostAuthor)

    /**
     * The holder itself is the click listener, so BaseVH must implement View.OnClickListener for
     * these taps to reach it.
     */
    init {
        mMessageAuthor?.setOnClickListener(this)
        mMessageAvatar?.setOnClickListener(this)
    }

    /**
     * Visibility follows the text: null or "" clears the view and hides it, while any non-empty
     * string shows it.
     */
    private fun setTextOrCollapse(textView: TextView?, text: String?) {
        textView?.text = text
        textView?.visible(!text.isNullOrEmpty())
    }

    override fun fill(item: ViewFullMessage) {
        super.fill(item)
        setTextOrCollapse(mMessageText, item.text)
        // Date expects milliseconds, so timetoken is in units 10,000 times finer. For example,
        // 17000000000000000 / 10000 gives 1700000000000 ms.
        mMessageTimestamp?.text = MessageDateFormatter.format("HH:mm", Date(item.timetoken / 10000))
    }

    override fun setAttachment(attachment: TableAttachment?) {
        // With no attachment, the post views are not touched at all.
        attachment ?: return
        mPreviewImage?.apply { loadImage(attachment.image?.url, true) }
        mPostAvatar?.apply { loadImage(attachment.avatar?.url) }
        mPostVideo?.apply { loadImage(attachment.video?.thumb) }

        setTextOrCollapse(mSourceText, attachment.source)
        setTextOrCollapse(mTitleText, attachment.title)
        setTextOrCollapse(mPostAuthor, attachment.quote?.person)
        setTextOrCollapse(mShortText, attachment.text)
        // This is set only when a quote exists, as "@handle via source". Without a quote it is
        // cleared to "" but not hidden.
        mPostOrigin?.text =
            attachment.quote?.let { "@${attachment.quote?.handle} via ${attachment.quote?.source}" } ?: ""
    }

    override fun setShowDate(show: Boolean) {
        mMessageFullDate?.visible(show)
    }

    /**
     * Single shows both avatar and author. Start shows only the author. Middle shows neither. End
     * shows only the avatar. INVISIBLE keeps the avatar's space so text stays aligned, while GONE
     * removes the author line entirely.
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
