package io.brasarel.chat_ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import io.brasarel.chat_ui.LazyProperty
import io.brasarel.sdk.messaging.db.tables.TableAttachment
import io.brasarel.sdk.messaging.db.views.ViewFullMessage
import io.brasarel.sdk.pretty
import io.brasarel.sdk.types.DB

import java.util.Calendar

class MessageAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<BaseVH>(), Clicker {
    companion object {
        private const val TYPE_IN_TEXT = 1
        private const val TYPE_OUT_TEXT = 2
        private const val TYPE_INFO = 3
        private const val TYPE_IN_POST_ARTICLE = 4
        private const val TYPE_IN_POST_SOCIAL = 5
        private const val TYPE_IN_POST_IMAGE = 6
        private const val TYPE_IN_POST_VIDEO = 7
        private const val TYPE_IN_POST_TEXT = 8
        private const val TYPE_IN_POST_UNKNOWN = 9

        private const val TYPE_OUT_POST_ARTICLE = 10
        private const val TYPE_OUT_POST_SOCIAL = 11
        private const val TYPE_OUT_POST_IMAGE = 12
        private const val TYPE_OUT_POST_VIDEO = 13
        private const val TYPE_OUT_POST_TEXT = 14
        private const val TYPE_OUT_POST_UNKNOWN = 15

        private val c1 = Calendar.getInstance()
        private val c2 = Calendar.getInstance()

        private fun sameDay(t1: Long, t2: Long): Boolean {
            c1.timeInMillis = t1 / 10000L
            c2.timeInMillis = t2 / 10000L
            return (c1[Calendar.DAY_OF_YEAR] == c2[Calendar.DAY_OF_YEAR]
                    && c1[Calendar.YEAR] == c2[Calendar.YEAR])
        }
    }

    private val mInflater = LazyProperty<LayoutInflater>()
    private val mDataSource: MutableList<ViewFullMessage> = mutableListOf()
    private val mAttachments: MutableList<TableAttachment> = mutableListOf()
    private var mRecycler: androidx.recyclerview.widget.RecyclerView? = null
    private var lastClickedItemId = -1L
    private var mLastUnreadMessageId: Long? = null

    fun addAttachment(attachment: TableAttachment) {
        mAttachments.add(attachment)
        val index = mDataSource.indexOfFirst { it.messageId == attachment.messageId }
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    fun addNewMessage(message: ViewFullMessage) {
        mDataSource.add(message)
        notifyItemInserted(mDataSource.size - 1)
        if (mDataSource.size > 1) notifyItemChanged(mDataSource.size - 2)
    }

    fun addNewMessagesToHistory(messages: List<ViewFullMessage>) {
        mDataSource.addAll(0, messages)
        notifyItemRangeInserted(0, messages.size)
    }

    fun getItemById(itemId: Int): ViewFullMessage {
        return mDataSource[itemId]
    }

    override fun getItemCount(): Int {
        return mDataSource.size
    }

    override fun getItemViewType(position: Int): Int {
        val message = mDataSource[position]
        return when {
            message.type == DB.DBMessageType.Info -> TYPE_INFO
            message.type == DB.DBMessageType.Text && message.self -> TYPE_OUT_TEXT
            message.type == DB.DBMessageType.Text && !message.self -> TYPE_IN_TEXT
            message.type == DB.DBMessageType.Post && !message.self -> {
                when (mAttachments.firstOrNull { it.messageId == message.messageId }?.type) {
                    null,
                    DB.AttachmentType.Story -> TYPE_IN_POST_UNKNOWN
                    DB.AttachmentType.Article -> TYPE_IN_POST_ARTICLE
                    DB.AttachmentType.Social -> TYPE_IN_POST_SOCIAL
                    DB.AttachmentType.Image -> TYPE_IN_POST_IMAGE
                    DB.AttachmentType.Video -> TYPE_IN_POST_VIDEO
                    DB.AttachmentType.Text -> TYPE_IN_POST_TEXT
                }
            }
            message.type == DB.DBMessageType.Post && message.self -> {
                when (mAttachments.firstOrNull { it.messageId == message.messageId }?.type) {
                    null,
                    DB.AttachmentType.Story -> TYPE_OUT_POST_UNKNOWN
                    DB.AttachmentType.Article -> TYPE_OUT_POST_ARTICLE
                    DB.AttachmentType.Social -> TYPE_OUT_POST_SOCIAL
                    DB.AttachmentType.Image -> TYPE_OUT_POST_IMAGE
                    DB.AttachmentType.Video -> TYPE_OUT_POST_VIDEO
                    DB.AttachmentType.Text -> TYPE_OUT_POST_TEXT
                }
            }
            else -> {
                TODO(pretty(message))
            }
        }
    }

    fun getLastMessage(position: Int): ViewFullMessage? {
        if (position == -1) return null
        val item = mDataSource[position]
        return mDataSource
                .lastOrNull { it.messageId <= item.messageId }
    }

    fun getLastNotMyMessage(position: Int): ViewFullMessage? {
        if (position == -1) return null
        val item = mDataSource[position]
        return mDataSource
                .lastOrNull { !it.self && it.messageId <= item.messageId }
    }

    override fun onAttachedToRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.mRecycler = recyclerView
    }

