/*
 * Exercises the post DAOs of AppDatabase on a fresh in-memory database for each test: feed,
 * stories, items, and allPostsDao, which spans feed and story posts. Posts are built by the shared
 * post helper and saved through the DAO under test. Rows that no DAO here writes, such as
 * translations, read status, story cross-refs, app chats and messages, are inserted with raw SQL.
 * The checks follow a post from saving through comment counts, joins with reactions, translation
 * and read status, paged and composed feeds, and clearing.
 */
package io.brasarel.sdk.data.db

import androidx.paging.PagingSource
import io.brasarel.sdk.data.db.dto.CommentCount
import io.brasarel.sdk.data.db.dto.FeedSectionDto
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.FeedItemSectionEntity
import io.brasarel.sdk.data.db.tables.FeedItemSectionEntity.PostSection
import io.brasarel.sdk.data.db.tables.FeedItemSectionEntity.PromotedChatsSection
import io.brasarel.sdk.data.db.tables.FeedItemSectionEntity.StorySection
import io.brasarel.sdk.data.db.tables.PostReadStatusTable
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.PostTableMedia
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.stories.StoryTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PostsDaoTest {

	private val db = inMemoryDatabase()

	@After
	fun close() = db.close()

	/**
	 * A reactions row that is read back with post 2, both in the read test and after
	 * saveStoriesWithPosts.
	 */
	private val reactions = ReactionsTable(2, ReactionsTable.Reactions(3, 0, 1, 0, 0, 0, ReactionsTable.Reaction.Haha))

	@Test
	fun commentCountsFollowUpdatesAndDeletesOverFeedAndStoryPosts() = runBlocking {
		// Post 1 sits in the feed and post 2 in stories, and allPostsDao sees both.
		db.feedDao().savePosts(listOf(post(1, commentsCount = 2)))
		db.storiesDao().savePosts(listOf(post(2, commentsCount = 5)))
		val posts = db.allPostsDao()

		// These are relative updates: 2 + 1 = 3 for post 1 and 5 - 1 = 4 for post 2. The count
		// flow emits one pair per post, sorted here by id.
		posts.updateCommentCountBy(1, 1)
		posts.updateCommentCountBy(2, -1)
		assertEquals(listOf(CommentCount(1, 3), CommentCount(2, 4)), posts.getCommentsCountFlow().first().sortedBy { it.id })

		// updateCommentCount sets the value outright, so 4 becomes 9.
		posts.updateCommentCount(2, 9)
		assertEquals(9, posts.getPost(2)!!.post.commentsCount)

		// After post 1 is deleted, only post 2's count remains.
		posts.deletePost(1)
		assertNull(posts.getPost(1))
		assertEquals(listOf(CommentCount(2, 9)), posts.getCommentsCountFlow().first())
	}

	@Test
	fun postsAreReadWithTheirContentReactionsTranslationAndReadStatus() = runBlocking {
		val social = post(1).copy(content = PostTableContent.Social(
			"https://example.org/p", PostTableContent.Social.Person("Ann", "ann", null), Date(5000), "net", "quote",
			listOf(PostTableMedia.Image(4, "holder", url = "https://example.org/i.png"))
		))
		// Post 1 has Social content with an image and no reactions; post 2 carries the reactions.
		db.feedDao().save(listOf(PostEntity(social, null, null, null), PostEntity(post(2), reactions, null, null)))
		// The fields column holds JSON, which is decoded into TranslationEntity.Fields.Text with
		// only the headline set.
		db.exec("INSERT INTO translations (id, type, hash, `to`, show, fields) VALUES (2, 'Text', 'h', 'de', 1, ?)", """{"type":"text","headline":"Titel"}""")
		// last_opened is stored in milliseconds and read back as Date(5000).
		db.exec("INSERT INTO post_read_status (post_id, last_opened) VALUES (2, 5000)")

		// The Social content, including its person, date and media list, must round-trip equal.
		assertEquals(social, db.allPostsDao().getPost(1)!!.post)
		assertNull(db.allPostsDao().observePost(1).first()!!.reactions)
		val read = db.feedDao().getPost(2)!!
		assertEquals(reactions, read.reactions)
		assertEquals(TranslationEntity.Fields.Text("Titel", null, null), read.translation!!.fields)
		assertEquals(PostReadStatusTable(2, Date(5000)), read.read)
		// all() is expected to return posts 1 and 2 in that order.
		assertEquals(listOf(1L, 2L), db.allPostsDao().all().map { it.post.id })
	}

	@Test
	fun updatePostRewritesTheFeedRowOnlyAndLikesUpdateTheirComments() = runBlocking {
		val author = PostTable.PostComment.Author(7, "Ann", null)
		val comments = listOf(
			PostTable.PostComment(5, null, 10, 1, author, "hi", Date(1), null, 1, 1, false),
			PostTable.PostComment(6, 5, 10, 1, author, "re", Date(2), Date(3), 0, 0, true)
		)
		// The same two comments go to a feed post and to a story post.
		db.feedDao().savePosts(listOf(post(1, comments = comments)))
		db.storiesDao().savePosts(listOf(post(2, comments = comments)))

		// updatePost changes only the feed post: post 1 loses its first comment, while post 2 in
		// stories keeps both comments despite the empty-list update.
		db.allPostsDao().updatePost(1) { it.copy(comments = it.comments.drop(1)) }
		db.allPostsDao().updatePost(2) { it.copy(comments = emptyList()) }

		assertEquals(comments.drop(1), db.allPostsDao().getPost(1)!!.post.comments)
		assertEquals(comments, db.allPostsDao().getPost(2)!!.post.comments)

		// A post section pointing at post 2, with the post loaded, so updateCommentReactions can
		// be checked on its own.
		val section = FeedSectionDto().apply {
			item = FeedItemSectionEntity(1, 100, 0, 0, PostSection(2), null, null)
			post = db.allPostsDao().getPost(2)
		}
		// The map keys a comment id to its new like count and liked flag. Comment 5 becomes 4
		// likes and liked; comment 6, not in the map, is unchanged.
		val liked = section.updateCommentReactions(mapOf(5L to (4 to true))).post!!.post.comments
		assertEquals(listOf(comments[0].copy(likeCount = 4, isLiked = true), comments[1]), liked)
	}

	@Test
	fun feedPostsComeInPositionOrderAndClearEmptiesTheFeed() = runBlocking {
		val feed = db.feedDao()
		// Post 3 is on channel 2, and the positions put post 2 (0) before post 1 (2).
		feed.savePosts(listOf(post(1, position = 2), post(2, position = 0), post(3, channel = 2, position = 1)))
		// Raises post 2's count by one, from 0 to 1.
		feed.increaseCommentsCount(2)

		// getPosts(1) keeps channel 1 only and orders by position.
		assertEquals(listOf(2L, 1L), feed.getPosts(1).first().map { it.post.id })
		assertEquals(1, feed.getPost(2)!!.post.commentsCount)
		// The paging source returns all three posts across both channels.
		val page = feed.source().load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
		assertEquals(3, page.data.size)

		feed.clear()
		assertEquals(0, feed.size())
	}

	@Test
	fun composedFeedPagesSectionsInOrderWithTheirPostsStoriesAndNotJoinedChats() = runBlocking {
		val feed = db.feedDao()
		feed.savePosts(listOf(post(1), post(2), post(3)))
		// Item 103 has 2 as its first argument and is not expected in channel 1's feed. The third
		// arguments 0, 1 and 2 give the order 101, 102, 100.
		feed.saveFeedItems(listOf(
			FeedItemSectionEntity(1, 100, 2, 2, null, null, PromotedChatsSection(1, 2)),
			FeedItemSectionEntity(1, 101, 0, 0, PostSection(1), null, null),
			FeedItemSectionEntity(1, 102, 1, 1, null, StorySection(10, "row", 2), null),
			FeedItemSectionEntity(2, 103, 0, 0, PostSection(2), null, null)
		))
		// Links story 10 to post 2 at position 1 and to post 3 at position 0, so the story section
		// lists 3 then 2.
		db.exec("INSERT INTO feed_h_story_post_cross_ref (story_id, post_id, position) VALUES (?, ?, ?), (?, ?, ?)", 10, 2, 1, 10, 3, 0)
		// Two app chats on channel 1. Chat 51 is then joined through chatsDao, so only chat 50 is
		// expected in the promoted section.
		for (chat in listOf(50L, 51L)) {
			db.exec("INSERT INTO app_chats (chat_id, channel_id, title, type, created, updated, receive_push, user_count) VALUES (?, 1, ?, 'Group', 0, 0, 0, 3)", chat, "chat $chat")
		}
		db.chatsDao().addChat(ChatsDaoTest.chat(51))

		val page = feed.getComposedFeed(1).load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
		assertEquals(listOf(101L, 102L, 100L), page.data.map { it.item.id })
		assertEquals(post(1), page.data[0].post!!.post)
		assertEquals(listOf(3L, 2L), page.data[1].posts!!.map { it.post.id })
		assertEquals(listOf(50L), page.data[2].chats!!.map { it.chatId })
		assertEquals(3, feed.getComposedFeedCount(1))

		// deletePost returns the number of rows removed, 1. The section pointing at post 1 then
		// drops out of the count, which goes from 3 to 2.
		assertEquals(1, feed.deletePost(1))
		assertEquals(2, feed.getComposedFeedCount(1))
	}

	@Test
	fun storiesAndTheirPostsAreSavedTogetherAndClearedApart() = runBlocking {
		val stories = db.storiesDao()
		// Stories 10 and 11 are on channel 1 at positions 1 and 0, and story 12 is on channel 2.
		// Posts 2 and 3 default to story 10, and post 4 goes to story 11.
		stories.saveStoriesWithPosts(
			listOf(story(10, position = 1), story(11, position = 0), story(12, channelId = 2)),
			listOf(post(2, position = 1), post(3, position = 0), post(4, storyId = 11)),
			listOf(reactions)
		)
		// Raises post 3's comment count from 0 to 1.
		stories.increateCommentsCount(3)

		// Channel 1 only, ordered by position: 11 before 10.
		assertEquals(listOf(11L, 10L), stories.observeStories(1).first().map { it.id })
		assertEquals(story(10, position = 1), stories.observeStory(1, 10).first())
		assertEquals(listOf(3L, 2L), stories.observePosts(10).first().map { it.post.id })
		assertEquals(reactions, stories.getPost(2)!!.reactions)
		assertEquals(1, stories.getPost(3)!!.post.commentsCount)
		// Story 10 holds posts 2 and 3.
		assertEquals(2, stories.getTotalStoryItems(1, 10))

		// clear(false) drops the story posts but keeps all three stories; clear(true) then drops
		// the stories as well.
		stories.clear(false)
		assertEquals(0, stories.getTotalStoryItems(1, 10))
		assertEquals(3, stories.getStories().size)
		stories.clear(true)
		assertEquals(emptyList<StoryTable>(), stories.getStories(1))
	}

	@Test
	fun sharedItemsKeepPositionAndChannelAndMessagesNameTheirAttachments() = runBlocking {
		// Channel and position are set to non-default values, so the read-back shows they were
		// kept.
		db.itemsDao().save(listOf(post(8, channel = 3, position = 4)))
		// Message 1 in chat 40 has post 8 as its attachment; message 2 has none.
		db.exec("INSERT INTO message (id, chatId, type, created, is_read, is_seen, self, deleted, author_id, attachment_id) VALUES (1, 40, 'attachment', 0, 0, 0, 0, 0, 7, 8), (2, 40, 'message', 0, 0, 0, 0, 0, 7, NULL)")

		val item = db.itemsDao().getById(8)!!
		assertEquals(4, item.position)
		assertEquals(3L, item.channel)
		// Only message 1's chat and attachment pair is returned, since message 2 has no attachment
		// id.
		assertEquals(listOf(40L to 8L), db.itemsDao().getMissingAttachments().map { it.chatId to it.attachmentId })
	}

	/**
	 * Story rows for the tests above; only id, channel and position vary.
	 */
	private fun story(id: Long, channelId: Long = 1, position: Int = 0) = StoryTable(
		id, channelId, "story $id", null, true, Date(1), Date(2), position, true, false, false, false, true,
		StoryTable.Image(16, 9, "image")
	)
}
