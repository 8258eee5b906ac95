package io.brasarel.sdk.data.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Transaction
import io.brasarel.sdk.data.api.posts.ComposedFeed
import io.brasarel.sdk.data.db.dto.FeedSectionDto
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.ChatTable
import io.brasarel.sdk.data.db.tables.FeedHStoryPostCrossRef
import io.brasarel.sdk.data.db.tables.FeedItemSectionEntity
import io.brasarel.sdk.data.db.tables.FeedLoadKeys
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity
import kotlinx.coroutines.flow.Flow

/**
 * The news feed: its posts (table `feed`), its composed sections (table `feed_items`) and its load
 * key. The SQL is in FeedDao_Impl.
 */
@Dao
abstract class FeedDao {

	abstract suspend fun __clearFeed()

	abstract suspend fun __clearFeedKeys()

	abstract suspend fun clearFeedItems()

	abstract suspend fun deletePost(postId: Long): Int

	abstract fun getComposedFeed(channelId: Long): PagingSource<Int, FeedSectionDto>

	abstract suspend fun getComposedFeedCount(channelId: Long): Int

	abstract suspend fun getLoadKey(): FeedLoadKeys?

	abstract suspend fun getPost(postId: Long): PostEntity?

	abstract fun getPosts(channelId: Long): Flow<List<PostEntity>>

	abstract suspend fun increaseCommentsCount(postId: Long)

	abstract suspend fun saveHStoryPosts(refs: List<FeedHStoryPostCrossRef>)

	abstract suspend fun saveAppChats(chats: List<ChatTable>)

	abstract suspend fun saveTranslations(translations: List<TranslationEntity>)

	abstract suspend fun saveFeedItems(items: List<FeedItemSectionEntity>)

	abstract suspend fun saveLoadKey(key: FeedLoadKeys)

	abstract suspend fun savePosts(posts: List<PostTable>)

	abstract suspend fun saveReactions(reactions: List<ReactionsTable>)

	abstract suspend fun size(): Int

	abstract fun source(): PagingSource<Int, PostEntity>

	abstract suspend fun updateCommentsCount(postId: Long, count: Int)

	/** Drops the feed's posts and its load key. */
	@Transaction
	open suspend fun clear() {
		__clearFeed()
		__clearFeedKeys()
	}

	/** Stores the posts and the reactions of those that have them. */
	@Transaction
	open suspend fun save(posts: List<PostEntity>) {
		savePosts(posts.map { it.post })
		saveReactions(posts.mapNotNull { it.reactions })
	}

	/** Stores a page of the channel's composed feed: its sections, their posts and the posts of their story rows. */
	@Transaction
	open suspend fun insertComposedFeed(channelId: Long, feed: ComposedFeed) {
		save(feed.items.mapNotNull { it.post } + feed.items.flatMap { it.story?.posts.orEmpty() })
		saveHStoryPosts(feed.items.flatMap { section ->
			section.story?.posts.orEmpty().mapIndexed { i, post -> FeedHStoryPostCrossRef(section.story!!.id, post.post.id, i) }
		})
		saveFeedItems(feed.items.map { section ->
			FeedItemSectionEntity(
				channelId, section.id, section.type, section.position,
				section.post?.let { FeedItemSectionEntity.PostSection(it.post.id) },
				section.story?.let { FeedItemSectionEntity.StorySection(it.id, it.title, it.count) },
				section.chats
			)
		})
	}
}
