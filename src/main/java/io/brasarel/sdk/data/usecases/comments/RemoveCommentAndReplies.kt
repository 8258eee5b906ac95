package io.brasarel.sdk.data.usecases.comments

import io.brasarel.sdk.data.db.tables.PostTable

/**
 *  Uses given comment id to update the comments in the post
 *  except the comment and its replies
 */
class RemoveCommentAndReplies(
        private val commentId: Long,
) : (PostTable) -> PostTable {
    /**
     * Only direct replies match; a reply whose parent is another reply keeps that parent's id and
     * stays.
     */
    override fun invoke(post: PostTable): PostTable {
        // Update the post comments
        val comments = post.comments.filterNot { comment ->
            // filter out only the given id and its replies
            comment.id == commentId || comment.parentId == commentId
        }

        return post.copy(comments = comments)
    }
}
