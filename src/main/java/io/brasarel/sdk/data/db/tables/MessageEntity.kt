/*
 * Describes one row of the message table. The message's author and any shared post are held only
 * as ids. Five embedded groups are flattened into columns, each group under its own prefix, and
 * each group may be null.
 */
package io.brasarel.sdk.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import io.brasarel.chat_sdk.db.entity.types.MessageType
import io.brasarel.sdk.data.types.ChatAccessType
import io.brasarel.sdk.v2.types.PostType
import java.util.Date

/**
 * A chat message (table `message`). The author's name and avatar come from `members`, a shared
 * post from `items`; messages_view joins them.
 */
@Entity(tableName = "message")
data class MessageEntity(
	@PrimaryKey val id: Long,
	val chatId: Long,
	val type: MessageType?,
	val created: Date,
	val text: String?,
	@ColumnInfo(name = "is_read") val isRead: Boolean,
	@ColumnInfo(name = "is_seen") val isSeen: Boolean,
	val self: Boolean,
	val deleted: Boolean,
	@ColumnInfo(name = "author_id") val authorId: Long,
	@ColumnInfo(name = "attachment_id") val attachmentId: Long?,
	@Embedded(prefix = "chat_info_") val chatInfo: ChatInfo?,
	@Embedded(prefix = "members_info_") val membersInfo: MembersInfo?,
	@Embedded(prefix = "pinned_story_") val pinnedStory: PinnedStory?,
	@Embedded(prefix = "pinned_post_") val pinnedPost: PinnedPost?,
	@Embedded(prefix = "reactions_") val reactions: Reactions?
) {

	/**
	 * The chat_info_ prefix turns these fields into columns such as chat_info_name; Room leaves
	 * chatInfo null only when all of its columns are null.
	 */
	data class ChatInfo(val name: String?, val description: String?, val accessType: ChatAccessType?)

	data class MembersInfo(val ids: List<Long>?, val names: List<String>?)

	/**
	 * With the pinned_story_ prefix, the nested channel_id column is stored as
	 * pinned_story_channel_id.
	 */
	data class PinnedStory(
		val id: Long,
		@ColumnInfo(name = "channel_id") val channelId: Long,
		val title: String?,
		val subtitle: String?
	)

	data class PinnedPost(
		val id: Long,
		@ColumnInfo(name = "story_id") val storyId: Long,
		@ColumnInfo(name = "channel_id") val channelId: Long,
		val title: String?,
		val type: PostType?
	)

	/**
	 * Holds one count per reaction kind, read from the columns reactions_likes through
	 * reactions_angry. Unlike ReactionsTable.Reactions, it holds no reaction of the user's own.
	 */
	data class Reactions(val likes: Int, val love: Int, val haha: Int, val wow: Int, val sad: Int, val angry: Int)
}
