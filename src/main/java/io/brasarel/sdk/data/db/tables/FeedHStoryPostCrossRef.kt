package io.brasarel.sdk.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Places a post in the horizontal story row of a feed section.
 */
@Entity(tableName = "feed_h_story_post_cross_ref", primaryKeys = ["story_id", "post_id"])
data class FeedHStoryPostCrossRef(
	@ColumnInfo(name = "story_id") val storyId: Long,
	@ColumnInfo(name = "post_id") val postId: Long,
	val position: Int
)
