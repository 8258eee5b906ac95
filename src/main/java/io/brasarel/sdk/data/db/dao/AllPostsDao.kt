package io.brasarel.sdk.data.db.dao

import androidx.room.Dao
import androidx.room.Transaction
import io.brasarel.sdk.data.db.dto.CommentCount
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.PostTable
import kotlinx.coroutines.flow.Flow

/**
 * Posts of the feed and of the stories together (view `all_posts`). Writes go to both `feed` and
 * `posts`. The SQL is in AllPostsDao_Impl.
 */
@Dao
abstract class AllPostsDao {

	abstract suspend fun _updatePostFromFeed(value: PostTable)

	abstract suspend fun _deletePostFromFeed(postId: Long)

	abstract suspend fun _deletePostFromPosts(postId: Long)

	abstract suspend fun _updateFeedCommentCount(postId: Long, count: Int)

	abstract suspend fun _updatePostCommentCount(postId: Long, count: Int)

	abstract suspend fun _updateFeedCommentCountBy(postId: Long, diff: Int)

	abstract suspend fun _updatePostCommentCountBy(postId: Long, diff: Int)

	abstract suspend fun _getPostFromFeed(postId: Long): PostTable?

	abstract fun getCommentsCountFlow(): Flow<List<CommentCount>>

	abstract suspend fun getPost(id: Long): PostEntity?

	abstract fun observePost(id: Long): Flow<PostEntity?>

	abstract fun all(): List<PostEntity>

	@Transaction
	open suspend fun deletePost(postId: Long) {
		_deletePostFromFeed(postId)
		_deletePostFromPosts(postId)
	}

	@Transaction
	open suspend fun updateCommentCount(postId: Long, count: Int) {
		_updateFeedCommentCount(postId, count)
		_updatePostCommentCount(postId, count)
	}

	@Transaction
	open suspend fun updateCommentCountBy(postId: Long, diff: Int) {
		_updateFeedCommentCountBy(postId, diff)
		_updatePostCommentCountBy(postId, diff)
	}

	/** Rewrites the feed row of the post through update; a post not in the feed is left alone. */
	@Transaction
	open suspend fun updatePost(postId: Long, update: (PostTable) -> PostTable) {
		_getPostFromFeed(postId)?.let { _updatePostFromFeed(update(it)) }
	}
}
