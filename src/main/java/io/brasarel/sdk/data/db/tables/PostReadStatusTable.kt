package io.brasarel.sdk.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * When the user last opened a post.
 */
@Entity(tableName = "post_read_status")
data class PostReadStatusTable(
	@PrimaryKey @ColumnInfo(name = "post_id") val postId: Long,
	@ColumnInfo(name = "last_opened") val lastOpened: Date
)
