package io.brasarel.sdk.data.api.users

import com.fasterxml.jackson.annotation.JsonInclude
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.domain.entity.User

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** Users' profiles on the server. */
interface UsersApi {

    @GET("/api/v4/users/{id}")
    suspend fun user(@Path("id") id: Long): User

    /** Changes the fields of the signed-in user's profile that [update] gives; answers the whole profile. */
    @PUT("/api/v4/me/profile")
    suspend fun updateProfile(@Body update: ProfileUpdate): User

    /**
     * The page at [offset] of the user's posts in the channel, newest first: those of the [status], out within the
     * [range] and of the [types] (comma-separated raw values; all when null). Others than the published ones only for
     * the signed-in user's own posts.
     */
    @GET("/api/v4/users/{id}/posts")
    suspend fun posts(
        @Path("id") id: Long,
        @Query("channel_id") channelId: Long,
        @Query("status") status: String,
        @Query("range") range: String,
        @Query("types") types: String?,
        @Query("offset") offset: Int,
    ): UserPosts

    data class UserPosts(val items: List<PostEntity>)

    /** The profile fields a user may change; a null field is not sent, and stays as it is. */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    data class ProfileUpdate(
        val name: String? = null,
        val phone: String? = null,
        val bio: String? = null,
        val position: String? = null,
        val department: String? = null,
        val location: User.Location? = null,
        val links: User.Links? = null,
    )
}
