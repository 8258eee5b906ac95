/*
 * Turns messaging database rows into the UI kit's message, author and attachment models. Each
 * `when` lists every DB enum value with no else, so a new DB value will not compile until it gets
 * a branch here. Timetokens are divided by 10 000 to get milliseconds: 17 000 000 000 000 000
 * becomes 1 700 000 000 000 ms.
 */
package io.brasarel.chat_ui.mappers

import io.brasarel.sdk.messaging.db.tables.TableAttachment
import io.brasarel.sdk.messaging.db.views.Member
import io.brasarel.sdk.messaging.db.views.ViewFullMessage
import io.brasarel.sdk.types.DB
import io.kit.uimessages.view.UIAttachment
import io.kit.uimessages.view.UIAuthor
import io.kit.uimessages.view.UIMessage
import java.util.Date

/** The message as the list shows it; timetokens are in 100 ns units. */
fun ViewFullMessage.toUiMessage(): UIMessage? = UIMessage(
    messageId, authorId, text.orEmpty(), Date(timetoken / 10_000),
    when (type) {
        DB.DBMessageType.Text -> UIMessage.Type.Text
        DB.DBMessageType.Info -> UIMessage.Type.Info
        // A shared post is shown as an attachment message.
        DB.DBMessageType.Post -> UIMessage.Type.Attachment
    },
)

fun Member.toUiAuthor(): UIAuthor = UIAuthor(id, name, avatar)

/**
 * messageId, title and created are each passed twice, filling two of the UI model's fields.
 */
fun TableAttachment.toUiAttachment(): UIAttachment = UIAttachment(
    chatId, messageId, messageId, title.orEmpty(), text.orEmpty(), source.orEmpty(), title.orEmpty(), created, created, url,
    image?.let {
        // The media id is fixed at 0, and the thumbnail falls back to the full URL. A Video
        // attachment marks its media as video; every other type marks it as image.
        UIAttachment.UIMedia(0, it.url, it.thumb ?: it.url, it.width, it.height, "",
            if (type == DB.AttachmentType.Video) UIAttachment.UIMedia.Type.Video else UIAttachment.UIMedia.Type.Image)
    },
    null,
    when (type) {
        DB.AttachmentType.Story -> UIAttachment.Type.Story
        DB.AttachmentType.Article -> UIAttachment.Type.Article
        DB.AttachmentType.Social -> UIAttachment.Type.Quote
        DB.AttachmentType.Image -> UIAttachment.Type.Image
        DB.AttachmentType.Video -> UIAttachment.Type.Video
        DB.AttachmentType.Text -> UIAttachment.Type.Text
    },
)
