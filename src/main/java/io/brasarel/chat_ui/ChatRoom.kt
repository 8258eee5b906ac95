/*
 * Binds one chat, chosen by chatId, to a UI Callback. Database reads for the chat, history,
 * members, attachments and typing users run on the background scope, and their results are
 * delivered on the UI scope. Messaging pushes events through the three implemented interfaces, and
 * each handler first drops events for other chats. onCreate must run first: it makes fresh scopes,
 * stores the callback and registers for events. onDestroy clears the callback, cancels both scopes
 * and unregisters.
 */
package io.brasarel.chat_ui

import io.kit.uimessages.view.UIAttachment
import io.kit.uimessages.view.UIAuthor
import io.kit.uimessages.view.UIMessage
import io.brasarel.chat_ui.mappers.toUiAttachment
import io.brasarel.chat_ui.mappers.toUiAuthor
import io.brasarel.chat_ui.mappers.toUiMessage
import io.brasarel.chat_ui.util.CancelebleCoroutimeScope
import io.brasarel.chat_ui.util.IOScope
import io.brasarel.chat_ui.util.UIScope
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.messaging.MessagingCallback
import io.brasarel.sdk.messaging.PubnubMessaging
import io.brasarel.sdk.messaging.db.tables.TableAttachment
import io.brasarel.sdk.messaging.db.tables.TableChat
import io.brasarel.sdk.messaging.db.views.Member
import io.brasarel.sdk.messaging.db.views.ViewFullMessage
import io.brasarel.sdk.messaging.internal.receipts.UserReadReceiptsMessage
import io.brasarel.sdk.types.DB
import io.brasarel.sdk.util.FieldObserver
import io.brasarel.sdk.util.ObservableFiled
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ChatRoom(
    val chatId: Long
): PubnubMessaging.ChatChangeCallback, FieldObserver<PubnubMessaging.Status>, MessagingCallback{

    /**
     * These are vars because onCreate replaces them, and a scope cancelled by onDestroy cannot
     * launch work again.
     */
    var bg: CancelebleCoroutimeScope = IOScope()
    var ui: CancelebleCoroutimeScope = UIScope()

    val messaging: PubnubMessaging = Brasarel.getMessaging()

    var callback: Callback? = null

    interface Callback {
        fun onChatLoaded(chat: TableChat?)
        fun onHistoryLoaded(messages: List<UIMessage>, authors: List<UIAuthor>, lastReadMessageId: Long, lastSeenMessageId: Long)
        fun onUsersLoaded(users: Collection<Member>)

        fun onChatDeleted()

        fun onMessageReceived(message: UIMessage)

        fun onTypingReceived(users: List<Member>)
        fun onAccessChanged(access: DB.MemberAccess)
        fun onReadReceiptsReceived(id: Long)

        fun onAttachmentReceived(attachment: UIAttachment)
        fun onAttachmentsLoaded(attachments: List<UIAttachment>)
    }

    // Private scheduling
    // ------------------------------------------------------------------------------------------------------------
    private fun load() {
        loadChat()
        loadHistory()
        loadMembers()
    }

    private fun loadChat() {
        // The query runs on bg while the await happens inside ui.launch, so the callback always
        // runs on the UI scope; it may get null, as the declared TableChat? allows.
        val c = bg.async { messaging.database().getChatById(chatId) }
        ui.launch { callback?.onChatLoaded(c.await()) }
    }

    private fun loadHistory() {
        // mapNotNull drops messages whose conversion returns null, and the list then reverses the
        // database order.
        val h = bg.async { messaging.database().getHistory(chatId).mapNotNull {  it.toUiMessage() }.reversed() }
        val u = bg.async { messaging.database().getChatMembers(chatId).map { it.toUiAuthor() } }
        // A missing id becomes -1, so the callback receives -1 when no read or seen message is
        // recorded.
        val lrm = bg.async { messaging.database().getLastReadMessageId(chatId) ?: -1 }
        val lsm = bg.async { messaging.database().getLastSeenMessageId(chatId) ?: -1 }
        ui.launch {
            // If no callback is set when this coroutine starts, the four queries still run but
            // their results are discarded.
            val call = callback ?: return@launch
            val messages = h.await()
            val authores = u.await()
            val lrmid = lrm.await()
            val lsmid = lsm.await()
            call.onHistoryLoaded(messages, authores, lrmid, lsmid)
        }

        val a = bg.async { messaging.database().attachments(chatId).map { it.toUiAttachment() }}
        ui.launch {
            val call = callback ?: return@launch
            val attachments = a.await()
            call.onAttachmentsLoaded(attachments)
        }

    }

    private fun loadMembers() {
        val u = bg.async { messaging.database().getChatMembers(chatId) }
        ui.launch { callback?.onUsersLoaded(u.await()) }
    }

    /**
     * Filters by chat id and then runs the block on the UI scope, so the block reads callback only
     * at run time.
     */
    private fun onUI(id: Long, block: () -> Unit) {
        if (chatId != id) return
        ui.launch { block() }
    }

    // ------------------------------------------------------------------------------------------------------------

    override fun onAccessChanged(id: Long, access: DB.MemberAccess) {
        if (chatId != id) return
        ui.launch {
            callback?.onAccessChanged(access)
        }
    }

    override fun onAttachmentReceived(id: Long, attachment: TableAttachment) {
        onUI(id) {
            callback?.onAttachmentReceived(attachment.toUiAttachment())
        }
    }

    override fun onChatChanged(id: Long) {
        if (chatId != id) return
        loadChat()
    }

    override fun onChatReadReceiptsReceived(receipt: UserReadReceiptsMessage.Receipt) {
        if (receipt.chatId != chatId) return
        ui.launch {
            callback?.onReadReceiptsReceived(receipt.messageId)
        }
    }

    override fun onChatRemoved(id: Long) {
        if (chatId != id) return
        ui.launch {
            callback?.onChatDeleted()
        }
    }

    override fun onChatsChange(vararg ids: Long) {
        // Reloads only the chat row, and only when this chatId is among ids; an empty ids list
        // does nothing.
        if (!ids.contains(chatId)) return
        loadChat()
    }

    override fun onConnected() { load() }

    fun onCreate(callback: Callback) {
        bg = IOScope()
        ui = UIScope()
        this.callback = callback
        // Three separate registrations: chat changes, connection status and messaging events;
        // onDestroy removes all three.
        messaging.register(this)
        messaging.status().addObserver(this)
        messaging.registerCallback(this)
    }

    fun onDestroy() {
        this.callback = null
        bg.cancel()
        ui.cancel()
        messaging.unregisterCallback(this)
        messaging.unregister(this)
        messaging.status().removeObserver(this)
    }

    override fun onMessageDeleted(id: Long, messageId: Long) {
        if (id != chatId) return
        // A deletion triggers a full reload of chat, history, attachments and members rather than
        // removing a single message.
        load()
    }

    override fun onMessageReceived(id: Long, message: ViewFullMessage) {
        onUI(id) {
            val call = callback ?: return@onUI
            // A message whose conversion returns null is silently dropped.
            val msg = message.toUiMessage() ?: return@onUI
            call.onMessageReceived(msg)
        }
    }

    fun setTyping(typing: Boolean ) {
        messaging.sendTypingStatus(chatId, typing)
    }

    override fun onTypingReceived(id: Long, userId: Long, isTyping: Boolean) {
        if (chatId != id) return
        // The typing list is read on the caller's thread, so the callback receives every user
        // currently listed as typing in this chat, not just userId; isTyping is not used directly.
        val list = messaging.typing().list(chatId)
        val tu = bg.async { messaging.database().getUsersByIds(chatId, list) }
        ui.launch { callback?.onTypingReceived(tu.await()) }
    }

    override fun update(o: ObservableFiled<PubnubMessaging.Status>, arg: PubnubMessaging.Status?) {
        // Only the Connected status starts a load; other statuses and null are ignored.
        if (arg == PubnubMessaging.Status.Connected) { load() }
    }
}
