/*
 * Maps each kind of post body to a Kotlin class, and back to JSON text for a single column.
 * Jackson writes the class's registered name into the type property. On reading, it uses that name
 * to pick the subclass, and the JsonProperty names fix the keys. The nested Converter lets Room
 * store any body as text with one shared mapper and read a column back as the sealed base type.
 */
package io.brasarel.sdk.data.db.tables

import androidx.room.TypeConverter
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.util.Date

/**
 * The body of a post, one kind per card. It is stored as one JSON text column that names its kind
 * in "type".
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes(
	JsonSubTypes.Type(value = PostTableContent.Article::class, name = "article"),
	JsonSubTypes.Type(value = PostTableContent.Audio::class, name = "audio"),
	JsonSubTypes.Type(value = PostTableContent.Gallery::class, name = "gallery"),
	JsonSubTypes.Type(value = PostTableContent.Pdf::class, name = "pdf"),
	JsonSubTypes.Type(value = PostTableContent.RichTextPost::class, name = "rich_text"),
	JsonSubTypes.Type(value = PostTableContent.Social::class, name = "social"),
	JsonSubTypes.Type(value = PostTableContent.Text::class, name = "text"),
	JsonSubTypes.Type(value = PostTableContent.Thread::class, name = "thread"),
	JsonSubTypes.Type(value = PostTableContent.Video::class, name = "video")
)
/**
 * The class is sealed, so a when over a body covers the nine kinds. A type name not listed in
 * JsonSubTypes fails on reading rather than falling back to a default kind.
 */
sealed class PostTableContent {

	/** A teaser of an article elsewhere; style picks the card when there is an image. */
	data class Article(
		@JsonProperty("title") val title: String,
		@JsonProperty("url") val url: String,
		@JsonProperty("source") val source: String,
		@JsonProperty("abstract") val abstract: String?,
		@JsonProperty("content_author") val contentAuthor: String?,
		@JsonProperty("content_read_time") val contentReadTime: Int?,
		@JsonProperty("image") val image: PostTableMedia.Image?,
		@JsonProperty("style") val style: Style
	) : PostTableContent() {
		/**
		 * Read by constant name, so a stored style must match Default, SmallWithText, SmallNoText
		 * or Big exactly.
		 */
		enum class Style { Default, SmallWithText, SmallNoText, Big }
	}

	data class Audio(
		@JsonProperty("text") val text: String?,
		@JsonProperty("source") val source: String?,
		@JsonProperty("abstract") val abstract: String?,
		@JsonProperty("audio") val audio: PostTableMedia.Audio?,
		@JsonProperty("preview") val preview: PostTableMedia.Image?,
		@JsonProperty("caption") val caption: String?
	) : PostTableContent()

	data class Gallery(
		@JsonProperty("text") val text: String?,
		@JsonProperty("source") val source: String?,
		@JsonProperty("abstract") val abstract: String?,
		@JsonProperty("gallery") val gallery: List<Item>
	) : PostTableContent() {
		/**
		 * Each gallery entry needs an image; only its description may be absent.
		 */
		data class Item(
			@JsonProperty("image") val image: PostTableMedia.Image,
			@JsonProperty("description") val description: String?
		)
	}

	data class Pdf(
		@JsonProperty("text") val text: String?,
		@JsonProperty("source") val source: String?,
		@JsonProperty("abstract") val abstract: String?,
		@JsonProperty("pdf") val pdf: PostTableMedia.Pdf?,
		@JsonProperty("preview") val preview: PostTableMedia.Image?,
		@JsonProperty("caption") val caption: String?
	) : PostTableContent()

	/** A rich-text post, whose blocks the details screen loads; style picks the card as for Article. */
	data class RichTextPost(
		@JsonProperty("title") val title: String,
		@JsonProperty("image") val image: PostTableMedia.Image?,
		@JsonProperty("style") val style: Style
	) : PostTableContent() {
		/**
		 * This enum is separate from Article.Style even though the constants match, so a value of
		 * one cannot be passed where the other is expected without a mapping.
		 */
		enum class Style { Default, SmallWithText, SmallNoText, Big }
	}

	/** A quoted social-network post. */
	data class Social(
		@JsonProperty("url") val url: String,
		@JsonProperty("person") val person: Person,
		@JsonProperty("posted") val posted: Date?,
		@JsonProperty("source") val source: String,
		@JsonProperty("text") val text: String?,
		@JsonProperty("images") val images: List<PostTableMedia.Image>
	) : PostTableContent() {
		/**
		 * name and handle are non-null, so a quoted post that lacks either one fails to read.
		 */
		data class Person(
			@JsonProperty("name") val name: String,
			@JsonProperty("handle") val handle: String,
			@JsonProperty("image") val image: String?
		)
	}

	/**
	 * All three fields are nullable, so {"type":"text"} on its own reads as Text(null, null,
	 * null).
	 */
	data class Text(
		@JsonProperty("text") val text: String?,
		@JsonProperty("source") val source: String?,
		@JsonProperty("abstract") val abstract: String?
	) : PostTableContent()

	data class Thread(
		@JsonProperty("title") val title: String?,
		@JsonProperty("text") val text: String?
	) : PostTableContent()

	data class Video(
		@JsonProperty("text") val text: String?,
		@JsonProperty("source") val source: String?,
		@JsonProperty("abstract") val abstract: String?,
		@JsonProperty("video") val video: PostTableMedia.Video?,
		@JsonProperty("preview") val preview: PostTableMedia.Image?,
		@JsonProperty("caption") val caption: String?
	) : PostTableContent()

	class Converter {
		/**
		 * A null body gives SQL null. Otherwise the JSON starts with the type property, for
		 * example {"type":"thread","title":...}.
		 */
		@TypeConverter
		fun to(content: PostTableContent?): String? = content?.let { mapper.writeValueAsString(it) }

		/**
		 * Reads the type property first to choose the subclass, so a column written from a Text
		 * body comes back as a Text rather than the base class.
		 */
		@TypeConverter
		fun from(value: String?): PostTableContent = mapper.readValue(value, PostTableContent::class.java)

		private companion object {
			// The Kotlin module is registered so that data-class constructors and nullable
			// parameters are honoured. The mapper is created once for the class, not once per
			// call.
			val mapper = jacksonObjectMapper()
		}
	}
}
