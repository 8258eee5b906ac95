package io.brasarel.sdk.v2.domain.usecases.channels

import io.brasarel.sdk.data.session.SessionStore

/** Makes a channel the one the app shows, across restarts. */
class SaveActiveChannel(private val session: SessionStore) {
    suspend operator fun invoke(channelId: Long) {
        session.activeChannel = channelId
    }
}
