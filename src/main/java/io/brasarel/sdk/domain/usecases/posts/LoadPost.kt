package io.brasarel.sdk.domain.usecases.posts

import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.db.dto.PostEntity

/** The stored post [postId] of the story [storyId], with its reactions; null when no such post of that story is stored. */
class LoadPost(private val db: AppDatabase) {
    suspend operator fun invoke(storyId: Long, postId: Long): PostEntity? =
        db.allPostsDao().getPost(postId)?.takeIf { it.post.story.id == storyId }
}
