/*
 * The operations of PostsApi, each with its failure held in a Kotlin Result instead of thrown.
 */
package io.brasarel.sdk.data.api.posts

import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity

/** The server's posts, each call's failure kept in its result. */
interface PostsRemote {

    /**
     * offset selects the page of the composed feed, as in PostsApi.composedFeed.
     */
    suspend fun getComposedFeed(channelId: Long, offset: Int): Result<ComposedFeed>

    suspend fun getPost(storyId: Long, postId: Long): Result<PostEntity>

    suspend fun react(storyId: Long, postId: Long, reaction: ReactionsTable.Reaction): Result<ReactionsTable>

    suspend fun translate(storyId: Long, postId: Long, to: String): Result<TranslationEntity>
}
