/*
 * Links a reassignable story cross-reference row to its optional post.
 */
package io.brasarel.sdk.data.db.dto

import io.brasarel.sdk.data.db.tables.FeedHStoryPostCrossRef

data class HorizontalStoryItem(
	var item: FeedHStoryPostCrossRef, val post: PostEntity?
)
