package io.brasarel.sdk.data.db.tables

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter

/**
 * Reaction counts of one post, and the reaction of the current user if any.
 */
@Entity(tableName = "reactions")
data class ReactionsTable(
	@PrimaryKey val postId: Long,
	@Embedded(prefix = "reactions_") val reactions: Reactions
) {

	data class Reactions(
		val like: Int,
		val love: Int,
		val haha: Int,
		val wow: Int,
		val sad: Int,
		val angry: Int,
		val own: Reaction?
	)

	enum class Reaction {
		Like, Love, Haha, Wow, Sad, Angry;

		/** Stored by constant name. */
		class Converter {
			@TypeConverter
			fun to(reaction: Reaction?): String? = reaction?.name

			@TypeConverter
			fun from(value: String?): Reaction? = value?.let { valueOf(it) }
		}
	}
}
