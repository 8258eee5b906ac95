package io.brasarel.sdk.data.db.tables

import androidx.room.TypeConverter
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

/**
 * The body of a post, stored as one JSON text column that names its kind in "type".
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes(JsonSubTypes.Type(value = PostTableContent.Text::class, name = "text"))
sealed class PostTableContent {

	data class Text(@JsonProperty("text") val text: String?) : PostTableContent()

	class Converter {
		@TypeConverter
		fun to(content: PostTableContent?): String? = content?.let { mapper.writeValueAsString(it) }

		@TypeConverter
		fun from(value: String?): PostTableContent = mapper.readValue(value, PostTableContent::class.java)

		private companion object {
			val mapper = jacksonObjectMapper()
		}
	}
}
