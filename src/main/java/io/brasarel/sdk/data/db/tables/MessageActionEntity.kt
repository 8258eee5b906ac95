package io.brasarel.sdk.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter

/**
 * An action a user added to a message, keyed by the timetoken the messaging service gave it.
 */
@Entity(tableName = "message_actions")
data class MessageActionEntity(
	@ColumnInfo(name = "message_id") val messageId: Long,
	@ColumnInfo(name = "user_id") val userId: Long,
	val type: Type?,
	val action: Action?,
	@PrimaryKey val timetoken: Long
) {

	enum class Type {
		Reaction, Receipt;

		/** Stored by constant name. */
		class Converter {
			@TypeConverter
			fun toDb(type: Type?): String? = type?.name

			@TypeConverter
			fun fromDb(value: String?): Type? = value?.let { valueOf(it) }
		}
	}

	enum class Action {
		Like, Love, Haha, Wow, Sad, Angry, Read;

		/** Stored by constant name, which getMessageAction takes as actionName. */
		class Converter {
			@TypeConverter
			fun toDb(action: Action?): String? = action?.name

			@TypeConverter
			fun fromDb(value: String?): Action? = value?.let { valueOf(it) }
		}
	}
}
