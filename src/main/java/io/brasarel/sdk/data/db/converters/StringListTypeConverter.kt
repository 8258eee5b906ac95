package io.brasarel.sdk.data.db.converters

import androidx.room.TypeConverter
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue

/** Reads a list of names stored as a JSON array, so a name may hold any character. */
class StringListTypeConverter {
	@TypeConverter
	fun fromDb(value: String?): List<String>? = value?.let { mapper.readValue(it) }

	private companion object {
		val mapper = jacksonObjectMapper()
	}
}
