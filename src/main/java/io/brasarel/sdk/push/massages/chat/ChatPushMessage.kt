package io.brasarel.sdk.push.massages.chat

import io.brasarel.sdk.push.massages.PushMessage
import io.brasarel.sdk.types.DB

/** A push about something new in a chat: who did it, where and when. */
sealed class ChatPushMessage : PushMessage {
    abstract val chatId: Long
    abstract val chatName: String?
    abstract val chatType: DB.ChatType
    /** The channel that the chat belongs to. */
    abstract val channelId: Long?
    abstract val authorId: Long
    abstract val authorName: String?
    /** When it happened, in milliseconds since the epoch. */
    abstract val timestamp: Long
}

/** A chat message that shares an attachment. */
data class ChatAttachmentMessage(
    override val chatId: Long,
    override val chatName: String?,
    override val chatType: DB.ChatType,
    override val channelId: Long?,
    override val authorId: Long,
    override val authorName: String?,
    override val timestamp: Long,
) : ChatPushMessage()

/** A chat message of text, which may hold HTML markup. */
data class ChatTextPushMessage(
    override val chatId: Long,
    override val chatName: String?,
    override val chatType: DB.ChatType,
    override val channelId: Long?,
    override val authorId: Long,
    override val authorName: String?,
    override val timestamp: Long,
    val text: String,
) : ChatPushMessage()

/** A change to the chat itself (its members, pins, access), described by [type] and [data]. */
data class ChatTextInfoMessage(
    override val chatId: Long,
    override val chatName: String?,
    override val chatType: DB.ChatType,
    override val channelId: Long?,
    override val authorId: Long,
    override val authorName: String?,
    override val timestamp: Long,
    val type: Type,
    val data: Data,
) : ChatPushMessage() {

    enum class Type {
        NameChange, PayloadChange, StoryPinned, ItemPinned, StoryUnpinned, ItemUnpinned,
        UserJoin, UserLeave, AdminAdd, AdminRemove, AccessTypeChanged, Unknown
    }

    /** A story or a card that is pinned to the chat. */
    data class Pinned(val title: String)

    /** What the change is about; each type fills its own fields. */
    data class Data(
        val story: Pinned? = null,
        val item: Pinned? = null,
        val oldPinned: Pinned? = null,
        /** The ids of the users added or removed, in the order of [userNames]. */
        val users: List<Long>? = null,
        val userNames: List<String>? = null,
        val accessType: DB.ChatAccessType? = null,
    )
}
