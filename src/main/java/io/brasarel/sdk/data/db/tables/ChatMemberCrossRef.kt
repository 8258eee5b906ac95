package io.brasarel.sdk.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Links a chat to one of its members (table `chat_to_member`).
 */
@Entity(tableName = "chat_to_member", primaryKeys = ["chat_id", "member_id"])
data class ChatMemberCrossRef(
	@ColumnInfo(name = "chat_id") val chatId: Long,
	@ColumnInfo(name = "member_id") val memberId: Long
)
