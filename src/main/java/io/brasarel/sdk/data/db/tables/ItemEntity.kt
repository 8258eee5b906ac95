package io.brasarel.sdk.data.db.tables

import androidx.room.Entity
import java.util.Date

/**
 * A post shared into a chat (table `items`). Position and channel keep their defaults and are set
 * after the row is read.
 */
@Entity(tableName = "items")
class ItemEntity(
	id: Long,
	createdAt: Date,
	updatedAt: Date,
	publishedAt: Date,
	headline: String?,
	options: PostTable.Options,
	story: PostTable.Story,
	author: PostTable.Author?,
	content: PostTableContent,
	comments: List<PostTable.PostComment>,
	commentsCount: Int,
	locale: String?,
	version: String?,
	permissions: PostTable.Permissions,
	isPinnedToTopOfNewsFeed: Boolean,
	published: Boolean
) : PostTable(
	id,
	createdAt = createdAt,
	updatedAt = updatedAt,
	publishedAt = publishedAt,
	headline = headline,
	options = options,
	story = story,
	author = author,
	content = content,
	comments = comments,
	commentsCount = commentsCount,
	locale = locale,
	version = version,
	permissions = permissions,
	isPinnedToTopOfNewsFeed = isPinnedToTopOfNewsFeed,
	published = published
)
