package io.brasarel.sdk.data.api.posts

import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.FeedItemSectionEntity

/** A page of a channel's composed feed. */
data class ComposedFeed(val items: List<Section>) {

    /** A post (type 0), the row of a story's posts (type 1) or the promoted chats (type 2); [id] is its position. */
    data class Section(
        val id: Long,
        val type: Int,
        val position: Int,
        val post: PostEntity? = null,
        val story: Story? = null,
        val chats: FeedItemSectionEntity.PromotedChatsSection? = null,
    )

    data class Story(val id: Long, val title: String?, val count: Int, val posts: List<PostEntity>)
}
