package io.brasarel.sdk.data.api.posts

import com.fasterxml.jackson.annotation.JsonProperty
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The posts of the channels' stories, and a channel's composed feed of them. */
interface PostsApi {

    @GET("/api/v4/channels/{channel_id}/feed")
    suspend fun composedFeed(@Path("channel_id") channelId: Long, @Query("offset") offset: Int): ComposedFeed

    @GET("/api/v4/stories/{story_id}/posts/{post_id}")
    suspend fun post(@Path("story_id") storyId: Long, @Path("post_id") postId: Long): PostEntity

    /** Sets the user's reaction to the post; the one the user already gave takes it back. */
    @POST("/api/v4/stories/{story_id}/posts/{post_id}/reactions")
    suspend fun react(@Path("story_id") storyId: Long, @Path("post_id") postId: Long, @Body request: ReactionRequest): ReactionsTable

    @POST("/api/v4/stories/{story_id}/posts/{post_id}/translate")
    suspend fun translate(@Path("story_id") storyId: Long, @Path("post_id") postId: Long, @Body request: TranslateRequest): TranslationEntity

    /** [reaction] in lower case, as "like". */
    data class ReactionRequest(@JsonProperty("reaction") val reaction: String)

    data class TranslateRequest(@JsonProperty("to") val to: String)
}
