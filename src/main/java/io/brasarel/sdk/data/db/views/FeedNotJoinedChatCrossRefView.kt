package io.brasarel.sdk.data.db.views

import androidx.room.ColumnInfo
import androidx.room.DatabaseView

/**
 * The chats of each channel that the user has not joined: the promoted chats of a feed section.
 */
@DatabaseView(
	viewName = "feed_not_joined_chat_cross_ref_view",
	value = "SELECT app_chats.channel_id AS channel_id, app_chats.chat_id AS chat_id FROM app_chats WHERE app_chats.chat_id NOT IN (SELECT id FROM chats)"
)
data class FeedNotJoinedChatCrossRefView(
	@ColumnInfo(name = "channel_id") val channelId: Long,
	@ColumnInfo(name = "chat_id") val chatId: Long
)
