/*
 * Checks the chat and messaging DAOs of AppDatabase against a fresh in-memory database for each
 * test, closed in close. Chats go in through chatsDao and the chat helper, while message and
 * member rows are written with raw SQL. The tests exercise the queries that join these tables:
 * previews with their last message and unread count, message lists, unread counts, paging sources,
 * and deletion of a chat together with its messages.
 */
package io.brasarel.sdk.data.db

import androidx.paging.PagingSource
import io.brasarel.chat_sdk.db.entity.types.MessageType
import io.brasarel.sdk.data.db.tables.ChatEntity
import io.brasarel.sdk.data.db.tables.MemberEntity
import io.brasarel.sdk.data.db.tables.MessageActionEntity
import io.brasarel.sdk.data.db.tables.MessageActionEntity.Action
import io.brasarel.sdk.data.types.ChatAccess
import io.brasarel.sdk.data.types.ChatAccessType
import io.brasarel.sdk.data.types.ChatType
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
class ChatsDaoTest {

	/**
	 * JUnit creates a new instance for each test, so each test gets its own database and the tests
	 * share no rows.
	 */
	private val db = inMemoryDatabase()

	@After
	fun close() = db.close()

	/** A message row with the columns the views read; the messaging layer writes these. */
	private fun message(id: Long, chatId: Long, type: String = "message", read: Boolean = false, self: Boolean = false, deleted: Boolean = false, attachment: Long? = null) =
		db.exec(
			"INSERT INTO message (id, chatId, type, created, text, is_read, is_seen, self, deleted, author_id, attachment_id) VALUES (?, ?, ?, ?, ?, ?, 0, ?, ?, 7, ?)",
			id, chatId, type, id * 1000, "text $id", read, self, deleted, attachment
		)

	@Test
	fun savedChatsAreReplacedUpdatedAndRemoved() = runBlocking {
		val chats = db.chatsDao()
		chats.saveChats(listOf(chat(1), chat(2)), hardUpdate = false)
		// hardUpdate = true replaces the stored set: chats 1 and 2 from the first save are gone,
		// and only 3 and 4 are joined.
		chats.saveChats(listOf(chat(3), chat(4)), hardUpdate = true)
		assertEquals(listOf(3L, 4L), chats.observeJoinedChatsIds().first().sorted())

		// updateOne reads chat 3, applies the copy and writes it back. Chat 4, read through its
		// flow, must still equal a freshly built chat(4).
		chats.updateOne(3) { it.copy(name = "renamed") }
		assertEquals("renamed", chats.getChatById(3)!!.name)
		assertEquals(chat(4), chats.getChatFlowById(4).first())

		// Both removal paths are used; once chats 3 and 4 are gone, the followed list is empty.
		chats.removeChats(listOf(3))
		chats.removeChat(4)
		assertEquals(emptyList<ChatEntity>(), chats.getFollowedChatListFlow().first())
	}

	@Test
	fun previewsJoinTheLastMessageAndKeepFollowedChatsOnly() = runBlocking {
		db.exec("INSERT INTO members (id, name, avatar) VALUES (7, 'Ann', 'a.png')")
		db.chatsDao().saveChats(listOf(
			chat(1, ChatType.Group, ChatAccess.Admin), chat(2, ChatType.Group, null),
			chat(3, ChatType.Direct, null), chat(4, ChatType.Direct, null)
		), hardUpdate = false)
		// In chat 1, message 10 is unread, 11 is read, and 12 is read and deleted. In chat 3,
		// message 13 is sent by self. The helper sets created to id * 1000, so a higher id is
		// newer.
		message(10, 1)
		message(11, 1, read = true)
		message(12, 1, read = true, deleted = true)
		message(13, 3, self = true)

		// Only chats with messages appear, newest last message first: chat 3 (13 at 13000) comes
		// before chat 1, whose last message is 11 because 12 is deleted. Unread is 0 for chat 3,
		// since its only message is self, and 1 for chat 1, counting message 10.
		val previews = db.chatsDao().getFollowedChatPreviewListFlow().first()
		assertEquals(listOf(3L, 1L), previews.map { it.id })
		assertEquals(listOf(13L, 11L), previews.map { it.message!!.id })
		assertEquals(listOf(0, 1), previews.map { it.unread })
		assertEquals("Ann", previews[0].message!!.author.name)
		assertEquals(MemberEntity(7, "Ann", "a.png"), db.membersDao().getById(7))
		// The messaging view lists all four chats, and chat 4, which has no message, carries a
		// null message.
		assertEquals(4, db.messagingDao().chats().first().size)
		assertNull(db.messagingDao().chats().first().single { it.id == 4L }.message)

		// A Refresh load of up to 10 rows; only Direct chat 3, the one with a message, is
		// expected, not chat 4.
		val direct = db.chatsDao().observeDirectChats().load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
		assertEquals(listOf(3L), direct.data.map { it.id })
	}

