/*
 * Tests MessageAdapter in Group mode. A view type packs the row kind in its upper 16 bits and the
 * content kind in its lower 16. Messages go in through setup and attachments through
 * addAttachments, matched by message id. Each message's position is looked up by id, a holder is
 * created for the expected type and bound, and then the text shown or the holder class is checked.
 */
package io.kit.uimessages.adapter

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.TextView
import io.kit.uimessages.R
import io.kit.uimessages.adapter.vh.AttachmentMessageViewHolder
import io.kit.uimessages.adapter.vh.TextMessageViewHolder
import io.kit.uimessages.view.UIAttachment
import io.kit.uimessages.view.UIAuthor
import io.kit.uimessages.view.UIMessage
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each message kind gets its row (info, incoming, outgoing) and its content (text or the attachment's kind). */
@RunWith(RobolectricTestRunner::class)
class MessageAdapterTest {

    /**
     * Passed to setUserId: messages authored by me are expected as outgoing rows (2), others as
     * incoming (1), and Info as row 0 whatever its author.
     */
    private val me = 1L
    private val other = 4L

    /**
     * Date(id * 60_000) puts the messages one minute apart in id order, and the default text is
     * what text rows must show.
     */
    private fun message(id: Long, author: Long, type: UIMessage.Type, text: String = "text $id") =
        UIMessage(id, author, text, Date(id * 60_000), type)

    /**
     * Builds an attachment for message messageId, with URLs keyed by it; type picks the expected
     * content kind.
     */
    private fun attachment(messageId: Long, type: UIAttachment.Type) = UIAttachment(
        701, messageId, messageId, "Title", "Body", "Source", "Headline", Date(), Date(), "https://example.com/$messageId",
        UIAttachment.UIMedia(1, "https://example.com/$messageId.png", "", 640, 480, "", UIAttachment.UIMedia.Type.Image),
        UIAttachment.UIAuthor("Quoted", "@quoted", "", "Source"), type,
    )

    @Test
    fun eachMessageKindHasItsRowAndContentLayout() {
        // For example, message 2 expects 1 shl 16 or 2 = 65538: incoming, text. Content 3 is
        // message 4, which gets no attachment; Article, Quote, Image, Video and Text attachments
        // give 4 to 8.
        val cases = listOf(
            message(1, other, UIMessage.Type.Info) to (0 shl 16 or 1),
            message(2, other, UIMessage.Type.Text) to (1 shl 16 or 2),
            message(3, me, UIMessage.Type.Text) to (2 shl 16 or 2),
            message(4, other, UIMessage.Type.Attachment) to (1 shl 16 or 3),
            message(5, other, UIMessage.Type.Attachment) to (1 shl 16 or 4),
            message(6, me, UIMessage.Type.Attachment) to (2 shl 16 or 5),
            message(7, other, UIMessage.Type.Attachment) to (1 shl 16 or 6),
            message(8, other, UIMessage.Type.Attachment) to (1 shl 16 or 7),
            message(9, me, UIMessage.Type.Attachment) to (2 shl 16 or 8),
        )
        val adapter = MessageAdapter(MessageAdapter.Stype.Group)
        adapter.setUserId(me)
        // the list holds the newest message first
        adapter.setup(cases.map { it.first }.reversed(), listOf(UIAuthor(other, "Dan Passcode", null), UIAuthor(me, "Ada Reader", null)))
        adapter.addAttachments(listOf(
            attachment(5, UIAttachment.Type.Article), attachment(6, UIAttachment.Type.Quote), attachment(7, UIAttachment.Type.Image),
            attachment(8, UIAttachment.Type.Video), attachment(9, UIAttachment.Type.Text),
        ))

        // Themed with AppTheme so the row layouts' theme attributes resolve when inflated.
        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), io.brasarel.app.R.style.AppTheme))
        cases.forEach { (message, viewType) ->
            val position = (0 until adapter.itemCount).first { adapter.getItem(it).messageId == message.messageId }
            assertEquals("message ${message.messageId}", viewType, adapter.getItemViewType(position))
            val holder = adapter.onCreateViewHolder(parent, viewType)
            adapter.onBindViewHolder(holder, position)
            // Lower 16 bits: info (1) and text (2) must show the message text, and every other
            // kind is expected to be an AttachmentMessageViewHolder.
            when (viewType and 0xFFFF) {
                1, 2 -> assertEquals(message.text, holder.itemView.findViewById<TextView>(R.id.messageTextTv).text.toString())
                else -> assertTrue(holder is AttachmentMessageViewHolder)
            }
            // Text content additionally needs the dedicated TextMessageViewHolder.
            if (viewType and 0xFFFF == 2) assertTrue(holder is TextMessageViewHolder)
        }
    }
}
