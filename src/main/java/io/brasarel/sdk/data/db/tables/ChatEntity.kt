package io.brasarel.sdk.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import io.brasarel.sdk.data.types.ChatAccess
import io.brasarel.sdk.data.types.ChatAccessType
import io.brasarel.sdk.data.types.ChatType
import java.util.Date

/**
 * A chat the user has joined (table `chats`).
 */
@Entity(tableName = "chats")
data class ChatEntity(
	@PrimaryKey val id: Long,
	@ColumnInfo(name = "channel_id") val channelId: Long?,
	val name: String?,
	val description: String?,
	val type: ChatType,
	@ColumnInfo(name = "access_type") val accessType: ChatAccessType,
	val permissions: ChatAccess?,
	val created: Date,
	val updated: Date,
	@ColumnInfo(name = "receive_push") val receivePush: Boolean,
	val image: String?,
	@ColumnInfo(name = "users_count") val usersCount: Int,
	@ColumnInfo(name = "recipient_id") val recipientId: Long?,
	@ColumnInfo(name = "story_id_pinned") val storyIdPinned: Long
)
