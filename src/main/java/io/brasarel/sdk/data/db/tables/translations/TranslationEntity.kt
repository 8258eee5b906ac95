package io.brasarel.sdk.data.db.tables.translations

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

/**
 * The translation of a post; id is the post id, fields the translated texts.
 */
@Entity(tableName = "translations")
data class TranslationEntity(
	@PrimaryKey val id: Long,
	val type: Type?,
	val hash: String?,
	val to: String?,
	val show: Boolean,
	val fields: Fields?
) {

	enum class Type {
		Article, Social, Text, Thread, Video;

		/** Stored by constant name. */
		class Converter {
			@TypeConverter
			fun from(value: String?): Type? = value?.let { valueOf(it) }
		}
	}

	/** Stored as one JSON text column that names its kind in "type". */
	@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
	@JsonSubTypes(JsonSubTypes.Type(value = Fields.Text::class, name = "text"))
	sealed class Fields {

		data class Text(@JsonProperty("text") val text: String?) : Fields()

		class Converter {
			@TypeConverter
			fun from(value: String?): Fields? = value?.let { mapper.readValue(it, Fields::class.java) }

			private companion object {
				val mapper = jacksonObjectMapper()
			}
		}
	}
}
