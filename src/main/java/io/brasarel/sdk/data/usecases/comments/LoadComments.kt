package io.brasarel.sdk.data.usecases.comments

import io.brasarel.sdk.data.api.comments.CommentsRemote

/** Loads the comments of a post. */
class LoadComments(private val remote: CommentsRemote) {
    suspend operator fun invoke(storyId: Long, postId: Long) = remote.loadComments(storyId, postId)
}
