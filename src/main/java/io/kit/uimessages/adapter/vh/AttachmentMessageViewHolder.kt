/*
 * Binds a user message that carries an attachment. It hands the attachment's views to an optional
 * holder and routes taps on them to the base click handlers.
 */
package io.kit.uimessages.adapter.vh

import android.view.View
import io.kit.uimessages.R
import io.kit.uimessages.adapter.attachments.AttachmentArticleHolder
import io.kit.uimessages.adapter.attachments.AttachmentSocialHolder
import io.kit.uimessages.adapter.attachments.BaseAttachmentHolder
import io.kit.uimessages.utils.visibleIfNotEmpty
import io.kit.uimessages.view.UIAttachment
import io.kit.uimessages.view.UIMessage

class AttachmentMessageViewHolder(itemView: View,
                                  private val attachmentHolder: BaseAttachmentHolder?) : BaseUserMessageVH(itemView) {

    private val attachmentView = itemView.findViewById<View?>(R.id.attachment)

    override fun bindAttachment(attachment: UIAttachment?) {
        // If either the attachment or the holder is null, nothing is filled.
        if (attachment != null) {
            attachmentHolder?.fill(attachment)
        }

        // Only article and social holders make the whole attachment clickable. Any other holder,
        // or none, clears that listener, while the preview image and read-more view stay
        // clickable.
        if (attachmentHolder is AttachmentArticleHolder || attachmentHolder is AttachmentSocialHolder) {
            attachmentView?.setOnClickListener(this)
        } else {
            attachmentView?.setOnClickListener(null)
        }

        attachmentView?.setOnLongClickListener(this)

        itemView.findViewById<View?>(R.id.attachmentPreviewIm)?.setOnClickListener(this)
        itemView.findViewById<View?>(R.id.attachmentPreviewIm)?.setOnLongClickListener(this)
        itemView.findViewById<View?>(R.id.attachment_read_more)?.setOnClickListener(this)
    }

    override fun bindMessage(message: UIMessage) {
        super.bindMessage(message)

        // This runs after super.bindMessage has set the text, so an empty message text hides its
        // view.
        mText.visibleIfNotEmpty()
    }

}
