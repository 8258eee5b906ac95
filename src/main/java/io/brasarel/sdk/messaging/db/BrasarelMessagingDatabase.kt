package io.brasarel.sdk.messaging.db

import io.brasarel.sdk.messaging.db.tables.TableAttachment
import io.brasarel.sdk.messaging.db.tables.TableChat
import io.brasarel.sdk.messaging.db.views.Member
import io.brasarel.sdk.messaging.db.views.ViewFullMessage
import io.brasarel.sdk.types.DB

/** The messaging database: the chats, their members, messages and attachments, and the read positions, in memory. */
class BrasarelMessagingDatabase {
    private val chats = LinkedHashMap<Long, TableChat>()
    private val members = HashMap<Long, List<Member>>()
    private val messages = HashMap<Long, MutableList<ViewFullMessage>>()
    private val attachments = HashMap<Long, MutableList<TableAttachment>>()
    private val lastRead = HashMap<Long, Long>()
    private val lastSeen = HashMap<Long, Long>()

    @Synchronized fun getChatById(chatId: Long): TableChat? = chats[chatId]

    @Synchronized fun getChats(): List<TableChat> = chats.values.toList()

    @Synchronized fun saveChat(chat: TableChat) { chats[chat.chatId] = chat }

    @Synchronized fun getChatMembers(chatId: Long): List<Member> = members[chatId].orEmpty()

    /** The members who are neither deleted nor banned. */
    @Synchronized fun getActiveChatMembers(chatId: Long): List<Member> =
        getChatMembers(chatId).filter { !it.deleted && it.access != DB.MemberAccess.Banned }

    /** The active members whose name or e-mail holds [query], in any case. */
    @Synchronized fun searchActiveChatMembers(chatId: Long, query: String): List<Member> =
        getActiveChatMembers(chatId).filter { it.name.contains(query, true) || it.email?.contains(query, true) == true }

    /** Forgets a chat the user has left, with what was kept of it. */
    @Synchronized fun removeChat(chatId: Long) {
        chats.remove(chatId); members.remove(chatId); messages.remove(chatId); attachments.remove(chatId)
        lastRead.remove(chatId); lastSeen.remove(chatId)
    }

    @Synchronized fun saveMembers(chatId: Long, list: List<Member>) { members[chatId] = list }

    @Synchronized fun getUsersByIds(chatId: Long, ids: List<Long>): List<Member> = getChatMembers(chatId).filter { it.id in ids }

    /** The chat's messages, oldest first. */
    @Synchronized fun getHistory(chatId: Long): List<ViewFullMessage> = messages[chatId].orEmpty().toList()

    /** Keeps [message] in time order; answers false when it was already kept. */
    @Synchronized fun saveMessage(message: ViewFullMessage): Boolean {
        val list = messages.getOrPut(message.chatId) { mutableListOf() }
        if (list.any { it.messageId == message.messageId }) return false
        list.add(list.indexOfFirst { it.timetoken > message.timetoken }.takeIf { it >= 0 } ?: list.size, message)
        return true
    }

    @Synchronized fun deleteMessage(chatId: Long, messageId: Long) {
        messages[chatId]?.removeAll { it.messageId == messageId }
        attachments[chatId]?.removeAll { it.messageId == messageId }
    }

    @Synchronized fun attachments(chatId: Long): List<TableAttachment> = attachments[chatId].orEmpty().toList()

    @Synchronized fun saveAttachment(attachment: TableAttachment) {
        attachments.getOrPut(attachment.chatId) { mutableListOf() }.add(attachment)
    }

    /** The last message the signed-in user has read in the chat. */
    @Synchronized fun getLastReadMessageId(chatId: Long): Long? = lastRead[chatId]

    @Synchronized fun setLastReadMessageId(chatId: Long, messageId: Long) { lastRead.merge(chatId, messageId, ::maxOf) }

    /** The last message of the signed-in user that another member has read. */
    @Synchronized fun getLastSeenMessageId(chatId: Long): Long? = lastSeen[chatId]

    @Synchronized fun setLastSeenMessageId(chatId: Long, messageId: Long) { lastSeen.merge(chatId, messageId, ::maxOf) }

    @Synchronized fun clear() {
        chats.clear(); members.clear(); messages.clear(); attachments.clear(); lastRead.clear(); lastSeen.clear()
    }
}
