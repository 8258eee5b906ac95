/*
 * Feeds a RecyclerView a chat list kept newest-first: new messages go in at index 0, and index
 * plus one is the older neighbour. Messages, authors, per-message attachments and expanded message
 * ids are held separately and joined by message id at bind time. Each row's view type packs an
 * outer layout and an inner content layout, and view holder creation unpacks them. Binding then
 * works out grouping, side, date header and read markers from the neighbours and two stored
 * message ids. Clicks come back through the bridge on attached holders and go to MessageClicker or
 * the long-press listener.
 */
package io.kit.uimessages.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import io.kit.base.extentions.isEmoji
import io.kit.uimessages.R
import io.kit.uimessages.adapter.attachments.AttachmentArticleHolder
import io.kit.uimessages.adapter.attachments.AttachmentImageHolder
import io.kit.uimessages.adapter.attachments.AttachmentSocialHolder
import io.kit.uimessages.adapter.attachments.AttachmentTextHolder
import io.kit.uimessages.adapter.attachments.AttachmentVideoHolder
import io.kit.uimessages.adapter.vh.AttachmentMessageViewHolder
import io.kit.uimessages.adapter.vh.BaseMessageVH
import io.kit.uimessages.adapter.vh.InfoMessageVH
import io.kit.uimessages.adapter.vh.TextMessageViewHolder
import io.kit.uimessages.utils.scrollToPositionWithOffset
import io.kit.uimessages.view.UIAttachment
import io.kit.uimessages.view.UIAuthor
import io.kit.uimessages.view.UIMessage
import java.util.Calendar
import java.util.Date

class MessageAdapter(private var style: Stype) : RecyclerView.Adapter<BaseMessageVH>(), ItemClickBridge {
    private val mMessages: MutableList<UIMessage> = mutableListOf()
    private val mAuthors: MutableList<UIAuthor> = mutableListOf()
    /**
     * One attachment per message id; a later one for the same id replaces it, and one may be
     * stored before its message arrives.
     */
    private val mAttachments: MutableMap<Long, UIAttachment> = hashMapOf()
    /**
     * Keyed by message id rather than position, so expansion survives insertions that shift rows.
     */
    private val mExpandedItems = mutableSetOf<Long>()

    private var mUserId: Long = 1

    private var mRecyclerView: RecyclerView? = null
    private var mClicker: MessageClicker? = null
    /**
     * Minus one marks no message; the unread separator is drawn only on the row whose id equals
     * this.
     */
    private var lastReadByMeMessageId: Long = -1L
    /**
     * Every row with an id at or below this is shown as seen, so with minus one no row with a
     * non-negative id is.
     */
    private var lastReadByOthersMessageId: Long = -1L
    var onMessageSelectedListener: ((View, Pair<UIMessage, UIAttachment?>) -> Unit)? = null

    enum class Stype {
        Group,
        Direct
    }

    init {
        // Row ids come from messageId, so message ids must be unique; this has to run before the
        // adapter gets observers, which is why it is in the constructor.
        setHasStableIds(true)
    }

