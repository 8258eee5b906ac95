package io.brasarel.sdk.data.usecases.comments

import io.brasarel.sdk.data.api.comments.CommentsRemote
import io.brasarel.sdk.data.db.AppDatabase

/** Deletes a comment with its replies, and takes them off the stored post and its comment count. */
class DeleteComment(
    private val remote: CommentsRemote,
    private val db: AppDatabase,
) {
    suspend operator fun invoke(storyId: Long, itemId: Long, commentId: Long, repliesCount: Int): Result<Unit> =
        remote.deleteComment(storyId, itemId, commentId).onSuccess {
            db.allPostsDao().updatePost(itemId, RemoveCommentAndReplies(commentId))
            db.allPostsDao().updateCommentCountBy(itemId, -(1 + repliesCount))
        }
}
