package io.brasarel.sdk.data.db.converters

import androidx.room.TypeConverter
import io.brasarel.sdk.data.types.ChatAccess

/** Stores ChatAccess by constant name ('Admin', 'Member', 'Reader'). */
class ChatPermissionsConverter {
	@TypeConverter
	fun toDb(access: ChatAccess?): String? = access?.name

	@TypeConverter
	fun fromDb(value: String?): ChatAccess? = value?.let { ChatAccess.valueOf(it) }
}