    override fun onClick(vh: BaseVH, position: Int) {
        val clickedItem = mDataSource[position].messageId
        val lastClickedItemIndex = mDataSource
                .indexOfLast { it.messageId == lastClickedItemId }
        val itemToUpdate = when (lastClickedItemIndex) {
            -1 -> null
            else -> lastClickedItemIndex
        }
        lastClickedItemId = when (lastClickedItemId) {
            clickedItem -> -1L
            else -> clickedItem
        }
        itemToUpdate?.let { notifyItemChanged(it) }
        notifyItemChanged(position)
    }

    override fun onDetachedFromRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.mRecycler = null
    }

    fun setHistory(history: Collection<ViewFullMessage>, attachments: Collection<TableAttachment>) {
        mAttachments.clear()
        mAttachments.addAll(attachments)

        mDataSource.clear()
        mDataSource.addAll(history)
    }

    fun setLastUnreadMessage(messageId: Long?) {
        mLastUnreadMessageId = messageId
    }

    @Suppress("WeakerAccess")
    fun updateMyReadReceipts(ts: Long) {
        val startIndex = mDataSource.indexOfFirst { it.isSeen == false }
        val itemsToUpdateCount =
                mDataSource.withIndex().firstOrNull { it.value.messageId >= ts }?.index
                        ?: mDataSource.lastIndex
        for (item in mDataSource) {
            item.isSeen = item.messageId <= ts
        }
        if (startIndex != -1) notifyItemRangeChanged(startIndex, itemsToUpdateCount - startIndex + 1)
    }

    override fun onBindViewHolder(holder: BaseVH, position: Int) {
        val before = mDataSource.getOrNull(position - 1)
        val item = mDataSource[position]
        val after = mDataSource.getOrNull(position + 1)
        val type = when {
            before == null && after == null -> BaseVH.Type.Single
            before != null && after == null -> {
                if (item.authorId == before.authorId)
                    BaseVH.Type.End
                else
                    BaseVH.Type.Single
            }
            before == null && after != null -> {
                if (item.authorId == after.authorId)
                    BaseVH.Type.Start
                else
                    BaseVH.Type.Single
            }
            before != null && after != null -> {
                when {
                    item.authorId == after.authorId && item.authorId == before.authorId -> BaseVH.Type.Middle
                    item.authorId != after.authorId && item.authorId == before.authorId -> BaseVH.Type.End
                    item.authorId == after.authorId && item.authorId != before.authorId -> BaseVH.Type.Start
                    else -> BaseVH.Type.Single
                }
            }
            else -> BaseVH.Type.Single
        }
        val showDate = !sameDay(before?.timetoken ?: 0L, item.timetoken)
        holder.fill(item)
        holder.setType(type)
        holder.setShowDate(showDate)
        holder.showTime(lastClickedItemId == item.messageId)
        holder.displayUnreadHeader(before?.messageId == mLastUnreadMessageId && !item.self && position != 0)

        if (item.type == DB.DBMessageType.Post) {
            holder.setAttachment(mAttachments.firstOrNull { it.messageId == item.messageId })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH {
        val inflater = mInflater.get { LayoutInflater.from(parent.context) }
        val containerView = inflater
                .inflate(io.brasarel.chat_ui.R.layout.item_message_container, parent, false) as LinearLayout

        val holder = when {
            viewType == TYPE_IN_TEXT -> {
                val view = inflater.inflate(io.brasarel.chat_ui.R.layout.list_item_message_text_in, parent, false)
                MessageTextVH(view)
            }
            viewType == TYPE_OUT_TEXT -> {
                val view = inflater.inflate(io.brasarel.chat_ui.R.layout.list_item_message_text_out, parent, false)
                MessageTextVH(view)
            }
            viewType == TYPE_INFO -> {
                val view = inflater.inflate(io.brasarel.chat_ui.R.layout.it_message_info, parent, false)
                containerView.addView(view)
                MessageInfoVH(containerView)
            }
            viewType == TYPE_IN_POST_ARTICLE -> {
                val messageView = inflater.inflate(io.brasarel.chat_ui.R.layout.it_post_message_in, parent, false)
                containerView.addView(messageView)
                val contentView = inflater.inflate(io.brasarel.chat_ui.R.layout.include_message_post_article, parent, false)
                containerView.findViewById<ViewGroup>(io.brasarel.chat_ui.R.id.attachmentContainer).addView(contentView)

                MessagePostVH(containerView)
            }
            viewType == TYPE_IN_POST_SOCIAL -> {
                val messageView = inflater.inflate(io.brasarel.chat_ui.R.layout.it_post_message_in, parent, false)
                containerView.addView(messageView)
                val contentView = inflater.inflate(io.brasarel.chat_ui.R.layout.include_message_post_social, parent, false)
                containerView.findViewById<ViewGroup>(io.brasarel.chat_ui.R.id.attachmentContainer).addView(contentView)

                MessagePostVH(containerView)
            }
            viewType == TYPE_IN_POST_IMAGE -> {
                val messageView = inflater.inflate(io.brasarel.chat_ui.R.layout.it_post_message_in, parent, false)
                containerView.addView(messageView)
                val contentView = inflater.inflate(io.brasarel.chat_ui.R.layout.include_message_post_image, parent, false)
                containerView.findViewById<ViewGroup>(io.brasarel.chat_ui.R.id.attachmentContainer).addView(contentView)

                MessagePostVH(containerView)
            }
            viewType == TYPE_IN_POST_VIDEO -> {
                val messageView = inflater.inflate(io.brasarel.chat_ui.R.layout.it_post_message_in, parent, false)
                containerView.addView(messageView)
                val contentView = inflater.inflate(io.brasarel.chat_ui.R.layout.include_message_post_video, parent, false)
                containerView.findViewById<ViewGroup>(io.brasarel.chat_ui.R.id.attachmentContainer).addView(contentView)

                MessagePostVH(containerView)
            }
            viewType == TYPE_IN_POST_TEXT -> {
                val messageView = inflater.inflate(io.brasarel.chat_ui.R.layout.it_post_message_in, parent, false)
                containerView.addView(messageView)
                val contentView = inflater.inflate(io.brasarel.chat_ui.R.layout.include_message_post_text, parent, false)
                containerView.findViewById<ViewGroup>(io.brasarel.chat_ui.R.id.attachmentContainer).addView(contentView)

                MessagePostVH(containerView)
            }
            viewType == TYPE_IN_POST_UNKNOWN -> {
                val messageView = inflater.inflate(io.brasarel.chat_ui.R.layout.it_post_message_in, parent, false)
                containerView.addView(messageView)
                val contentView = inflater.inflate(io.brasarel.chat_ui.R.layout.include_message_post_unknown, parent, false)
                containerView.findViewById<ViewGroup>(io.brasarel.chat_ui.R.id.attachmentContainer).addView(contentView)

                MessagePostVH(containerView)
            }
            viewType == TYPE_OUT_POST_ARTICLE -> {
                val messageView = inflater.inflate(io.brasarel.chat_ui.R.layout.it_post_message_out, parent, false)
                containerView.addView(messageView)
                val contentView = inflater.inflate(io.brasarel.chat_ui.R.layout.include_message_post_article, parent, false)
                containerView.findViewById<ViewGroup>(io.brasarel.chat_ui.R.id.attachmentContainer).addView(contentView)

                MessagePostVH(containerView)
            }
            viewType == TYPE_OUT_POST_SOCIAL -> {
                val messageView = inflater.inflate(io.brasarel.chat_ui.R.layout.it_post_message_out, parent, false)
                containerView.addView(messageView)
                val contentView = inflater.inflate(io.brasarel.chat_ui.R.layout.include_message_post_social, parent, false)
                containerView.findViewById<ViewGroup>(io.brasarel.chat_ui.R.id.attachmentContainer).addView(contentView)

                MessagePostVH(containerView)
            }
            viewType == TYPE_OUT_POST_IMAGE -> {
                val messageView = inflater.inflate(io.brasarel.chat_ui.R.layout.it_post_message_out, parent, false)
                containerView.addView(messageView)
                val contentView = inflater.inflate(io.brasarel.chat_ui.R.layout.include_message_post_image, parent, false)
                containerView.findViewById<ViewGroup>(io.brasarel.chat_ui.R.id.attachmentContainer).addView(contentView)

                MessagePostVH(containerView)
            }
            viewType == TYPE_OUT_POST_VIDEO -> {
                val messageView = inflater.inflate(io.brasarel.chat_ui.R.layout.it_post_message_out, parent, false)
                containerView.addView(messageView)
                val contentView = inflater.inflate(io.brasarel.chat_ui.R.layout.include_message_post_video, parent, false)
                containerView.findViewById<ViewGroup>(io.brasarel.chat_ui.R.id.attachmentContainer).addView(contentView)

                MessagePostVH(containerView)
            }
            viewType == TYPE_OUT_POST_TEXT -> {
                val messageView = inflater.inflate(io.brasarel.chat_ui.R.layout.it_post_message_out, parent, false)
                containerView.addView(messageView)
                val contentView = inflater.inflate(io.brasarel.chat_ui.R.layout.include_message_post_text, parent, false)
                containerView.findViewById<ViewGroup>(io.brasarel.chat_ui.R.id.attachmentContainer).addView(contentView)

                MessagePostVH(containerView)
            }
            viewType == TYPE_OUT_POST_UNKNOWN -> {
                val messageView = inflater.inflate(io.brasarel.chat_ui.R.layout.it_post_message_out, parent, false)
                containerView.addView(messageView)
                val contentView = inflater.inflate(io.brasarel.chat_ui.R.layout.include_message_post_unknown, parent, false)
                containerView.findViewById<ViewGroup>(io.brasarel.chat_ui.R.id.attachmentContainer).addView(contentView)

                MessagePostVH(containerView)
            }
            else -> {
                TODO()
            }
        }

        return holder
    }

    override fun onLongClick(vh: BaseVH, position: Int) {

    }

    override fun onViewAttachedToWindow(holder: BaseVH) {
        super.onViewAttachedToWindow(holder)
        holder.mClicker = this
    }

    override fun onViewDetachedFromWindow(holder: BaseVH) {
        super.onViewDetachedFromWindow(holder)
        holder.mClicker = null
    }
}
