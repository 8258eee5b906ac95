/*
 * Declares the Room queries for a chat's messages, for message actions and for chat previews,
 * returned as a paged source, as flows or as one-off reads. deleteChat is the one method with a
 * body, and it clears a chat in three steps inside one transaction.
 */
package io.brasarel.sdk.data.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Transaction
import io.brasarel.sdk.data.db.tables.MessageActionEntity
import io.brasarel.sdk.data.db.views.ChatPreview
import io.brasarel.sdk.data.db.views.FullMessageView
import kotlinx.coroutines.flow.Flow

/**
 * Chat messages (view `messages_view`) and their actions. The SQL is in MessagingDao_Impl.
 */
@Dao
interface MessagingDao {

	suspend fun saveMessageActions(actions: List<MessageActionEntity>)

	suspend fun deleteMessageAction(actionsId: Long)

	suspend fun __deleteChat(chatId: Long)

	suspend fun __deleteMessages(chatId: Long)

	suspend fun __deleteRelations(chatId: Long)

	/** Removes the chat with its messages and its member links. */
	@Transaction
	suspend fun deleteChat(chatId: Long) {
		// The three deletes run in one transaction, so a failure in any of them leaves the chat,
		// its messages and its member links as they were.
		__deleteChat(chatId)
		__deleteMessages(chatId)
		__deleteRelations(chatId)
	}

	fun chatMessages(chatId: Long): PagingSource<Int, FullMessageView>

	fun getChatMessages(chatId: Long): Flow<List<FullMessageView>>

	suspend fun getMessageById(messageId: Long): FullMessageView?

	suspend fun getMessageAction(messageId: Long, actionName: String?): MessageActionEntity?

	fun getUnreadMessagesFlow(chatId: Long): Flow<Int?>

	fun lastMessageFlow(chatId: Long): Flow<FullMessageView?>

	fun chats(): Flow<List<ChatPreview>>
}
