package io.brasarel.chat_sdk.db.entity.types

/**
 * The kind of a chat message, stored as raw: a text is 'message', a shared post 'attachment'.
 */
enum class MessageType(val raw: String) {
	Text("message"), Attachment("attachment"), Info("info")
}
