/*
 * Groups a feed section row with its optional post, story items and chats, filled by assigning
 * fields after construction. copy and updateCommentReactions each build a new instance and assign
 * every field, so this one is never changed; posts derives an ordered post list from the story
 * items.
 */
package io.brasarel.sdk.data.db.dto

import io.brasarel.sdk.data.db.tables.ChatTable
import io.brasarel.sdk.data.db.tables.FeedItemSectionEntity
import io.brasarel.sdk.data.db.tables.PostTable

class FeedSectionDto() {
	/**
	 * Must be assigned before any read, including the default argument in copy.
	 */
	lateinit var item: FeedItemSectionEntity
	var post: PostEntity? = null
	var _posts: List<HorizontalStoryItem>? = null
	var chats: List<ChatTable>? = null
	
	fun copy(
		item: FeedItemSectionEntity = this.item,
		post: PostEntity? = this.post,
		posts: List<HorizontalStoryItem>? = this._posts,
		chats: List<ChatTable>? = this.chats
	): FeedSectionDto {
		return FeedSectionDto().apply {
			this.item = item
			this.post = post
			this._posts = posts
			this.chats = chats
		}
	}
	
	/**
	 * Sorts story items by position and drops those without a post; null when _posts is null.
	 */
	val posts: List<PostEntity>?
		get() = _posts?.sortedBy { it.item.position }?.mapNotNull { it.post }
	
	/**
	 * Updates the comments of a post based on the provided reactions
	 *
	 * @param commentLikes A map of comment IDs to their updated like counts and liked status
	 */
	fun updateCommentReactions(
		commentLikes: Map<Long, Pair<Int, Boolean>>
	): FeedSectionDto {
		val updatedPostTable: PostTable? = this.post?.post?.let { postTable ->
			postTable.copy(
				comments = postTable.comments.map { comment ->
					commentLikes[comment.id]?.let { (likeCount, isLiked) ->
						comment.copy(
							likeCount = likeCount, isLiked = isLiked
						)
					} ?: comment
				})
		}
		
		return FeedSectionDto().apply {
			this.item = this@FeedSectionDto.item
			this.post =
				updatedPostTable?.let { this@FeedSectionDto.post?.copy(post = it) }
			this._posts = this@FeedSectionDto._posts
			this.chats = this@FeedSectionDto.chats
		}
	}
}
