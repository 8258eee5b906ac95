/*
 * Retrofit calls for a channel's stories and for a story's posts, and the Koin module that
 * provides them.
 */
package io.brasarel.sdk.data.api.stories

import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.stories.StoryTable
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** A channel's stories, and a story's posts a page at a time from [offset]. */
interface StoriesApi {

    @GET("/api/v4/channels/{channel_id}/stories")
    suspend fun stories(@Path("channel_id") channelId: Long): List<StoryTable>

    /**
     * The page of posts that starts at offset.
     */
    @GET("/api/v4/stories/{story_id}/posts")
    suspend fun posts(@Path("story_id") storyId: Long, @Query("offset") offset: Int): List<PostEntity>
}

val StoriesDataModule = module {
    // One shared instance, built from the Retrofit registered as "retrofit_jackson". That Retrofit
    // must be in the Koin graph before StoriesApi is first injected.
    single<StoriesApi> { get<Retrofit>(named("retrofit_jackson")).create(StoriesApi::class.java) }
}
