package io.brasarel.app.ui.main.chats

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.messaging.MessagingStatus
import io.brasarel.sdk.util.FieldObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlin.coroutines.CoroutineContext

/** The chat lists of the channel shown; it lives in its owner's coroutine context. */
class ChatsViewModels(coroutineContext: CoroutineContext) : CoroutineScope by CoroutineScope(coroutineContext) {

    private val _channelId = MutableStateFlow<Long?>(null)
    val channelId: StateFlow<Long?> = _channelId

    private val _messagingStatus = MutableLiveData<MessagingStatus?>()
    /** The state of the realtime connection, as it changes. */
    val messagingStatus: LiveData<MessagingStatus?> = _messagingStatus

    /** Whether the signed-in user is a demo user, who has no chats. */
    val isDemo: LiveData<Boolean> = Brasarel.userState.map { it?.user?.demo == true }.asLiveData()

    init {
        val status = Brasarel.messaging.status()
        val observer = FieldObserver<MessagingStatus> { _, value -> _messagingStatus.postValue(value) }
        status.addObserver(observer)
        coroutineContext[Job]?.invokeOnCompletion { status.removeObserver(observer) }
    }

    fun setChannelId(channelId: Long) {
        _channelId.value = channelId
    }
}
