package io.brasarel.sdk.data.api.users

import com.fasterxml.jackson.annotation.JsonInclude
import io.brasarel.sdk.domain.entity.User

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/** Users' profiles on the server. */
interface UsersApi {

    @GET("/api/v4/users/{id}")
    suspend fun user(@Path("id") id: Long): User

    /** Changes the fields of the signed-in user's profile that [update] gives; answers the whole profile. */
    @PUT("/api/v4/me/profile")
    suspend fun updateProfile(@Body update: ProfileUpdate): User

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
