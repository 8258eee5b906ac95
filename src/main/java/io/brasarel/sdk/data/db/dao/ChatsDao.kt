package io.brasarel.sdk.data.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Transaction
import io.brasarel.sdk.data.db.tables.ChatEntity
import io.brasarel.sdk.data.db.views.ChatPreview
import kotlinx.coroutines.flow.Flow

/**
 * The chats the user has joined (table `chats`) and their previews (view `chats_preview`). The SQL
 * is in ChatsDao_Impl.
 */
@Dao
abstract class ChatsDao {

	abstract suspend fun __delete(id: Long)

	abstract suspend fun __delete(ids: List<Long>)

	abstract suspend fun __deleteAll()

	abstract suspend fun __save(chats: List<ChatEntity>)

	abstract suspend fun __save(chat: ChatEntity)

	abstract suspend fun getChatById(chatId: Long): ChatEntity?

	abstract fun getChatFlowById(chatId: Long): Flow<ChatEntity?>

	abstract fun getChatsFlowById(ids: List<Long>): Flow<List<ChatEntity>>

	abstract fun getFollowedChatListFlow(): Flow<List<ChatEntity>>

	abstract fun getFollowedChatPreviewListFlow(): Flow<List<ChatPreview>>

	abstract fun observeDirectChats(): PagingSource<Int, ChatPreview>

	abstract fun observeFollowedChats(): PagingSource<Int, ChatPreview>

	abstract fun observeJoinedChatsIds(): Flow<List<Long>>

	@Transaction
	open suspend fun addChat(chat: ChatEntity) {
		__save(chat)
	}

	@Transaction
	open suspend fun removeChat(id: Long) {
		__delete(id)
	}

	@Transaction
	open suspend fun removeChats(ids: List<Long>) {
		__delete(ids)
	}

	/** With hardUpdate the given chats replace all stored ones; otherwise they are added. */
	@Transaction
	open suspend fun saveChats(chats: List<ChatEntity>, hardUpdate: Boolean) {
		if (hardUpdate) __deleteAll()
		__save(chats)
	}

	/** Rewrites the stored chat sid through update; an unknown chat is left alone. */
	@Transaction
	open suspend fun updateOne(sid: Long, update: (ChatEntity) -> ChatEntity) {
		getChatById(sid)?.let { __save(update(it)) }
	}
}
