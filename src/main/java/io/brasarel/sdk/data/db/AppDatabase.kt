package io.brasarel.sdk.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import io.brasarel.sdk.data.db.dao.AllPostsDao
import io.brasarel.sdk.data.db.dao.ChatsDao
import io.brasarel.sdk.data.db.dao.FeedDao
import io.brasarel.sdk.data.db.dao.ItemsDao
import io.brasarel.sdk.data.db.dao.MessagingDao
import io.brasarel.sdk.data.db.dao.StoriesDao
import io.brasarel.sdk.data.db.tables.ChatEntity
import io.brasarel.sdk.data.db.tables.ChatMemberCrossRef
import io.brasarel.sdk.data.db.tables.ChatTable
import io.brasarel.sdk.data.db.tables.FeedHStoryPostCrossRef
import io.brasarel.sdk.data.db.tables.FeedItemSectionEntity
import io.brasarel.sdk.data.db.tables.FeedLoadKeys
import io.brasarel.sdk.data.db.tables.ItemEntity
import io.brasarel.sdk.data.db.tables.MemberEntity
import io.brasarel.sdk.data.db.tables.MessageActionEntity
import io.brasarel.sdk.data.db.tables.MessageEntity
import io.brasarel.sdk.data.db.tables.PostReadStatusTable
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostsTable
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.stories.StoryTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity
import io.brasarel.sdk.data.db.views.AllPostsView
import io.brasarel.sdk.data.db.views.ChatPreview
import io.brasarel.sdk.data.db.views.FeedNotJoinedChatCrossRefView
import io.brasarel.sdk.data.db.views.FullMessageView

/**
 * The app's local database. No annotation processor runs: AppDatabase_Impl is written by hand in
 * the form Room generates, and holds the schema.
 */
@Database(
	entities = [
		PostTable::class, PostsTable::class, ItemEntity::class, ReactionsTable::class,
		TranslationEntity::class, PostReadStatusTable::class, FeedLoadKeys::class,
		FeedItemSectionEntity::class, FeedHStoryPostCrossRef::class, ChatTable::class, ChatEntity::class,
		MessageEntity::class, MemberEntity::class, ChatMemberCrossRef::class, MessageActionEntity::class,
		StoryTable::class
	],
	views = [AllPostsView::class, FeedNotJoinedChatCrossRefView::class, FullMessageView::class, ChatPreview::class],
	version = 1,
	exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

	abstract fun allPostsDao(): AllPostsDao

	abstract fun chatsDao(): ChatsDao

	abstract fun feedDao(): FeedDao

	abstract fun itemsDao(): ItemsDao

	abstract fun messagingDao(): MessagingDao

	abstract fun storiesDao(): StoriesDao
}
