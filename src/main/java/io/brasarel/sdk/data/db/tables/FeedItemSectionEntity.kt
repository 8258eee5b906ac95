package io.brasarel.sdk.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity

/**
 * One section of a channel's composed feed: a post, a row of story posts or promoted chats.
 */
@Entity(tableName = "feed_items", primaryKeys = ["channel_id", "id"])
data class FeedItemSectionEntity(
	@ColumnInfo(name = "channel_id") val channelId: Long,
	val id: Long,
	val type: Int,
	val position: Int,
	@Embedded(prefix = "post_") val post: PostSection?,
	@Embedded(prefix = "story_") val story: StorySection?,
	@Embedded(prefix = "chats_") val chats: PromotedChatsSection?
) {

	data class PostSection(val id: Long)

	data class StorySection(val id: Long, val title: String?, val count: Int)

	data class PromotedChatsSection(@ColumnInfo(name = "channel_id") val channelId: Long, val count: Int)
}
