package io.brasarel.sdk.domain.usecases.channel

import io.brasarel.sdk.data.session.SessionStore
import io.brasarel.sdk.domain.entity.Channel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The signed-in user's channels, as they change; empty while nobody is signed in. The active channel comes first and
 * is the one marked active; the others, which one may switch to, are marked inactive. A channel switch emits anew.
 */
class GetUserChannelsFlow(private val session: SessionStore) {
    operator fun invoke(): Flow<List<Channel>> = combine(session.channels, session.activeChannelFlow) { channels, _ ->
        val active = session.activeChannel
        channels.map { it.copy(active = it.id == active) }.sortedByDescending { it.active }
    }
}
