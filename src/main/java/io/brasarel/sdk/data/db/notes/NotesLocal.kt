package io.brasarel.sdk.data.db.notes

import io.brasarel.sdk.data.session.SessionStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** The unread notes (notifications) of each channel, as the server counts them with the user's channels. */
class NotesLocal(private val session: SessionStore) {

    /** The unread count of [channelId], now and each time the channels are loaded again. */
    fun countFlow(channelId: Long): Flow<Int> =
        session.channels.map { channels -> channels.firstOrNull { it.id == channelId }?.unreadNotes ?: 0 }.distinctUntilChanged()
}
