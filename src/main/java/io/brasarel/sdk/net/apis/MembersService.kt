/*
 * Declares two Retrofit calls, each returning a Deferred that a coroutine awaits. The POST creates
 * a chat in the channel from a ChatRequest and gives back the new chat's id; the GET lists the
 * channel's members.
 */
package io.brasarel.sdk.net.apis

import io.brasarel.sdk.messaging.builders.ChatRequest
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The server's calls on the members of a channel and the chats they make. */
interface MembersService {

    @POST("api/v4/channels/{channelId}/chats")
    fun createChatAsync(@Path("channelId") channelId: Long, @Body request: ChatRequest): Deferred<ChatResponse>

    @GET("api/v4/channels/{channelId}/members")
    fun getChannelMembersAsync(@Path("channelId") channelId: Long): Deferred<List<ChannelMember>>

    class ChatResponse(val chatId: Long)

    /**
     * A member who has no email or avatar has null for it.
     */
    class ChannelMember(val id: Long, val name: String, val email: String?, val avatar: String?)
}
