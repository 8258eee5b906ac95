/*
 * Retrofit calls for the comments of one post, addressed by its story id and post id. Each suspend
 * function answers the decoded body. A failed call throws, as Retrofit does, for example an
 * HttpException for an error status. CommentsRemote declares the same five operations with their
 * failures held in a Result.
 */
package io.brasarel.sdk.data.api.comments

import com.fasterxml.jackson.annotation.JsonProperty
import io.brasarel.sdk.data.entity.Comment
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** The comments of a story's post. */
interface CommentsApi {

    @GET("/api/v4/stories/{story_id}/posts/{post_id}/comments")
    suspend fun comments(@Path("story_id") storyId: Long, @Path("post_id") postId: Long): List<Comment>

    /**
     * Answers the comment as the server created it.
     */
    @POST("/api/v4/stories/{story_id}/posts/{post_id}/comments")
    suspend fun post(@Path("story_id") storyId: Long, @Path("post_id") postId: Long, @Body request: CommentRequest): Comment

    @PUT("/api/v4/stories/{story_id}/posts/{post_id}/comments/{comment_id}")
    suspend fun update(
        @Path("story_id") storyId: Long,
        @Path("post_id") postId: Long,
        @Path("comment_id") commentId: Long,
        @Body request: CommentRequest,
    )

    /** Deletes the comment and its replies. */
    @DELETE("/api/v4/stories/{story_id}/posts/{post_id}/comments/{comment_id}")
    suspend fun delete(@Path("story_id") storyId: Long, @Path("post_id") postId: Long, @Path("comment_id") commentId: Long)

    /** Likes the comment, or takes the like back. */
    @POST("/api/v4/stories/{story_id}/posts/{post_id}/comments/{comment_id}/like")
    suspend fun like(@Path("story_id") storyId: Long, @Path("post_id") postId: Long, @Path("comment_id") commentId: Long): LikeResponse

    /**
     * A null parentId is a comment that answers no other one, as the nullable parentId of
     * CommentsRemote.postComment allows.
     */
    data class CommentRequest(@JsonProperty("text") val text: String, @JsonProperty("parent_id") val parentId: Long? = null)

    /**
     * These two fields make up the (count, liked) pair that CommentsRemote.likeComment returns.
     */
    data class LikeResponse(@JsonProperty("like_count") val likeCount: Int, @JsonProperty("is_liked") val isLiked: Boolean)
}
