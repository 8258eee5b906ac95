package io.brasarel.sdk.data.usecases.comments

import io.brasarel.sdk.data.api.comments.CommentsRemote

/** Likes a comment or takes the like back; answers the like count and whether it is liked. */
class LikeComment(private val remote: CommentsRemote) {
    suspend operator fun invoke(storyId: Long, itemId: Long, commentId: Long) = remote.likeComment(storyId, itemId, commentId)
}
