package io.brasarel.app.v2.presentation.ui.main.notes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext

/** The notes (notifications) of the channel shown; it lives in its owner's coroutine context. */
class NotesViewModel(coroutineContext: CoroutineContext) : CoroutineScope by CoroutineScope(coroutineContext) {

    private val _channelId = MutableStateFlow<Long?>(null)
    val channelId: StateFlow<Long?> = _channelId

    fun setChannelId(channelId: Long) {
        _channelId.value = channelId
    }
}
