package io.brasarel.sdk.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import java.util.Date

/**
 * A post of the news feed (table `feed`). PostsTable (`posts`) and ItemEntity (`items`) keep the
 * same columns, so it is an open class with a hand-written copy, equals and hashCode.
 */
@Entity(tableName = "feed")
open class PostTable(
	@PrimaryKey val id: Long,
	var position: Int = 0,
	var channel: Long = 0,
	@ColumnInfo(name = "created_at") val createdAt: Date,
	@ColumnInfo(name = "updated_at") val updatedAt: Date,
	@ColumnInfo(name = "published_at") val publishedAt: Date,
	val headline: String?,
	@Embedded(prefix = "options_") val options: Options,
	@Embedded(prefix = "story_") val story: Story,
	@Embedded(prefix = "author_") val author: Author?,
	val content: PostTableContent,
	val comments: List<PostComment>,
	@ColumnInfo(name = "comments_count") val commentsCount: Int,
	val locale: String?,
	val version: String?,
	@Embedded(prefix = "permissions_") val permissions: Permissions,
	@ColumnInfo(name = "pinned_to_newsfeed") val isPinnedToTopOfNewsFeed: Boolean,
	val published: Boolean
) {

	data class Options(
		@ColumnInfo(name = "show_author") val showAuthor: Boolean,
		@ColumnInfo(name = "show_comments") val showComments: Boolean,
		@ColumnInfo(name = "show_reactions") val showReactions: Boolean,
		@ColumnInfo(name = "allow_sharing") val allowSharing: Boolean
	)

	data class Story(val id: Long, val name: String?, val published: Boolean)

	data class Author(val id: Long, val email: String?, val name: String?, val image: String?)

	data class Permissions(
		@ColumnInfo(name = "allow_to_delete") val allowToDelete: Boolean,
		@ColumnInfo(name = "allow_to_update") val allowToUpdate: Boolean
	)

	data class PostComment(
		@JsonProperty("id") val id: Long,
		@JsonProperty("parent_id") val parentId: Long?,
		@JsonProperty("text") val text: String?,
		@JsonProperty("like_count") val likeCount: Int,
		@JsonProperty("is_liked") val isLiked: Boolean
	) {
		/** Stores the comment list as one JSON text column. */
		class Converter {
			@TypeConverter
			fun to(comments: List<PostComment>?): String? = comments?.let { mapper.writeValueAsString(it) }

			@TypeConverter
			fun from(value: String?): List<PostComment> = value?.let { mapper.readValue(it) } ?: emptyList()

			private companion object {
				val mapper = jacksonObjectMapper()
			}
		}
	}

	fun copy(
		id: Long = this.id,
		position: Int = this.position,
		channel: Long = this.channel,
		createdAt: Date = this.createdAt,
		updatedAt: Date = this.updatedAt,
		publishedAt: Date = this.publishedAt,
		headline: String? = this.headline,
		options: Options = this.options,
		story: Story = this.story,
		author: Author? = this.author,
		content: PostTableContent = this.content,
		comments: List<PostComment> = this.comments,
		commentsCount: Int = this.commentsCount,
		locale: String? = this.locale,
		version: String? = this.version,
		permissions: Permissions = this.permissions,
		isPinnedToTopOfNewsFeed: Boolean = this.isPinnedToTopOfNewsFeed,
		published: Boolean = this.published
	): PostTable = PostTable(
		id, position, channel, createdAt, updatedAt, publishedAt, headline, options, story, author,
		content, comments, commentsCount, locale, version, permissions, isPinnedToTopOfNewsFeed, published
	)

	private fun fields(): List<Any?> = listOf(
		id, position, channel, createdAt, updatedAt, publishedAt, headline, options, story, author,
		content, comments, commentsCount, locale, version, permissions, isPinnedToTopOfNewsFeed, published
	)

	override fun equals(other: Any?): Boolean =
		other is PostTable && other.javaClass == javaClass && other.fields() == fields()

	override fun hashCode(): Int = fields().hashCode()
}
