package io.brasarel.sdk.domain.usecases.details

import com.fasterxml.jackson.databind.ObjectMapper
import io.brasarel.sdk.data.api.apiCall
import io.brasarel.sdk.data.api.details.PostDetailsApi
import io.brasarel.sdk.data.api.details.PostDetailsApi.ForwardRequest
import io.brasarel.sdk.domain.entity.RichText
import io.brasarel.sdk.v2.domain.entities.forward.ForwardDestination

/** The blocks of the rich-text post [postId] of the story [storyId]. */
class LoadRichText(private val api: PostDetailsApi, private val mapper: ObjectMapper) {
    suspend operator fun invoke(storyId: Long, postId: Long): Result<RichText> =
        runCatching { apiCall(mapper) { api.richText(storyId, postId) } }
}

/** Where a post of the channel [channelId] can be forwarded to. */
class LoadForwardDestinations(private val api: PostDetailsApi, private val mapper: ObjectMapper) {
    suspend operator fun invoke(channelId: Long): Result<List<ForwardDestination>> =
        runCatching { apiCall(mapper) { api.forwardDestinations(channelId) } }
}

/** Sends the post [postId] to [destination], with the user's [message] (none when blank). */
class ForwardPost(private val api: PostDetailsApi, private val mapper: ObjectMapper) {
    suspend operator fun invoke(postId: Long, destination: ForwardDestination, message: String?): Result<Unit> = runCatching {
        apiCall(mapper) {
            api.forward(postId, ForwardRequest(destination.channelId, destination.chatId, destination.type, message?.takeIf { it.isNotBlank() }))
        }
    }
}
