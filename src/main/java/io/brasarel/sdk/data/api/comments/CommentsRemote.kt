package io.brasarel.sdk.data.api.comments

import io.brasarel.sdk.data.entity.Comment

/** The server's comments, each call's failure kept in its result. */
interface CommentsRemote {

    suspend fun loadComments(storyId: Long, postId: Long): Result<List<Comment>>

    suspend fun postComment(storyId: Long, postId: Long, parentId: Long?, comment: String): Result<Comment>

    suspend fun updateComment(storyId: Long, postId: Long, commentId: Long, comment: String): Result<Boolean>

    suspend fun deleteComment(storyId: Long, postId: Long, commentId: Long): Result<Unit>

    /** The comment's like count and whether the user likes it now. */
    suspend fun likeComment(storyId: Long, postId: Long, commentId: Long): Result<Pair<Int, Boolean>>
}
