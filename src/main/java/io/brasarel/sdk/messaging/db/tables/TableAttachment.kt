package io.brasarel.sdk.messaging.db.tables

import io.brasarel.sdk.types.DB
import java.util.Date

/** What a post message carries: a story, article, quote, image, video or text, with its media. */
data class TableAttachment(
    val chatId: Long,
    val messageId: Long,
    val type: DB.AttachmentType,
    val title: String?,
    val text: String?,
    val source: String?,
    val url: String?,
    val image: Media?,
    val created: Date,
) {
    data class Media(val url: String, val thumb: String?, val width: Int, val height: Int)
}
