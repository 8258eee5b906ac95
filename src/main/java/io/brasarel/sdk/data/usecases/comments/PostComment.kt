package io.brasarel.sdk.data.usecases.comments

import io.brasarel.sdk.data.api.comments.CommentsRemote
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.entity.Comment

/*
    Create Comment on Get Feeds Posts
 */
class PostComment(
    private val remote: CommentsRemote,
    private val db: AppDatabase,
) {
    suspend operator fun invoke(
        storyId: Long,
        postId: Long,
        parentId: Long?,
        comment: String,
    ): Result<Comment> {
        val res = remote.postComment(
            storyId = storyId,
            postId = postId,
            parentId = parentId,
            comment = comment,
        )

        // On failure the local count stays untouched and the failed result is returned unchanged.
        if (res.isSuccess) {
            // update the comment count by one to display to the user
            db.allPostsDao().updateCommentCountBy(postId, 1)
        }

        return res
    }
}
