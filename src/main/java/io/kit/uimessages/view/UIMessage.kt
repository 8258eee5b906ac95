/*
 * Holds one message for display. Code outside this class can read text but not reassign it, and
 * extra is reachable only inside the class.
 */
package io.kit.uimessages.view

import java.util.Date

class UIMessage(
    val messageId: Long,
    val authorId: Long,
    text: String,
    val created: Date,
    val type: Type,
    private val extra: Any? = null
) {
    enum class Type {
        Text,
        Info,
        Attachment
    }

    var text: String = text
        private set
}
