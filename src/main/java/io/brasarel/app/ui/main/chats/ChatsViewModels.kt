/*
 * Tracks the realtime messaging state and mirrors the SDK's chats into the database while its
 * coroutine context lives. On creation it observes the connection status, registers for chat
 * changes and stores the chats once. Every chat change rewrites the whole list on the IO
 * dispatcher, and both registrations are undone when the context's Job completes.
 */
package io.brasarel.app.ui.main.chats

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.db.tables.ChatEntity
import io.brasarel.sdk.data.types.ChatAccess
import io.brasarel.sdk.messaging.MessagingStatus
import io.brasarel.sdk.messaging.PubnubMessaging
import io.brasarel.sdk.messaging.db.tables.TableChat
import io.brasarel.sdk.types.DB
import io.brasarel.sdk.util.FieldObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.coroutines.CoroutineContext

/**
 * The chat lists of the channel shown; it lives in its owner's coroutine context. It keeps the chats the user is in,
 * as the SDK has them, in the app's database, where the main screen counts them.
 */
class ChatsViewModels(coroutineContext: CoroutineContext) : CoroutineScope by CoroutineScope(coroutineContext), KoinComponent {

    /**
     * It is null until setChannelId is first called.
     */
    private val _channelId = MutableStateFlow<Long?>(null)
    val channelId: StateFlow<Long?> = _channelId

    /**
     * Written with postValue, so the status observer may fire on any thread.
     */
    private val _messagingStatus = MutableLiveData<MessagingStatus?>()
    /** The state of the realtime connection, as it changes. */
    val messagingStatus: LiveData<MessagingStatus?> = _messagingStatus

    /** Whether the signed-in user is a demo user, who has no chats. */
    val isDemo: LiveData<Boolean> = Brasarel.userState.map { it?.user?.demo == true }.asLiveData()

    /**
     * The DAO is taken from Koin when the object is built.
     */
    private val chatsDao = get<AppDatabase>().chatsDao()

    /**
     * All three events ignore the chat id and re-save the full current list.
     */
    private val chatChanges = object : PubnubMessaging.ChatChangeCallback {
        override fun onChatListChanged() = storeChats()
        override fun onChatAdded(id: Long) = storeChats()
        override fun onChatRemoved(id: Long) = storeChats()
    }

    /**
     * Registration happens at construction, so the owner's context must already be active.
     */
    init {
        val messaging = Brasarel.messaging
        val status = messaging.status()
        val observer = FieldObserver<MessagingStatus> { _, value -> _messagingStatus.postValue(value) }
        status.addObserver(observer)
        messaging.register(chatChanges)
        // Cleanup is tied to the context's Job. The observer and callback stay registered until
        // that Job completes.
        coroutineContext[Job]?.invokeOnCompletion {
            status.removeObserver(observer)
            messaging.unregister(chatChanges)
        }
        // The first save fills the database before any change event arrives.
        storeChats()
    }

    fun setChannelId(channelId: Long) {
        _channelId.value = channelId
    }

    private fun storeChats() {
        launch(Dispatchers.IO) {
            // Chats whose access is None are left out, and each saved chat is converted by
            // toEntity.
            chatsDao.saveChats(Brasarel.messaging.chats.filter { it.access != DB.MemberAccess.None }.map { it.toEntity() }, true)
        }
    }

    /**
     * The created value fills two fields. The image URL is taken from image, or else the first
     * thumbnail, and the last field is 0.
     */
    private fun TableChat.toEntity() = ChatEntity(
        chatId, channelId, name, payload, type, accessType,
        when (access) {
            DB.MemberAccess.Admin -> ChatAccess.Admin
            DB.MemberAccess.Member -> ChatAccess.Member
            // Any other access value, such as None, maps to a null access.
            DB.MemberAccess.Reader -> ChatAccess.Reader
            else -> null
        },
        created, created, receivePushes, image?.url ?: thumbnails.firstOrNull(), userCount, recipientId, 0,
    )
}
