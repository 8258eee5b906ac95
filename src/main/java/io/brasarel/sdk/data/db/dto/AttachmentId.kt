package io.brasarel.sdk.data.db.dto

import androidx.room.ColumnInfo

/** A message's shared post and the chat it was shared in. */
data class AttachmentId(
	val chatId: Long,
	@ColumnInfo(name = "attachment_id") val attachmentId: Long
)
