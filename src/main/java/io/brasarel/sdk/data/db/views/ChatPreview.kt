package io.brasarel.sdk.data.db.views

import androidx.room.ColumnInfo
import androidx.room.DatabaseView
import androidx.room.Embedded
import io.brasarel.sdk.data.types.ChatAccess
import io.brasarel.sdk.data.types.ChatAccessType
import io.brasarel.sdk.data.types.ChatType
import java.util.Date

/**
 * A joined chat with its unread count and its last message (view `chats_preview`; the SQL is in
 * AppDatabase_Impl).
 */
@DatabaseView(viewName = "chats_preview")
data class ChatPreview(
	@ColumnInfo(name = "c_id") val id: Long,
	@ColumnInfo(name = "c_channel_id") val channelId: Long?,
	@ColumnInfo(name = "c_name") val name: String?,
	@ColumnInfo(name = "c_description") val description: String?,
	@ColumnInfo(name = "c_type") val type: ChatType,
	@ColumnInfo(name = "c_access_type") val accessType: ChatAccessType,
	@ColumnInfo(name = "c_permissions") val permissions: ChatAccess?,
	@ColumnInfo(name = "c_created") val created: Date,
	@ColumnInfo(name = "c_updated") val updated: Date,
	@ColumnInfo(name = "c_receive_push") val receivePush: Boolean,
	@ColumnInfo(name = "c_image") val image: String?,
	@ColumnInfo(name = "c_unread") val unread: Int?,
	@ColumnInfo(name = "c_users_count") val usersCount: Int,
	@ColumnInfo(name = "c_recipient_id") val recipientId: Long?,
	@ColumnInfo(name = "c_story_id_pinned") val storyIdPinned: Long,
	@Embedded(prefix = "m_") val message: FullMessageView?
)
