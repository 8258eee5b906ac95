/*
 * Retrofit interface that fetches a channel's public chats as preview records, which Jackson maps
 * from JSON using the property names in the annotations.
 */
package io.brasarel.sdk.data.api

import com.fasterxml.jackson.annotation.JsonProperty

import retrofit2.http.GET
import retrofit2.http.Path

interface ChatPromotionApi {
    @GET("/api/v4/channels/{channel_id}/chats/public")
    suspend fun getPublicChats(@Path("channel_id") channel_id:Long):ChatsPreviewResponce

    /**
     * Preview of one public chat: thumb is null when the JSON has no image, and its url may also
     * be null.
     */
    data class ChatPreview (
        @JsonProperty("chatId")    val id : Long,
        @JsonProperty("name")      val name : String,
        @JsonProperty("accessType")val type: String,
        @JsonProperty("image")     val thumb:Thumb?
    ){
        data class Thumb(
            @JsonProperty("url")val url:String?
        )
    }

    data class ChatsPreviewResponce(
        @JsonProperty("")val chats:List <ChatPreview>,
        @JsonProperty("")val count : Int
    )
}
