/*
 * Stores a channel's stories and their posts and reactions, and reads them back either once or as
 * flows. The open transactional methods chain the abstract ones. saveStoriesWithPosts calls
 * saveStoryItems, which saves posts before reactions. clear removes the posts and, when asked, the
 * stories.
 */
package io.brasarel.sdk.data.db.dao

import androidx.room.Dao
import androidx.room.Transaction
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.stories.StoryTable
import kotlinx.coroutines.flow.Flow

/**
 * Stories (table `stories`) and their posts (table `posts`). The SQL is in StoriesDao_Impl.
 */
@Dao
abstract class StoriesDao {

	abstract suspend fun deleteAllStories()

	abstract suspend fun deleteAllPosts()

	abstract suspend fun updateCommentsCount(postId: Long, commentsCount: Int)

	abstract suspend fun increateCommentsCount(postId: Long)

	abstract suspend fun getStories(): List<StoryTable>

	abstract suspend fun getPost(postId: Long): PostEntity?

	abstract fun saveStories(stories: List<StoryTable>)

	abstract fun observeStories(channelId: Long): Flow<List<StoryTable>>

	abstract fun observeStory(channelId: Long, storyId: Long): Flow<StoryTable?>

	abstract fun getStories(channelId: Long): List<StoryTable>

	abstract fun savePosts(posts: List<PostTable>)

	abstract fun saveReactions(reactions: List<ReactionsTable>)

	abstract fun getTotalStoryItems(channelId: Long, storyId: Long): Int

	abstract fun observePosts(storyId: Long): Flow<List<PostEntity>>

	/** Drops all story posts, and the stories too when deleteStories is set. */
	@Transaction
	open suspend fun clear(deleteStories: Boolean) {
		// Posts go first and stories only on request, so clear(false) keeps the story list while
		// emptying its posts.
		deleteAllPosts()
		if (deleteStories) deleteAllStories()
	}

	@Transaction
	open fun saveStoriesWithPosts(stories: List<StoryTable>, posts: List<PostTable>, reactions: List<ReactionsTable>) {
		// saveStoryItems has its own transaction annotation, so it can also be called alone; here
		// it runs inside the outer transaction.
		saveStories(stories)
		saveStoryItems(posts, reactions)
	}

	@Transaction
	open fun saveStoryItems(posts: List<PostTable>, reactions: List<ReactionsTable>) {
		savePosts(posts)
		saveReactions(reactions)
	}
}
