/*
 * Creates a private direct chat in a channel over the members REST service and then joins the new
 * chat, loading its history, before returning its id. The request builder's output is
 * force-unwrapped, so a null request throws before any network call.
 */
package io.brasarel.sdk

import io.brasarel.sdk.data.types.ChatAccessType
import io.brasarel.sdk.data.types.ChatLevel
import io.brasarel.sdk.data.types.ChatType
import io.brasarel.sdk.messaging.builders.ChatRequestBuilder
import io.brasarel.sdk.net.apis.MembersService

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import retrofit2.Retrofit

class ChatManager: KoinComponent {
    /**
     * Built once per manager from the Retrofit instance that Koin resolves, so Retrofit must be
     * registered in the Koin graph first.
     */
    private val api = get<Retrofit>().create(MembersService::class.java)

    suspend fun creareDirectChat(channelId:Long, userId:Long): Long {
        val request = ChatRequestBuilder()
            .addUser(userId)
            .setType(ChatType.Direct)
            .setAccess(ChatAccessType.Private)
            .setLevel(ChatLevel.Channel)
            .createRequest()!!
        val respond = api.createChatAsync(channelId, request).await()

        //subscribe to chat
        Brasarel.messaging.joinWithLoadHistory(respond.chatId)
        return respond.chatId
    }
}
