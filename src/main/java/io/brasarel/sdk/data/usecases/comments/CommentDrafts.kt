package io.brasarel.sdk.data.usecases.comments

import io.brasarel.sdk.data.comments.CommentsCache

/** Keeps the unsent comment of a post. */
class SaveCommentDraft(private val cache: CommentsCache) {
    operator fun invoke(postId: Long, comment: String) = cache.saveDraft(postId, comment)
}

/** The unsent comment of a post, if any. */
class GetCommentDraft(private val cache: CommentsCache) {
    operator fun invoke(postId: Long): String? = cache.getDraft(postId)
}
