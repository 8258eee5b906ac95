package io.brasarel.sdk.data.api.details

import com.fasterxml.jackson.annotation.JsonProperty
import io.brasarel.sdk.domain.entity.RichText
import io.brasarel.sdk.v2.domain.entities.forward.ForwardDestination
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** What the post detail screens load beyond the stored post: rich-text blocks, and forwarding. */
interface PostDetailsApi {

    @GET("/api/v4/stories/{story_id}/posts/{post_id}/rich_text")
    suspend fun richText(@Path("story_id") storyId: Long, @Path("post_id") postId: Long): RichText

    /** The chats and stories of the channel that a post can be forwarded to. */
    @GET("/api/v4/channels/{channel_id}/forward_destinations")
    suspend fun forwardDestinations(@Path("channel_id") channelId: Long): List<ForwardDestination>

    @POST("/api/v4/posts/{post_id}/forward")
    suspend fun forward(@Path("post_id") postId: Long, @Body request: ForwardRequest)

    data class ForwardRequest(
        @JsonProperty("channel_id") val channelId: Long,
        @JsonProperty("chat_id") val chatId: Long,
        @JsonProperty("type") val type: ForwardDestination.Type,
        @JsonProperty("message") val message: String?
    )
}
