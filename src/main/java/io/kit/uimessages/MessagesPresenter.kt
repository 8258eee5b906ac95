/*
 * Connects a RecyclerView to the kit's MessageAdapter and tracks how far the user has read. setup
 * must run first. Until it does, adapter is null and the update methods do nothing, while
 * setUserId and the listener setters only store their values. History, new messages, attachments
 * and receipts go into the adapter. Each of these calls, and each scroll, then runs onRead. onRead
 * takes the newest message on screen, moves lastRead forward when that message is newer, reports
 * each forward move once, and recounts the unread messages from others.
 */
package io.kit.uimessages

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.ui.web.WebActivity
import io.kit.uimessages.adapter.MessageAdapter
import io.kit.uimessages.view.UIAttachment
import io.kit.uimessages.view.UIAuthor
import io.kit.uimessages.view.UIMessage

/**
 * Runs a chat's message list: the kit's adapter, newest message at the bottom, and the reading position. The newest
 * message on screen counts as read; what is newer than the read position, from others, counts as unread.
 */
class MessagesPresenter(private val provider: () -> Context) {

    /**
     * Given the number of messages newer than lastRead that someone other than the user wrote,
     * after each onRead.
     */
    interface UnreadMessagesCallback {
        fun onUnreadMessageCountChanged(count: Int)
    }

    private var adapter: MessageAdapter? = null
    private var list: RecyclerView? = null
    /**
     * Stays -1 until setUserId; setup passes the current value to the new adapter, so an id set
     * before setup still reaches it.
     */
    private var userId = -1L
    /**
     * The highest message id counted as read; it only grows, through maxOf in onHistoryLoaded and
     * the comparison in onRead.
     */
    private var lastRead = -1L
    private var chatName = ""
    private var onUserReadMessage: ((Long) -> Unit)? = null
    private var unreadCallback: UnreadMessagesCallback? = null
    private var onMessageSelected: ((View, Pair<UIMessage, UIAttachment?>) -> Unit)? = null
    private var onUserClick: ((Long) -> Unit)? = null

    fun setup(rv: RecyclerView, style: MessageAdapter.Stype) {
        val adapter = MessageAdapter(style).also { this.adapter = it }
        adapter.setUserId(userId)
        adapter.onMessageSelectedListener = { view, pair -> onMessageSelected?.invoke(view, pair) }
        adapter.setMClicker(object : MessageAdapter.MessageClicker {
            override fun onAttachmentClick(attachment: UIAttachment, isPreview: Boolean) {
                // An attachment without a URL does nothing; the chat name is passed along with the
                // URL.
                attachment.url?.let { WebActivity.launch(provider(), it, chatName) }
            }

            override fun onUserClicked(user: Long) {
                onUserClick?.invoke(user)
            }
        })
        // With reverseLayout true, adapter position 0 sits at the bottom and holds the newest
        // message, so findFirstVisibleItemPosition gives the newest message on screen.
        rv.layoutManager = LinearLayoutManager(provider(), RecyclerView.VERTICAL, true)
        rv.adapter = adapter
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Each scroll runs onRead again, so scrolling down to newer messages moves the read
            // position forward.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = onRead()
        })
        list = rv
    }

    fun setUserId(id: Long) {
        userId = id
        adapter?.setUserId(id)
    }

    fun setOnUserReadMessage(block: (Long) -> Unit) { onUserReadMessage = block }

    fun setMUnreadMessagesCallback(callback: UnreadMessagesCallback) { unreadCallback = callback }

    fun setOnMessageSelectedListener(block: (View, Pair<UIMessage, UIAttachment?>) -> Unit) { onMessageSelected = block }

    fun setOnUserClickListener(block: (Long) -> Unit) { onUserClick = block }

    fun setStyle(style: MessageAdapter.Stype) { adapter?.setStyle(style) }

    fun setChatName(name: String) { chatName = name }

    fun onHistoryLoaded(messages: List<UIMessage>, users: List<UIAuthor>, youLastRead: Long, userLastRead: Long) {
        val adapter = adapter ?: return
        adapter.setup(messages, users)
        // maxOf keeps a reload from moving the read position back: lastRead 50 and youLastRead 40
        // leave lastRead at 50.
        lastRead = maxOf(lastRead, youLastRead)
        adapter.setLastReadMessageId(youLastRead)
        adapter.setLastSeenMessageId(userLastRead, true)
        adapter.scrollLastUnreadMessage()
        // Counts whatever is now at the bottom as read and reports the unread count.
        onRead()
    }

    fun onAttachmentsLoaded(attachments: List<UIAttachment>) { adapter?.addAttachments(attachments) }

    fun onAttachmentReceived(attachment: UIAttachment) { adapter?.addAttachment(attachment) }

    fun onOtherReadReceipts(messageId: Long) { adapter?.setLastSeenMessageId(messageId, true) }

    /** A new message: the list follows it when the bottom was in view, or when it is the user's own. */
    fun onMessageReceived(message: UIMessage) {
        val adapter = adapter ?: return
        // Read before addMessage, because an insert at position 0 shifts the first visible
        // position. With no layout manager the list counts as at the bottom; NO_POSITION (-1) also
        // passes the <= 0 test.
        val atBottom = (list?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()?.let { it <= 0 } ?: true
        adapter.addMessage(message)
        if (atBottom || message.authorId == userId) list?.scrollToPosition(0)
        onRead()
    }

    private fun onRead() {
        val adapter = adapter ?: return
        // NO_POSITION while the list is empty or not laid out; in that case only the unread count
        // is sent.
        val first = (list?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
        if (first != RecyclerView.NO_POSITION) {
            val newest = adapter.getItem(first).messageId
            // For example, lastRead 10 and newest visible 12 set lastRead to 12 and report 12
            // once; a later scroll that shows 11 reports nothing.
            if (newest > lastRead) {
                lastRead = newest
                onUserReadMessage?.invoke(newest)
            }
        }
        // Counts over the adapter's items; the user's own messages are left out of the count.
        unreadCallback?.onUnreadMessageCountChanged(adapter.count { it.messageId > lastRead && it.authorId != userId })
    }
}
