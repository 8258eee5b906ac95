/*
 * Sends edited comment text for a story, post and comment id to CommentsRemote and returns its
 * Result.
 */
package io.brasarel.sdk.data.usecases.comments

import io.brasarel.sdk.data.api.comments.CommentsRemote

/*
    Update Comment on Get Feeds Posts
 */
class UpdateComment(
        private val remote: CommentsRemote,
) {
    suspend operator fun invoke(
            storyId: Long,
            postId: Long,
            commentId: Long,
            comment: String,
    ): Result<Boolean> {
        // Unlike PostComment, this changes no local database table afterwards.
        return remote.updateComment(
                storyId = storyId,
                postId = postId,
                commentId = commentId,
                comment = comment,
        )
    }
}
