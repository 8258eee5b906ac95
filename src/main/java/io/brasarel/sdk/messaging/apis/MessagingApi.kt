package io.brasarel.sdk.messaging.apis

import com.fasterxml.jackson.databind.JsonNode
import retrofit2.http.Body
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** The backend calls of messaging: the realtime keys, the chats of a channel, one chat and its members, joining and leaving. */
interface MessagingApi {
    @GET("api/v4/me/messaging")
    suspend fun keys(): JsonNode

    @GET("api/v4/channels/{channelId}/chats")
    suspend fun chats(@Path("channelId") channelId: Long): JsonNode

    @GET("api/v4/chats/{chatId}")
    suspend fun chat(@Path("chatId") chatId: Long): JsonNode

    @GET("api/v4/chats/{chatId}/members")
    suspend fun members(@Path("chatId") chatId: Long): JsonNode

    /** Keeps a file for the chat; answers its address. */
    @POST("api/v4/chats/{chatId}/attachments")
    suspend fun upload(@Path("chatId") chatId: Long, @Body file: RequestBody): JsonNode

    @POST("api/v4/chats/{chatId}/join")
    suspend fun join(@Path("chatId") chatId: Long): JsonNode

    @POST("api/v4/chats/{chatId}/leave")
    suspend fun leave(@Path("chatId") chatId: Long): JsonNode

    /** The chat's pinned story or post, as the chat details show it; an empty object when nothing is pinned. */
    @GET("api/v4/chats/{chatId}/pinned")
    suspend fun pinned(@Path("chatId") chatId: Long): JsonNode

    @PUT("api/v4/chats/{chatId}/pushes")
    suspend fun pushes(@Path("chatId") chatId: Long, @Body body: Map<String, Boolean>): JsonNode
}
