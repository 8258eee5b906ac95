package io.brasarel.sdk.data.repo

import com.fasterxml.jackson.databind.ObjectMapper
import io.brasarel.sdk.data.api.apiCall
import io.brasarel.sdk.data.api.auth.AuthApi
import io.brasarel.sdk.data.api.posts.PostsRemote
import io.brasarel.sdk.data.api.stories.StoriesApi
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.stories.StoryTable
import io.brasarel.sdk.data.session.SessionStore
import io.brasarel.sdk.domain.entity.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The content the app shows, loaded from the server. */
class ContentRepository(private val api: AuthApi, private val session: SessionStore, private val mapper: ObjectMapper) :
    KoinComponent {

    private val db: AppDatabase by inject()
    private val storiesApi: StoriesApi by inject()
    private val posts: PostsRemote by inject()

    /** How a screen's content load stands. */
    sealed class LoadState {
        object Loading : LoadState()
        data class Success(val empty: Boolean, val lastPage: Boolean) : LoadState()
        data class Error(val error: Throwable) : LoadState()
    }

    /**
     * Loads the user's channels again, so that the channel [channelId] and the others show as the server has them, and
     * the pages of the channel's feed and stories that are stored, so that every screen shows an edited post as edited.
     * Fails with "token missing" while nobody is signed in.
     */
    suspend fun refresh(channelId: Long) {
        val token = session.token ?: throw IllegalStateException("token missing")
        session.updateChannels(apiCall(mapper) { api.channels("Bearer $token") })
        withContext(Dispatchers.IO) {
            val sections = db.feedDao().getComposedFeedCount(channelId)
            var offset = 0
            while (offset < sections) {
                val page = posts.getComposedFeed(channelId, offset).getOrThrow().items
                if (page.isEmpty()) break
                db.feedDao().save(page.mapNotNull { it.post } + page.flatMap { it.story?.posts.orEmpty() })
                offset += page.size
            }
            for (story in db.storiesDao().getStories(channelId)) {
                val stored = getStoryItems(channelId, story.id)
                offset = 0
                while (offset < stored) {
                    val loaded = loadStoryItems(channelId, story.id, offset)
                    if (loaded == 0) break
                    offset += loaded
                }
            }
        }
    }

    /** The active channel as the user's channel list has it; null while it is not in the list. */
    fun observeActiveChannel(): Flow<Channel?> =
        combine(session.channels, session.activeChannelFlow) { channels, _ -> channels.find { it.id == session.activeChannel } }

    fun observeStory(channelId: Long, storyId: Long): Flow<StoryTable?> = db.storiesDao().observeStory(channelId, storyId)

    fun observePosts(storyId: Long): Flow<List<PostEntity>> = db.storiesDao().observePosts(storyId)

    fun observeStories(channelId: Long): Flow<List<StoryTable>> = db.storiesDao().observeStories(channelId)

    /** Loads the channel's stories again. */
    suspend fun refreshStoryData(channelId: Long) {
        val stories = apiCall(mapper) { storiesApi.stories(channelId) }
        withContext(Dispatchers.IO) { db.storiesDao().saveStories(stories) }
    }

    /**
     * Loads the page of the story's posts after those stored (oldest first, so a refresh brings the new ones), and
     * stores it in the story's order; answers its size.
     */
    suspend fun loadMoreStoryItems(channelId: Long, storyId: Long): Int = loadStoryItems(channelId, storyId, getStoryItems(channelId, storyId))

    /** Loads the page of the story's posts from [offset] and stores it in the story's order; answers its size. */
    private suspend fun loadStoryItems(channelId: Long, storyId: Long, offset: Int): Int {
        val page = apiCall(mapper) { storiesApi.posts(storyId, offset) }
        val posts = page.mapIndexed { i, entity -> entity.post.copy(position = offset + i, channel = channelId) }
        withContext(Dispatchers.IO) { db.storiesDao().saveStoryItems(posts, page.mapNotNull { it.reactions }) }
        return page.size
    }

    /** How many of the story's posts are stored. */
    suspend fun getStoryItems(channelId: Long, storyId: Long): Int =
        withContext(Dispatchers.IO) { db.storiesDao().getTotalStoryItems(channelId, storyId) }
}
