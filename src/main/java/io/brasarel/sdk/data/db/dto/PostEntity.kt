/*
 * Bundles a post row with optional reactions, translation and read status; the post row is
 * read-only and the other three can be reassigned.
 */
package io.brasarel.sdk.data.db.dto

import io.brasarel.sdk.data.db.tables.PostReadStatusTable
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity

data class PostEntity(
	val post: PostTable,
	var reactions: ReactionsTable?,
	var translation: TranslationEntity?,
	var read: PostReadStatusTable?
)
