/*
 * Runs one chat screen, which takes its chat id from the launching intent. A ChatRoom delivers
 * live chat events and a MessagesPresenter drives the message list, and their callbacks update the
 * header, editor and list views. onCreate builds the room and sets up the presenter and mention
 * suggestions, and onViewCreated attaches the toolbar, editor callback and list. The room runs
 * from onResume to onPause, and onPause also saves the editor text as a draft that the next
 * onResume restores. Text is sent through Brasarel.messaging, and attachments pass through a
 * preview fragment before they are posted.
 */
package io.brasarel.chat_ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.kit.base.AppNavigator
import io.kit.base.LOG
import io.kit.base.NavigationTargets.MessageAbuseReportTarget
import io.kit.base.activity.BaseActivity
import io.kit.base.clipboard.cliphelper
import io.kit.base.extentions.findUrl
import io.kit.base.extentions.toast
import io.kit.base.extentions.visible
import io.kit.base.getDpI
import io.kit.base.live_data.watchNotNull
import io.kit.base.navigator
import io.kit.uimessages.MessagesPresenter
import io.kit.uimessages.adapter.MessageAdapter
import io.kit.uimessages.view.UIAttachment
import io.kit.uimessages.view.UIAuthor
import io.kit.uimessages.view.UIMessage
import io.brasarel.chat_ui.components.AttachmentPreviewFragment
import io.brasarel.chat_ui.components.AttachmentSelectFragment
import io.brasarel.chat_ui.reatures.mention.insertMention
import io.brasarel.chat_ui.reatures.mention.edit.MentionTextWatcher
import io.brasarel.chat_ui.reatures.mention.messageHtmlToSpanned
import io.brasarel.chat_ui.reatures.mention.suggestions.MentionSuggestionAdapter
import io.brasarel.chat_ui.views.ChatHeaderView
import io.brasarel.chat_ui.views.FabUnreadMessages
import io.brasarel.chat_ui.views.MessageEditView
import io.brasarel.config.Configuration
import io.brasarel.media_picker.MediaPicker
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.messaging.MessagingCallback
import io.brasarel.sdk.messaging.db.tables.TableChat
import io.brasarel.sdk.messaging.db.views.Member
import io.brasarel.sdk.messaging.internal.attachment.PostAttachmentBody
import io.brasarel.sdk.types.DB
import io.brasarel.sdk.types.canWrite
import kotlin.math.min
import kotlin.text.isBlank
import org.koin.android.ext.android.inject

