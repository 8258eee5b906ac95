package io.brasarel.sdk.data.api.auth

import io.brasarel.sdk.domain.entity.Channel
import io.brasarel.sdk.domain.entity.User

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApi {

    /** Signs in by one of the [SignInRequest.type]s; answers the session token and the user. */
    @POST("/api/v4/auth/signin")
    suspend fun signIn(@Body request: SignInRequest): SignInResponse

    /** Creates an account for [RegisterRequest.email]; the server mails its password there. */
    @POST("/api/v4/auth/signup")
    suspend fun register(@Body request: RegisterRequest)

    @POST("/api/v4/auth/logout")
    suspend fun logout()

    /** Deactivates the signed-in user's account; its sessions end. */
    @POST("/api/v4/me/deactivate")
    suspend fun deactivate()

    /** The secret, link and QR image with which an account sets up two-factor sign-in. */
    @GET("/api/v4/auth/2fa/setup")
    suspend fun tfaSetup(@Query("email") email: String): TFAConfig

    /** The channels of the user whose token is given. */
    @GET("/api/v4/me/channels")
    suspend fun channels(@Header("Authorization") authorization: String): List<Channel>

    data class SignInRequest(
        val type: String,
        val email: String? = null,
        val password: String? = null,
        val token: String? = null,
        val idToken: String? = null,
        val issuer: String? = null,
        /** The passcode of an account with two-factor sign-in. */
        val passcode: String? = null,
        val force: Boolean = false,
    )

    data class RegisterRequest(val name: String, val email: String)

    data class SignInResponse(val token: String, val user: User)

    /** [barcode] is a `data:` URL of the QR image; [optLink] the `otpauth:` link it encodes. */
    data class TFAConfig(val secret: String, val optLink: String, val barcode: String)
}
