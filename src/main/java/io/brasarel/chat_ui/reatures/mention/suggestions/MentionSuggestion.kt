package io.brasarel.chat_ui.reatures.mention.suggestions

/** A chat member who can be mentioned. */
data class MentionSuggestion(val userId: Long, val nickname: String, val email: String, val avatar: String?)
