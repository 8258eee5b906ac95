package io.brasarel.sdk.data.entity

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/** A comment on a story's post, as the server sends it; a reply names its parent comment. */
data class Comment(
    @JsonProperty("id") val id: Long,
    @JsonProperty("parent_id") val parentId: Long?,
    @JsonProperty("story_id") val storyId: Long,
    @JsonProperty("post_id") val itemId: Long,
    @JsonProperty("author") val author: Author,
    @JsonProperty("text") val content: String,
    @JsonProperty("created_at") val createdAt: Date,
    @JsonProperty("content_updated_at") val contentUpdatedAt: Date?,
    @JsonProperty("like_count") val likes: Int,
    @JsonProperty("is_liked") val liked: Boolean,
) {
    data class Author(
        @JsonProperty("id") val id: Long,
        @JsonProperty("name") val name: String?,
        @JsonProperty("avatar") val avatar: String?,
    )
}
