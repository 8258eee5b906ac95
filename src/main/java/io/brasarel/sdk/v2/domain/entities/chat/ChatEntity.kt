package io.brasarel.sdk.v2.domain.entities.chat

/** A chat as the chat details show it: its name and what is pinned in it, if anything. */
data class ChatEntity(val id: Long, val name: String, val pinned: PinnedEntity?)

/** What a chat has pinned. */
sealed interface PinnedEntity

data class PinnedStoryEntity(val id: Long, val channelId: Long, val title: CharSequence, val subtitle: CharSequence, val image: String?) : PinnedEntity

data class PinnedCardEntity(val id: Long, val storyId: Long, val title: CharSequence, val subtitle: CharSequence, val image: String?) : PinnedEntity
