package io.brasarel.sdk.data.repo

import com.fasterxml.jackson.databind.ObjectMapper
import io.brasarel.sdk.data.api.apiCall
import io.brasarel.sdk.data.api.users.UsersApi
import io.brasarel.sdk.data.session.SessionStore
import io.brasarel.sdk.domain.entity.User

/** Users' profiles, loaded from the server; the signed-in user's profile is changed there and in the session. */
class UserRepository(private val api: UsersApi, private val session: SessionStore, private val mapper: ObjectMapper) {

    suspend fun user(id: Long): User = apiCall(mapper) { api.user(id) }

    /** A page of the user's posts; see [UsersApi.posts]. */
    suspend fun posts(id: Long, channelId: Long, status: String, range: String, types: String?, offset: Int) =
        apiCall(mapper) { api.posts(id, channelId, status, range, types, offset) }.items

    suspend fun updateProfile(update: UsersApi.ProfileUpdate): User =
        apiCall(mapper) { api.updateProfile(update) }.also(session::updateUser)
}
