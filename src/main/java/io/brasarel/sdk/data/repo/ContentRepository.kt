package io.brasarel.sdk.data.repo

import com.fasterxml.jackson.databind.ObjectMapper
import io.brasarel.sdk.data.api.apiCall
import io.brasarel.sdk.data.api.auth.AuthApi
import io.brasarel.sdk.data.session.SessionStore

/** The content the app shows, loaded from the server. */
class ContentRepository(private val api: AuthApi, private val session: SessionStore, private val mapper: ObjectMapper) {

    /**
     * Loads the user's channels again, so that the channel [channelId] and the others show as the server has them.
     * Fails with "token missing" while nobody is signed in.
     */
    suspend fun refresh(channelId: Long) {
        val token = session.token ?: throw IllegalStateException("token missing")
        session.updateChannels(apiCall(mapper) { api.channels("Bearer $token") })
    }
}
