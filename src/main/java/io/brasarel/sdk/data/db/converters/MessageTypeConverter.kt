package io.brasarel.sdk.data.db.converters

import androidx.room.TypeConverter
import io.brasarel.chat_sdk.db.entity.types.MessageType

/** Reads a MessageType from its raw text. */
class MessageTypeConverter {
	@TypeConverter
	fun fromDb(value: String?): MessageType? = value?.let { raw -> MessageType.values().first { it.raw == raw } }
}
