package io.brasarel.sdk.data.db.tables

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A chat member; messages_view takes a message's author name and avatar from here.
 */
@Entity(tableName = "members")
data class MemberEntity(
	@PrimaryKey val id: Long,
	val name: String?,
	val avatar: String?
)
