package io.brasarel.sdk.data.db.converters

import androidx.room.TypeConverter
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue

/** Reads a list of ids stored as a JSON array. */
class LongListTypeConverter {
	@TypeConverter
	fun fromDb(value: String?): List<Long>? = value?.let { mapper.readValue(it) }

	private companion object {
		val mapper = jacksonObjectMapper()
	}
}
