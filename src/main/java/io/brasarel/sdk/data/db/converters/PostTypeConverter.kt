package io.brasarel.sdk.data.db.converters

import androidx.room.TypeConverter
import io.brasarel.sdk.v2.types.PostType

/** Reads a PostType from its constant name. */
class PostTypeConverter {
	@TypeConverter
	fun fromDb(value: String?): PostType? = value?.let { PostType.valueOf(it) }
}
