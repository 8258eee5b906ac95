/*
 * Builds three sorted chat preview lists (followed, direct, public) for one channel and publishes
 * them as LiveData. On creation the view model registers with the messaging singleton, and every
 * chat, receipt or message callback triggers a full reload. Until setChannelId runs, the channel
 * id is -1 and only chats whose channelId equals it are kept. Each load reads chats, last messages
 * and unread counts in parallel under a mutex, merges them, sorts by update time and posts the
 * results.
 */
package io.brasarel.chat_ui.chat_list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.messaging.MessagingCallback
import io.brasarel.sdk.messaging.PubnubMessaging
import io.brasarel.sdk.messaging.db.pojo.UnreadCount
import io.brasarel.sdk.messaging.db.tables.TableChat
import io.brasarel.sdk.messaging.db.views.ViewFullMessage
import io.brasarel.sdk.messaging.internal.receipts.UserReadReceiptsMessage
import io.brasarel.sdk.types.DB
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ChatListViewModel(context: Application): AndroidViewModel(context)
    , PubnubMessaging.ChatChangeCallback
    , MessagingCallback {

    // Stores the channel and starts a reload, so the lists follow the new channel once that load
    // finishes.
    fun setChannelId(channelId: Long) {
        mChannelId = channelId
        loadData()
    }

    companion object {

        /**
         * Followed means the user is Admin, Member or Reader, and the chat is either a group or a
         * direct chat that already has a last message; every other access value is excluded.
         */
        val followedFilter = { it: UIChatPreview ->
            when(it.access) {
                DB.MemberAccess.Admin,
                DB.MemberAccess.Member,
                DB.MemberAccess.Reader -> {
                    when(it.type) {
                        DB.ChatType.Direct -> it.lastMessage != null
                        DB.ChatType.Group -> true
                    }
                }
                else -> false
            }
        }

        /**
         * Direct chats appear only once they have a last message; groups never do, whatever the
         * access.
         */
        val directFilter = { it: UIChatPreview ->
            when(it.type) {
                DB.ChatType.Direct -> it.lastMessage != null
                DB.ChatType.Group -> false
            }
        }

        /**
         * Checked independently of directFilter, so a direct chat with access None and a last
         * message lands in both lists.
         */
        val publicFilter = { it: UIChatPreview ->
            when(it.access) {
                DB.MemberAccess.None -> true
                else -> false
            }
        }
    }

    private var mChannelId = -1L

    val mFollowedChats = MutableLiveData<List<UIChatPreview>>()
    val mDirectChats = MutableLiveData<List<UIChatPreview>>()
    val mPublicChats = MutableLiveData<List<UIChatPreview>>()


    /** One load at a time, so that a load started earlier never posts after a later one. */
    private val loading = Mutex()

    private fun loadData() {
        GlobalScope.launch {
            loading.withLock {
                // mChannelId is read here, when the coroutine runs, not when loadData is called;
                // the lock stays held until onLoaded has posted.
                val chats = async { Brasarel.messaging.chats.filter { it.channelId == mChannelId } }
                val messages = async { Brasarel.messaging.lastMessages }
                val unread = async { Brasarel.messaging.unreadMessagesCountByChat }

                onLoaded(
                    chats.await(),
                    messages.await(),
                    unread.await()
                )
            }
        }
    }

    private fun onLoaded(
        chats: List<TableChat>,
        messages: List<ViewFullMessage>,
        unreadCount: List<UnreadCount>
    ) {

        val followed = mutableListOf<UIChatPreview>()
        val directMessages = mutableListOf<UIChatPreview>()
        val publicChats = mutableListOf<UIChatPreview>()
        val uiChats = chats.map {
            it.toChatPreview()
        }
        // toMap keeps the last pair per chatId, so if two messages share a chat, the later one in
        // the list wins.
        val uiMessages = messages.map {
            Pair(it.chatId, it.toUIMessagePreview(getApplication()))
        }.toMap()

        for(chat in uiChats) {
            chat.lastMessage = uiMessages[chat.id]
            // The last message's created time replaces the chat's own updated value; chats without
            // a message keep theirs.
            chat.updated = uiMessages[chat.id]?.created ?: chat.updated
            // A chat with no matching count entry gets 0.
            chat.unread = unreadCount.firstOrNull { it.chatId == chat.id }?.unread ?: 0

            if(followedFilter(chat)) {
                followed.add(chat)
            }
            if(directFilter(chat)) {
                directMessages.add(chat)
            }
            if(publicFilter(chat)) {
                publicChats.add(chat)
            }
        }

        // Most recent first: updated values 30, 10 and 20 end up as 30, 20, 10.
        followed.sortByDescending {
            it.updated
        }

        directMessages.sortByDescending { it.updated }
        publicChats.sortByDescending { it.updated }

        // postValue, not setValue, because this runs on a background coroutine.
        mFollowedChats.postValue(followed)
        mDirectChats.postValue(directMessages)
        mPublicChats.postValue(publicChats)
    }

    // All callbacks ignore their arguments and rebuild every list from scratch.
    override fun onChatAdded(chatId: Long) {
        loadData()
    }

    override fun onChatChanged(chatId: Long) {
        loadData()
    }

    override fun onChatListChanged() {
        loadData()
    }

    override fun onChatReadReceiptsReceived(receipt: UserReadReceiptsMessage.Receipt) {
        loadData()
    }

    override fun onChatRemoved(chatId: Long) {
        loadData()
    }

    override fun onMyReadReceiptsReceived(receipts: List<UserReadReceiptsMessage.Receipt>) {
        loadData()
    }

    override fun onMessageReceived(chatId: Long, message: ViewFullMessage) {
        loadData()
    }

    init {
        Brasarel.messaging.register(this)
        Brasarel.messaging.registerCallback(this)
    }

    // Unregisters both interfaces so the singleton stops calling a cleared view model.
    override fun onCleared() {
        super.onCleared()
        Brasarel.messaging.unregister(this)
        Brasarel.messaging.unregisterCallback(this)
    }
}
