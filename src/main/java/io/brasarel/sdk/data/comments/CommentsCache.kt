package io.brasarel.sdk.data.comments

import java.util.concurrent.ConcurrentHashMap

/** Unsent comments, one a post, while the app runs. */
class CommentsCache {

    private val drafts = ConcurrentHashMap<Long, String>()

    fun getDraft(postId: Long): String? = drafts[postId]

    fun saveDraft(postId: Long, comment: String) {
        drafts[postId] = comment
    }
}
