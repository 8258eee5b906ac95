/*
 * Stores one translated post per Room row, keyed by the post id; Room turns the type column and
 * the fields column into text through the nested converters. Fields is a sealed family that
 * Jackson writes as one JSON object whose "type" property names the subclass, and reads back into
 * that subclass.
 */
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
			/**
			 * valueOf matches the exact constant name, so "Video" reads back but "video" throws
			 * IllegalArgumentException; a null column stays null.
			 */
			@TypeConverter
			fun from(value: String?): Type? = value?.let { valueOf(it) }
		}
	}

	/** The translated texts of one kind of post, stored as one JSON text column that names its kind in "type". */
	@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
	@JsonSubTypes(
		JsonSubTypes.Type(value = Fields.Article::class, name = "article"),
		JsonSubTypes.Type(value = Fields.Social::class, name = "social"),
		JsonSubTypes.Type(value = Fields.Text::class, name = "text"),
		JsonSubTypes.Type(value = Fields.Thread::class, name = "thread"),
		JsonSubTypes.Type(value = Fields.Video::class, name = "video")
	)
	/**
	 * Reading needs a "type" that is one of the five names listed above; any text inside may be
	 * missing and then reads as null.
	 */
	sealed class Fields {

		data class Article(
			@JsonProperty("headline") val headline: String?,
			@JsonProperty("title") val title: String?,
			@JsonProperty("abstract") val abstract: String?
		) : Fields()

		data class Social(
			@JsonProperty("headline") val headline: String?,
			@JsonProperty("quote") val quote: String?
		) : Fields()

		data class Text(
			@JsonProperty("headline") val headline: String?,
			@JsonProperty("text") val text: String?,
			@JsonProperty("abstract") val abstract: String?
		) : Fields()

		data class Thread(@JsonProperty("title") val title: String?) : Fields()

		data class Video(
			@JsonProperty("headline") val headline: String?,
			@JsonProperty("caption") val caption: String?,
			@JsonProperty("text") val text: String?,
			@JsonProperty("abstract") val abstract: String?
		) : Fields()

		class Converter {
			@TypeConverter
			fun from(value: String?): Fields? = value?.let { mapper.readValue(it, Fields::class.java) }

			/**
			 * Writing through the base type makes Jackson put the "type" name into the text, which
			 * from needs to pick the subclass again, e.g. Thread("Hi") becomes
			 * {"type":"thread","title":"Hi"}.
			 */
			@TypeConverter
			fun to(value: Fields?): String? = value?.let { mapper.writerFor(Fields::class.java).writeValueAsString(it) }

			private companion object {
				val mapper = jacksonObjectMapper()
			}
		}
	}
}
