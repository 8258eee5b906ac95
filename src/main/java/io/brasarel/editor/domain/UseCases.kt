package io.brasarel.editor.domain

import io.brasarel.editor.api.Block
import io.brasarel.editor.domain.models.Target
import io.brasarel.editor.domain.models.TargetChannel
import kotlinx.coroutines.flow.Flow

/** The channels the user may publish in, with their writable stories and, if [chats], chats. */
interface GetPublishTargetsUseCase {
    operator fun invoke(channelId: Long?, chats: Boolean, unpublished: Boolean, readOnly: Boolean): Flow<List<TargetChannel>>
}

/** Publishes a new post of [blocks] in [target], now or scheduled. */
interface UploadPostUseCase {
    suspend operator fun invoke(blocks: List<Block>, target: Target, publishNow: Boolean): Result<Long>
}

/** Replaces the content of the post [postId] of the story [storyId] with [blocks]. */
interface UpdatePostUseCase {
    suspend operator fun invoke(storyId: Long, postId: Long, blocks: List<Block>, publishNow: Boolean): Result<Long>
}
