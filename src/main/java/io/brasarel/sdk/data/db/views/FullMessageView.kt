/*
 * Room fills this row from the message view: the message's own columns by name, and each embedded
 * group from the columns with its prefix, so author.name comes from author_name and attachment
 * from the attachment_ columns.
 */
package io.brasarel.sdk.data.db.views

import androidx.room.ColumnInfo
import androidx.room.DatabaseView
import androidx.room.Embedded
import io.brasarel.chat_sdk.db.entity.types.MessageType
import io.brasarel.sdk.data.db.tables.ItemEntity
import io.brasarel.sdk.data.db.tables.MessageEntity
import java.util.Date

/**
 * A message with its author and its shared post (view `messages_view`; the SQL is in
 * AppDatabase_Impl).
 */
@DatabaseView(viewName = "messages_view")
data class FullMessageView(
	val id: Long,
	val chatId: Long,
	val type: MessageType?,
	val created: Date,
	val text: String?,
	@ColumnInfo(name = "is_read") val isRead: Boolean,
	@ColumnInfo(name = "is_seen") val isSeen: Boolean,
	val self: Boolean,
	val deleted: Boolean,
	@Embedded(prefix = "author_") val author: Member,
	@Embedded(prefix = "attachment_") val attachment: ItemEntity?,
	@Embedded(prefix = "chat_info_") val chatInfo: MessageEntity.ChatInfo?,
	@Embedded(prefix = "members_info_") val membersInfo: MessageEntity.MembersInfo?,
	@Embedded(prefix = "pinned_story_") val pinnedStory: MessageEntity.PinnedStory?,
	@Embedded(prefix = "pinned_post_") val pinnedPost: MessageEntity.PinnedPost?,
	@Embedded(prefix = "reactions_") val reactions: MessageEntity.Reactions?
) {

	/**
	 * The author is not nullable, so Room always builds a Member for a row, from author_id,
	 * author_name and author_avatar.
	 */
	data class Member(val id: Long, val name: String?, val avatar: String?)
}
