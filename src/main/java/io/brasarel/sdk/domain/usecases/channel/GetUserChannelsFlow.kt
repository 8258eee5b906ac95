package io.brasarel.sdk.domain.usecases.channel

import io.brasarel.sdk.data.session.SessionStore
import io.brasarel.sdk.domain.entity.Channel

import kotlinx.coroutines.flow.Flow

/** The signed-in user's channels, as they change; empty while nobody is signed in. */
class GetUserChannelsFlow(private val session: SessionStore) {
    operator fun invoke(): Flow<List<Channel>> = session.channels
}
