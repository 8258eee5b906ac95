/*
 * Carries a message, already turned into display text, for a chat preview.
 */
package io.brasarel.chat_ui.chat_list

import java.util.Date

data class UIMessagePreview(
    val id: Long,
    val author: String,
    val avatar: String?,
    val message: String,
    val created: Date
)
