/*
 * Holds one story row of a channel: flags for where the story appears, and an optional cover image
 * flattened into image_ columns.
 */
package io.brasarel.sdk.data.db.tables.stories

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A story of a channel; its posts are in `posts`.
 */
@Entity(tableName = "stories")
data class StoryTable(
	@PrimaryKey val id: Long,
	@ColumnInfo(name = "channel_id") val channelId: Long,
	val title: String?,
	val subtitle: String?,
	val published: Boolean,
	val created: Date,
	val updated: Date,
	val position: Int,
	@ColumnInfo(name = "in_news_feed") val includeInNewsFeed: Boolean,
	@ColumnInfo(name = "in_mix_tab") val includeInMixTab: Boolean,
	@ColumnInfo(name = "in_mix_tab2") val includeInMixTab2: Boolean,
	@ColumnInfo(name = "allow_to_editor_limited") val allowAccessToEditorLimited: Boolean,
	@ColumnInfo(name = "is_read_only") val isReadOnly: Boolean,
	@Embedded(prefix = "image_") val image: Image?
) {

	/**
	 * Stored as image_width, image_height and image_url; Room leaves image null only when all
	 * three columns are null.
	 */
	data class Image(val width: Int, val height: Int, val url: String?)
}
