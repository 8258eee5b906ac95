package io.brasarel.sdk.data.db.tables

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The offset from which the next page of the feed is loaded.
 */
@Entity(tableName = "feed_load_keys")
data class FeedLoadKeys(
	@PrimaryKey val id: Long,
	val offset: Int
)