    fun addAttachment(attachment: UIAttachment) {
        mAttachments[attachment.messageId] = attachment

        // A message not yet in the list gets no notification; its row picks the attachment up when
        // it is bound later.
        val index = mMessages.indexOfFirst { it.messageId == attachment.messageId }
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    fun addAttachments(attachments: List<UIAttachment>) {
        for (attachment in attachments) {
            mAttachments[attachment.messageId] = attachment
        }

        // A set keeps each membership test constant-time; each row whose message got an attachment
        // is rebound, which also recomputes its view type.
        val messageIds = attachments.map { attachment -> attachment.messageId }.toSet()
        mMessages.mapIndexedNotNull { index, message ->
            if (message.messageId in messageIds) index else null
        }.forEach { index ->
            notifyItemChanged(index)
        }
    }

    fun addMessage(message: UIMessage) {
        mMessages.add(0, message)
        notifyItemInserted(0)
        // The previous newest row now has a newer neighbour, so its group-end flag must be
        // recomputed; a first message has none.
        if (mMessages.size > 1) notifyItemChanged(1)
    }

    fun count(block: (UIMessage) -> Boolean): Int = mMessages.count(block)

    fun getItem(position: Int): UIMessage = mMessages[position]

    override fun getItemCount(): Int = mMessages.size

    /**
     * Stable ids let RecyclerView match rows across notifyDataSetChanged by message rather than by
     * position.
     */
    override fun getItemId(position: Int): Long = mMessages[position].messageId

    // High 16 bits select the row layout, low 16 bits the content sub-layout
    override fun getItemViewType(position: Int): Int {
        // An outgoing image attachment gives (2 shl 16) or 6 = 131078, an incoming text gives
        // 65538, and an info row gives 1. An attachment message whose attachment is not yet stored
        // uses 3, so the row switches holder once addAttachment notifies it.
        val message = mMessages[position]
        return (when (message.type) {
            UIMessage.Type.Info -> 0
            UIMessage.Type.Text,
            UIMessage.Type.Attachment -> if (message.authorId == mUserId) 2 else 1
        } shl 16) or when (message.type) {
            UIMessage.Type.Info -> 1
            UIMessage.Type.Text -> 2
            UIMessage.Type.Attachment -> {
                when (mAttachments[message.messageId]?.type) {
                    null, UIAttachment.Type.Story -> 3
                    UIAttachment.Type.Article     -> 4
                    UIAttachment.Type.Quote       -> 5
                    UIAttachment.Type.Image       -> 6
                    UIAttachment.Type.Video       -> 7
                    UIAttachment.Type.Text        -> 8
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The cast throws unless the item animator is a SimpleItemAnimator; turning off change
        // animations makes notifyItemChanged rebind in place instead of crossfading two holders.
        mRecyclerView = recyclerView
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    override fun onBindViewHolder(holder: BaseMessageVH, position: Int) {
        val message = mMessages[position]
        val attachment = mAttachments[message.messageId]
        val author = mAuthors.firstOrNull { it.id == message.authorId }

        // Index minus one is the newer neighbour and plus one the older, because the list is
        // newest-first.
        val prevMessage = mMessages.getOrNull(position - 1)
        val nextMessage = mMessages.getOrNull(position + 1)


        // The older neighbour decides where a run of same-author messages starts, and the newer
        // one decides where it ends.
        val isGroupStart = isStartGroup(message, nextMessage)
        val isGroupEnd = isEndGroup(message, prevMessage)

        // Emoji-only text in a text holder ignores the author and uses Default, and info rows
        // always do.
        val direction = if (isEmoji(message.text) && holder is TextMessageViewHolder) {
            BaseMessageVH.Direction.Default
        } else {
            when {
                message.type == UIMessage.Type.Info -> BaseMessageVH.Direction.Default
                mUserId == message.authorId         -> BaseMessageVH.Direction.OutMessage
                else                                -> BaseMessageVH.Direction.InMessage
            }
        }

        // A date is shown when the older neighbour falls on another calendar day, and always on
        // the oldest row, which has no older neighbour.
        val displayDate = !isSameDate(message.created, nextMessage?.created)
        val displayIsSeenByMe = message.messageId == lastReadByMeMessageId
        val displayIsSeenByOthers = message.messageId <= lastReadByOthersMessageId

        // Style is set on every bind so that a setStyle call reaches rows that already exist.
        holder.style = style
        holder.bindMessage(message)
        holder.bindAttachment(attachment)
        holder.bindAuthor(author)
        holder.expanded(mExpandedItems.contains(message.messageId))

        holder.setGroup(isGroupStart, isGroupEnd)
        holder.setDirection(direction)
        holder.setDisplayDate(displayDate)
        holder.setDisplayUnreadSeparator(displayIsSeenByMe)
        holder.setMessageSeen(displayIsSeenByOthers)
    }

    /**
     * Splits the packed type from getItemViewType, so 131078 becomes group 2 and content type 6.
     */
    override fun onCreateViewHolder(parent: ViewGroup, header: Int): BaseMessageVH {
        return onCreateViewHolder(parent, header shr 16, 0xFFFF and header)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        mRecyclerView = null
    }

    override fun onItemClick(view: View, position: Int) {
        val message = mMessages[position]
        when (view.id) {
            R.id.attachmentPreviewIm,
            R.id.attachment,
            R.id.attachment_read_more -> {
                // Attachment taps are dropped when no attachment is stored; isPreview is true only
                // for the preview image.
                val attachment = mAttachments[message.messageId] ?: return
                mClicker?.onAttachmentClick(attachment, view.id == R.id.attachmentPreviewIm)
            }
            R.id.messageAuthorTv,
            R.id.messageAvatarIm      -> mClicker?.onUserClicked(message.authorId)
            else                      -> {
                // Any other view toggles expansion. The expand payload still reaches the
                // two-argument onBindViewHolder, since no payload overload exists, so the row is
                // fully rebound.
                if (mExpandedItems.contains(message.messageId)) {
                    mExpandedItems.remove(message.messageId)
                } else {
                    mExpandedItems.add(message.messageId)
                }
                notifyItemChanged(position, "expand")
            }
        }
    }

    override fun onItemClickLong(view: View, position: Int): Boolean {
        // Without a listener the long press is not consumed, because false goes back to the view.
        val listener = onMessageSelectedListener ?: return false
        val message = mMessages[position]
        val attachment = mAttachments[message.messageId]

        listener.invoke(view, Pair(message, attachment))
        return true
    }

    override fun onUserClick(userId: Long) {
        mClicker?.onUserClicked(userId)
    }

    override fun onViewAttachedToWindow(holder: BaseMessageVH) {
        // The bridge is set only while the holder is on screen and cleared on detach, so
        // off-screen holders report no clicks.
        holder.bridge = this
    }

    override fun onViewDetachedFromWindow(holder: BaseMessageVH) {
        holder.bridge = null
    }

    fun scrollLastUnreadMessage() {
        // Walks from the end toward index 0. After previous() returns the match, nextIndex() is
        // that match's index, and -1 means no row equals the marker.
        val index = mMessages.listIterator(mMessages.size).run {
            while (hasPrevious()) {
                if (previous().messageId == lastReadByMeMessageId) {
                    return@run nextIndex()
                }
            }
            -1
        }
        // Index 0, the newest row, gives no scroll, and neither does a missing RecyclerView.
        if (index > 0) {
            mRecyclerView?.scrollToPositionWithOffset(index, 100)
        }
    }

    fun setLastReadMessageId(messageId: Long, notifyViews: Boolean = false) {
        // Each match overwrites the marker, because returning from the lambda only moves on to the
        // next element. So the highest-index message from another author with an id above
        // messageId wins, and with no match the old marker stays.
        mMessages.forEachIndexed { index, message ->
            if (message.messageId > messageId && message.authorId != mUserId) {
                lastReadByMeMessageId = message.messageId
                return@forEachIndexed
            }
        }
        // Callers can skip the refresh and apply it together with a later update.
        if (notifyViews) {
            notifyDataSetChanged()
        }
    }

    fun setLastSeenMessageId(messageId: Long, notifyViews: Boolean = false) {
        lastReadByOthersMessageId = messageId
        if (notifyViews) {
            notifyDataSetChanged()
        }
    }

    fun setMClicker(clicker: MessageClicker?) {
        mClicker = clicker
    }

    fun setStyle(st: Stype) {
        style = st
        notifyDataSetChanged()
    }

    /**
     * No refresh follows, yet view types and direction depend on this value, so existing rows keep
     * their old layout until they are rebound.
     */
    fun setUserId(userId: Long) {
        this.mUserId = userId
    }

    fun setup(messages: List<UIMessage>, users: List<UIAuthor>) {
        // calculateDiff runs synchronously and its callback reads mMessages, so the lists are
        // swapped only after it returns. The swap comes before dispatchUpdatesTo, so the notified
        // binds read the new data.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            // Contents compare with UIMessage equality, while identity compares messageId only.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                mMessages[oldItemPosition] == messages[newItemPosition]

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                mMessages[oldItemPosition].messageId == messages[newItemPosition].messageId

            override fun getNewListSize() = messages.size
            override fun getOldListSize() = mMessages.size
        }).also { result ->
            mMessages.clear()
            mMessages.addAll(messages)
            mAuthors.clear()
            mAuthors.addAll(users)
            result.dispatchUpdatesTo(this)
        }
    }

    private fun onCreateViewHolder(
        parent: ViewGroup,
        group: Int,
        viewType: Int
    ): BaseMessageVH {
        // Outer layout from the high half: 0 info, 1 incoming, 2 outgoing.
        val groupView = when (group) {
            0 -> R.layout.messaging_list_item_info_message
            1 -> R.layout.messaging_list_item_text_message_in
            2 -> R.layout.messaging_list_item_text_message_out
            else -> throw IllegalStateException("Unknown view type")
        }

        // Info rows, type 1, have no content layout; every other content layout is inflated into
        // the outer view's attachmentContainer.
        val subView: Int? = when (viewType) {
            1 -> null
            2 -> R.layout.messaging_subitem_message
            3 -> R.layout.messaging_subitem_attachment
            4 -> R.layout.messaging_subitem_article
            5 -> R.layout.messaging_subitem_social
            6 -> R.layout.messaging_subitem_image
            7 -> R.layout.messaging_subitem_video
            8 -> R.layout.messaging_subitem_text
            else -> throw IllegalStateException("Unknown view sub type")
        }

        val view = inflate(parent, groupView)
        if (subView != null) {
            view.inflateInto(subView, R.id.attachmentContainer)
        }

        return when (viewType) {
            1    -> InfoMessageVH(view)
            2    -> TextMessageViewHolder(view)
            // Type 3 covers a story attachment, or one not stored yet, and has no content holder.
            3    -> AttachmentMessageViewHolder(view, null)
            4    -> AttachmentMessageViewHolder(view, AttachmentArticleHolder(view))
            5    -> AttachmentMessageViewHolder(view, AttachmentSocialHolder(view))
            6    -> AttachmentMessageViewHolder(view, AttachmentImageHolder(view))
            7    -> AttachmentMessageViewHolder(view, AttachmentVideoHolder(view))
            8    -> AttachmentMessageViewHolder(view, AttachmentTextHolder(view))
            else -> throw IllegalStateException("Unknown view type")
        }.also {
            it.style = style
        }
    }

    interface MessageClicker {
        fun onAttachmentClick(attachment: UIAttachment, isPreview: Boolean)
        fun onUserClicked(user: Long)
    }

    companion object {
        /**
         * One Calendar is shared by every adapter and mutated by isSameDate, so calls must not
         * overlap across threads.
         */
        private val callendar= Calendar.getInstance()
        private fun inflate(parent: ViewGroup, resId: Int): View {
            // attachToRoot false gives the view the parent's layout params without adding it,
            // since RecyclerView adds rows itself.
            return LayoutInflater.from(parent.context).inflate(resId, parent, false)
        }

        private fun View.inflateInto(resId: Int, containerId: Int) {
            val container = findViewById<ViewGroup>(containerId)
            // Passing the container as root attaches the content layout inside it.
            View.inflate(context, resId, container)
        }

        fun isEndGroup(m: UIMessage, next: UIMessage?) : Boolean {
            // True when there is no newer neighbour or it has another author.
            return !(next != null && m.authorId == next.authorId)
        }

        fun isStartGroup(m: UIMessage, prev: UIMessage?) : Boolean {
            // True when there is no older neighbour, its author differs, or it is an info row, so
            // a run restarts after each info message.
            return prev == null || m.authorId != prev.authorId || prev.type == UIMessage.Type.Info
        }

        private fun isSameDate(d1: Date, d2: Date?) : Boolean {
            // A missing neighbour counts as a different day.
            d2 ?: return false
            callendar.time = d1
            // Compares day-of-year and year in the default time zone; day alone would match the
            // same date in different years.
            val day = callendar.get(Calendar.DAY_OF_YEAR)
            val year = callendar.get(Calendar.YEAR)
            callendar.time = d2
            val day2 = callendar.get(Calendar.DAY_OF_YEAR)
            val year2 = callendar.get(Calendar.YEAR)

            return day == day2 && year == year2
        }

    }
}