	@Test
	fun messagesOfAChatAreListedCountedAndDeletedWithIt() = runBlocking {
		// Post 8 is saved as an item so that message 11's attachment_id can join to it.
		db.itemsDao().save(listOf(post(8)))
		db.chatsDao().addChat(chat(1))
		message(10, 1)
		message(11, 1, type = "attachment", attachment = 8)
		message(12, 1, read = true, deleted = true)
		message(13, 1, self = true)
		message(14, 2)
		val messaging = db.messagingDao()

		// Newest first; 12 is deleted and 14 belongs to chat 2, so both are left out.
		assertEquals(listOf(13L, 11L, 10L), messaging.getChatMessages(1).first().map { it.id })
		assertEquals(13L, messaging.lastMessageFlow(1).first()!!.id)
		// Messages 10 and 11 are unread; 13 is self and 12 is read, giving 2.
		assertEquals(2, messaging.getUnreadMessagesFlow(1).first())
		val shared = messaging.getMessageById(11)!!
		assertEquals(MessageType.Attachment, shared.type)
		assertEquals(post(8).headline, shared.attachment!!.headline)
		// A page of 2 in the same order stops after 13 and 11.
		val page = messaging.chatMessages(1).load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
		assertEquals(listOf(13L, 11L), page.data.map { it.id })

		// Deleting chat 1 removes its chat row and its messages, after which the unread flow emits
		// null rather than 0. Chat 2's message 14 stays.
		messaging.deleteChat(1)
		assertNull(db.chatsDao().getChatById(1))
		assertEquals(emptyList<Long>(), messaging.getChatMessages(1).first().map { it.id })
		assertNull(messaging.getUnreadMessagesFlow(1).first())
		assertEquals(14L, messaging.lastMessageFlow(2).first()!!.id)
	}

	@Test
	fun messageActionsAreFoundByActionAndDeletedByTimetoken() = runBlocking {
		val messaging = db.messagingDao()
		// The like has timetoken 111 and the read receipt 112, both on message 10.
		val like = MessageActionEntity(10, 7, MessageActionEntity.Type.Reaction, Action.Like, 111)
		messaging.saveMessageActions(listOf(like, MessageActionEntity(10, 8, MessageActionEntity.Type.Receipt, Action.Read, 112)))

		// Lookup is by message id and the action's name string; deleting by timetoken 111 removes
		// only the like.
		assertEquals(like, messaging.getMessageAction(10, Action.Like.name))
		messaging.deleteMessageAction(111)
		assertNull(messaging.getMessageAction(10, Action.Like.name))
	}

	companion object {
		/**
		 * Shared with PostsDaoTest: only id, type and permissions vary, and permissions may be
		 * null.
		 */
		fun chat(id: Long, type: ChatType = ChatType.Group, permissions: ChatAccess? = ChatAccess.Member) = ChatEntity(
			id, 1, "chat $id", null, type, ChatAccessType.PublicRead, permissions, Date(1), Date(2), true, null, 2, null, 0
		)
	}
}