class ChatActivity: BaseActivity(),
                    MessageEditView.MessageEditorCallback,
                    ChatRoom.Callback,
                    MessagingCallback,
                    AttachmentSelectFragment.Callback,
                    AttachmentPreviewFragment.Callback
{
    // Assigned in onCreate; onResume and onPause call onCreate/onDestroy on it, so it must be set
    // before the first resume.
    private lateinit var mChatRoom: ChatRoom
    // Created with the activity, configured in onCreate and bound to the list view in
    // onViewCreated; the lambda hands it this activity.
    private val mMessagesPresenter = MessagesPresenter { this }
    private val viewModel: ChatViewModel by viewModels()
    private val suggestionsAdapter = MentionSuggestionAdapter()
    private val config: Configuration by inject()
    // Only the delayed clipboard tooltip uses this handler, and onPause clears every pending
    // callback so the tooltip cannot run after the screen is paused.
    private val mHandler = Handler()

    // Returns null when no fragment has that tag or the fragment found is of another type, so
    // callers must handle its absence.
    private fun getAttachmentPreviewFragment(): AttachmentPreviewFragment? {
        return supportFragmentManager.findFragmentByTag(AttachmentPreviewFragment.tag)
                as? AttachmentPreviewFragment
    }

    // Builds the long-press menu from whichever actions apply: copy text when it is not blank,
    // copy the source URL for Article or Quote attachments (an empty string when the url is null),
    // and report when abuse reports are enabled. Info messages get no menu.
    private fun onMessageSelected(v: View, pair: Pair<UIMessage, UIAttachment?>) {
        if (pair.first.type == UIMessage.Type.Info)
            return
        val hmm = mutableListOf<Pair<String, () -> Unit>>()
        if (!pair.first.text.isBlank()) {
            hmm.add(getString(R.string.action_chat_copy_message_text) to {
                cliphelper(baseContext).save(pair.first.text)
            })
        }
        if (pair.second?.type == UIAttachment.Type.Article) {
            hmm.add(getString(R.string.action_chat_copy_message_source) to {
                cliphelper(baseContext).save(pair.second?.url ?: "")
            })
        }
        if (pair.second?.type == UIAttachment.Type.Quote) {
            hmm.add(getString(R.string.action_chat_copy_message_source) to {
                cliphelper(baseContext).save(pair.second?.url ?: "")
            })
        }
        if (config.abuseReports.isEnabled) {
            hmm.add(getString(R.string.report) to {
                navigator.navigate(MessageAbuseReportTarget(pair.first.messageId))
            })
        }
        // Labels are mapped in list order, so the clicked index i selects the matching action in
        // hmm, which runs before the dialog is dismissed.
        AlertDialog.Builder(this)
            .setItems(hmm.map { it.first }.toTypedArray()) { di, i ->
                hmm[i].second.invoke()
                di.dismiss()
            }.show()
    }

    // Opens the author's profile through the application object, which must implement AppNavigator
    // or the cast throws.
    private fun onUserClick(authorId: Long) {
        val channelDescriptor = Brasarel.activeChannel
        val chatId = getChatId()
        (application as AppNavigator).showUserProfile(
            supportFragmentManager, authorId
        )
    }

    // Stores the value only when it is non-null and non-empty: null or "" leaves the map
    // unchanged, while "a" is stored under key.
    private fun putSafe(map: MutableMap<String, String>, key: String, value: String?) {
        if (value?.length ?: 0 > 0) {
            map[key] = value ?: ""
        }
    }

    // The suggestion list appears while the editor reports an active mention and is hidden and
    // reset when the mention ends or a suggestion is picked; the view model's suggestion list
    // feeds the adapter.
    private fun setupMentions() {
        val mentionSuggestionsRv = R.id.mention_suggestions_rv
        findViewById<RecyclerView>(mentionSuggestionsRv).layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
        findViewById<RecyclerView>(mentionSuggestionsRv).adapter = suggestionsAdapter

        viewModel.suggestion.watchNotNull(this) { list ->
            suggestionsAdapter.setSuggestions(list)
        }

        findViewById<MessageEditView>(R.id.messageEditor).setOnMentionCallback(object : MentionTextWatcher.MentioningCallback {
            override fun onMentioningEnd() {
                findViewById<RecyclerView>(mentionSuggestionsRv).visibility = View.GONE
                suggestionsAdapter.reset()
            }

            override fun onMentioningStart(mention: String, range: IntRange) {
                findViewById<RecyclerView>(mentionSuggestionsRv).visibility = View.VISIBLE
                suggestionsAdapter.setFilter(mention, range)
                // list height: 40dp per suggestion, capped at 200dp
                findViewById<RecyclerView>(mentionSuggestionsRv).layoutParams.also { lp ->
                    lp.height = min(getDpI(200), getDpI(40) * (suggestionsAdapter.itemCount))
                    // The height is read after setFilter, so it fits the filtered count: 3 items
                    // give 120dp, while 7 would give 280dp and are cut to 200dp. Assigning
                    // layoutParams again makes the view lay out at the new height.
                    findViewById<RecyclerView>(mentionSuggestionsRv).layoutParams = lp
                }
            }
        })

        // The range from onMentioningStart marks the typed mention that insertMention replaces,
        // and the list is then hidden and reset just as in onMentioningEnd.
        suggestionsAdapter.onSuggestionSelected = { suggestion, range ->
            val editable = findViewById<MessageEditView>(R.id.messageEditor).editText.text
            editable.insertMention(suggestion, range)

            findViewById<RecyclerView>(R.id.mention_suggestions_rv).visibility = View.GONE
            suggestionsAdapter.reset()
        }
    }

    // Keys are localized action labels. Article and Quote share one label, so either attachment
    // type fills the same source entry, and empty values are skipped by putSafe.
    private fun toClipMap(message: Pair<UIMessage, UIAttachment?>): Map<String, String> {
        val map = mutableMapOf<String, String>()
        putSafe(map, getString(R.string.action_chat_copy_message_text), message.first.text)
        message.second?.let {
            when (it.type) {
                UIAttachment.Type.Article,
                UIAttachment.Type.Quote -> {
                    putSafe(map, getString(R.string.action_chat_copy_message_source), message.second?.source)
                }
                else -> {}
            }
        }
        return map
    }

    override fun getLayResId(): Int = R.layout.activity_chat

    override fun onCreate(savedInstanceState: Bundle?) {
        // The portrait lock is requested before super.onCreate, so the orientation is set before
        // the base class starts.
        val portraitOnly = resources.getBoolean(R.bool.portrait_only)
        if (portraitOnly) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        mChatRoom = ChatRoom(getChatId())
        viewModel.setChatId(getChatId())

        // -1 stands in for the user id when no current user is available.
        mMessagesPresenter.setUserId(Brasarel.getMe()?.id ?: -1)
        // The same last-read id is passed to both messaging calls, one after the other.
        mMessagesPresenter.setOnUserReadMessage {
            LOG.d("MessagesPresenter", "last read message id: $it")
            Brasarel.messaging.sendChatReadReceipts(getChatId(), it)
            Brasarel.messaging.updateMyReadReceipts(getChatId(), it)
        }
        // The unread button is shown only while the count is above zero.
        mMessagesPresenter.setMUnreadMessagesCallback(object : MessagesPresenter.UnreadMessagesCallback {
            override fun onUnreadMessageCountChanged(count: Int) {
                val fabUnread = findViewById<FabUnreadMessages>(R.id.fabUnread)
                fabUnread.visible(count > 0)
                fabUnread.setUnreadCount(count)
            }
        })

        mMessagesPresenter.setOnMessageSelectedListener(::onMessageSelected)
        mMessagesPresenter.setOnUserClickListener(::onUserClick)
        setupMentions()
    }

    override fun onViewCreated() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setupBackButton()
        findViewById<MessageEditView>(R.id.messageEditor).setCallback(this)

        // Group style is only the starting style; onChatLoaded replaces it with the style that
        // matches the chat type.
        mMessagesPresenter.setup(findViewById<RecyclerView>(R.id.rvMessagesList), MessageAdapter.Stype.Group)
        findViewById<FabUnreadMessages>(R.id.fabUnread).setOnClickListener {
            // Position 0 is also where the list jumps after a send.
            findViewById<RecyclerView>(R.id.rvMessagesList).scrollToPosition(0)
        }
    }

    // Starts the room, fills the editor from the saved draft, then shows the clipboard tooltip
    // 1000 ms later unless onPause cancels it first.
    override fun onResume() {
        super.onResume()
        mChatRoom.onCreate(this)

        findViewById<MessageEditView>(R.id.messageEditor).message = messageHtmlToSpanned(Brasarel.draftService.getDraft(getChatId()))
        mHandler.postDelayed({
            TooltipHelper.showClipboardTooltip(findViewById(R.id.messageEditor)) {
                val et = findViewById<MessageEditView>(R.id.messageEditor)
                var t = et.editText.text
                // A space is added only after existing text, so "hi" plus clipboard "x" gives "hi
                // x", while an empty editor just gets "x".
                if (!t.isBlank()) {
                    t.append(" ")
                }
                et.message = t.append(it)
            }
        }, 1000)
    }

    override fun onPause() {
        super.onPause()
        mHandler.removeCallbacksAndMessages(null)
        mChatRoom.onDestroy()

        // The current editor text becomes the draft that onResume loads next time, so unsent text
        // survives the pause.
        Brasarel.draftService.setDraft(getChatId(), findViewById<MessageEditView>(R.id.messageEditor).message)
    }

    // This and the following overrides forward room and messaging events to the presenter or
    // header without changing them.
    override fun onHistoryLoaded(messages: List<UIMessage>, users: List<UIAuthor>, youLastRead: Long, userLastRead: Long) {
        mMessagesPresenter.onHistoryLoaded(messages, users, youLastRead, userLastRead)
    }

    override fun onAttachmentsLoaded(attachments: List<UIAttachment>) {
        mMessagesPresenter.onAttachmentsLoaded(attachments)
    }

    override fun onReadReceiptsReceived(lastReadMessageId: Long) {
        mMessagesPresenter.onOtherReadReceipts(lastReadMessageId)
    }

    override fun onChatLoaded(chat: TableChat?) {
        // A null chat ends the screen, so nothing below runs without chat data.
        if (chat == null) {
            finish()
            return
        }
        mMessagesPresenter.setStyle(when (chat.type) {
            DB.ChatType.Direct -> MessageAdapter.Stype.Direct
            DB.ChatType.Group -> MessageAdapter.Stype.Group
        })
        mMessagesPresenter.setChatName(chat.name)

        val icUrl = when (chat.type) {
            // Direct chats use their first thumbnail (null if none), while group chats use the
            // chat image url.
            DB.ChatType.Direct -> chat.thumbnails.firstOrNull()
            DB.ChatType.Group -> chat.image?.url
        }
        findViewById<ChatHeaderView>(R.id.chatHeader).setChatInfo(
            chat.name,
            icUrl,
            chat.type,
            chat.userCount
        )

        // The editor is shown only when the member's access allows writing; onAccessChanged keeps
        // it in step later.
        findViewById<MessageEditView>(R.id.messageEditor).visible(chat.access.canWrite())
        if (chat.type == DB.ChatType.Direct) {
            findViewById<ImageView>(R.id.icNotifications).visibility = View.GONE
            findViewById<ChatHeaderView>(R.id.chatHeader).setOnClickListener {
                (application as AppNavigator).showUserProfile(
                    supportFragmentManager, chat.recipientId!!
                )
                findViewById<ImageView>(R.id.icNotifications).visibility = View.GONE
            }
        } else {
            findViewById<ImageView>(R.id.icNotifications).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.icNotifications).setImageResource(
                if (chat.receivePushes) R.drawable.ic_chat_notifications_enabled
                else R.drawable.ic_chat_notifications_disabled
            )
            findViewById<ImageView>(R.id.icNotifications).setOnClickListener {
                // chat.receivePushes is captured when the chat loads, so this click passes that
                // value until onChatLoaded runs again.
                ChatNotificationsSettings.launch(this, chat.chatId, chat.receivePushes)
            }
            findViewById<ChatHeaderView>(R.id.chatHeader).setOnClickListener {
                // Group headers open the chat detail screen for this chat id.
                startActivity(ChatDetailActivity.launch(this, getChatId()))
            }
        }

    }

    override fun onChatDeleted() {

    }

    override fun onUsersLoaded(users: Collection<Member>) {
    }

    override fun onAccessChanged(access: DB.MemberAccess) {
        findViewById<MessageEditView>(R.id.messageEditor).visible(access.canWrite())
    }

    override fun onAttachmentReceived(attachment: UIAttachment) {
        mMessagesPresenter.onAttachmentReceived(attachment)
    }

    override fun onMessageReceived(message: UIMessage) {
        mMessagesPresenter.onMessageReceived(message)
    }

    override fun onTypingReceived(users: List<Member>) {
        findViewById<ChatHeaderView>(R.id.chatHeader).setTypingUsers(users)
    }

    // UI Actions ********************************

    override fun onAttachButtonClick() {
        // Only the first uri of a successful pick is used, and any other result does nothing.
        MediaPicker.Builder(this).setCallback { result ->
            (result as? MediaPicker.Result.Success)?.uris?.firstOrNull()?.let {
                onAttachmentSelected(it)
            }
        }.show()
    }

    override fun onSendButtonClick() {
        // Without a network connection the send stops here and the editor text is kept.
        if (!Brasarel.isNetworkConnected()) {
            Toast.makeText(this, R.string.error_no_internet, Toast.LENGTH_SHORT).show()
            return;
        }
        val rv = findViewById<RecyclerView>(R.id.rvMessagesList)
        rv.scrollToPosition(0)
        Brasarel.messaging.sendTextMessage(
            getChatId(),
            findViewById<MessageEditView>(R.id.messageEditor).message
        )
        val editor = findViewById<MessageEditView>(R.id.messageEditor)
        // The URL check reads the editor before reset, so it sees the text that was just sent.
        if (editor.message.findUrl() != null) {
            editor.blockingAnimation()
        }
        editor.reset()
    }

    override fun onUserTyping(typing: Boolean) {
        // Typing state goes to the room, which must be running between onResume and onPause.
        mChatRoom.setTyping(typing)
    }

    // AttachmentPreviewFragment ********************************

    override fun onAttachmentSelected(uri: Uri) {
        // The preview fragment reports back through onAttachmentReadyToSend once the attachment is
        // ready.
        AttachmentPreviewFragment.show(this, uri)
    }

    override fun onAttachmentReadyToSend(attachment: PostAttachmentBody) {
        // The result is handled on the UI thread. The preview is dismissed whether the post
        // succeeds or fails, and a toast appears only when the error has a message.
        Brasarel.messaging.postAttachment(getChatId(), attachment) { error ->
            runOnUiThread {
                getAttachmentPreviewFragment()?.dismiss()
                if (error != null) {
                    toast(error.message ?: return@runOnUiThread)
                }
            }
        }
    }

    // Companion *************************************

    companion object {
        /**
         * The intent extra key shared by launchIntent and getChatId.
         */
        private const val ArgChatId: String = "chat_id"

        /**
         * Returns -1 when the intent has no chat id extra.
         */
        fun ChatActivity.getChatId(): Long = intent.getLongExtra(ArgChatId, -1)

        fun RecyclerView.lm(): LinearLayoutManager {
            // Throws if the list uses a layout manager that is not a LinearLayoutManager.
            return layoutManager as LinearLayoutManager
        }

        fun LinearLayoutManager.hiddenMessagesCount(): Int {
            // Counts items after the last visible one: 10 items with item 6 last visible give 10 -
            // 1 - 6 = 3. With nothing visible the position is -1, so the result is itemCount.
            return itemCount - 1 - findLastVisibleItemPosition()
        }

        fun LinearLayoutManager.isOnTheBottom(): Boolean {
            // An empty list also counts as at the bottom, because the -1 position equals itemCount
            // - 1.
            return findLastVisibleItemPosition() == (itemCount - 1)
        }

        fun LinearLayoutManager.scrollToPos(pos: Int) {
            // A zero offset puts the item flush against the list's starting edge.
            scrollToPositionWithOffset(pos, 0)
        }

        fun LinearLayoutManager.scrollToBottom() {
            // Scrolls so that the last item sits at the start edge.
            scrollToPos(itemCount - 1)
        }

        /**
         * Builds the intent that this activity's getChatId reads back.
         */
        fun launchIntent(context: Context, chatId: Long): Intent {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra(ArgChatId, chatId)
            return intent
        }
    }
}
