package io.brasarel.sdk.data.db.dto

import androidx.room.ColumnInfo

/** The comment count of one post. */
data class CommentCount(
	val id: Long,
	@ColumnInfo(name = "comments_count") val commentsCount: Int
)
