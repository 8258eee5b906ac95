/*
 * Answers the CommentsRemote calls by sending each through call, which runs the CommentsApi
 * request inside apiCall with the shared mapper and turns its value, or whatever it throws, into a
 * Result.
 */
package io.brasarel.sdk.data.di

import com.fasterxml.jackson.databind.ObjectMapper
import io.brasarel.sdk.data.api.apiCall
import io.brasarel.sdk.data.api.comments.CommentsApi
import io.brasarel.sdk.data.api.comments.CommentsApi.CommentRequest
import io.brasarel.sdk.data.api.comments.CommentsRemote

/** The comments through [api], with the server's errors read as the SDK's. */
fun commentsRemote(api: CommentsApi, mapper: ObjectMapper): CommentsRemote = object : CommentsRemote {

    private suspend fun <T> call(block: suspend () -> T): Result<T> = runCatching { apiCall(mapper, block) }

    override suspend fun loadComments(storyId: Long, postId: Long) = call { api.comments(storyId, postId) }

    override suspend fun postComment(storyId: Long, postId: Long, parentId: Long?, comment: String) =
        call { api.post(storyId, postId, CommentRequest(comment, parentId)) }

    // The server's answer to an update is dropped; success is reported as true.
    override suspend fun updateComment(storyId: Long, postId: Long, commentId: Long, comment: String) =
        call { api.update(storyId, postId, commentId, CommentRequest(comment)); true }

    override suspend fun deleteComment(storyId: Long, postId: Long, commentId: Long) =
        call { api.delete(storyId, postId, commentId) }

    // Only two parts of the like answer are kept, as a pair: the new like count first, then
    // whether the user now likes the comment.
    override suspend fun likeComment(storyId: Long, postId: Long, commentId: Long) =
        call { api.like(storyId, postId, commentId).let { it.likeCount to it.isLiked } }
}
