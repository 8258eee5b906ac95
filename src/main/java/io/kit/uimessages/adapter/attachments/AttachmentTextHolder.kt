/*
 * Binds a text-only attachment: a title and link-enabled formatted text. The text collapses to 8
 * lines with a read-more label once it is long or has many line breaks.
 */
package io.kit.uimessages.adapter.attachments

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import io.kit.base.HtmlUtil
import io.kit.base.LinkUtil
import io.kit.uimessages.R
import io.kit.uimessages.utils.visible
import io.kit.uimessages.utils.visibleIfNotEmpty
import io.kit.uimessages.view.UIAttachment

internal class AttachmentTextHolder(view: View) : BaseAttachmentHolder(view) {

  private val mTitle = view.findViewById<TextView>(R.id.attachmentTitleTv)
  private val mText = view.findViewById<TextView>(R.id.attachmentTextTv)
  private val mReadMore = view.findViewById<TextView>(R.id.attachment_read_more)

  override fun fill(attachment: UIAttachment) {
    mTitle.text = attachment.title
    mTitle.visibleIfNotEmpty()

    mText.text = HtmlUtil.formatted(attachment.text)
    LinkUtil.applyAll(mText)
    mText.movementMethod = LinkUtil.movementMethod
    // The long press is forwarded to the item view, and returning true marks it as handled.
    mText.setOnLongClickListener {
      itemView.performLongClick()
      return@setOnLongClickListener true
    }

    // Collapse long texts or texts with many line breaks and offer "read more"
    val limit = 360
    // Only the first 360 characters are scanned for line breaks, since past that length isLong
    // already decides. For example, 100 characters with 8 breaks collapse, while 7 breaks show in
    // full.
    val isLong = attachment.text.count() >= limit
    val text = attachment.text.take(limit)
    val newLines = text.filter { it == '\n' }.count()
    val isMultiLine = isLong || newLines >= 8

    mText.maxLines = if (isMultiLine) 8 else Int.MAX_VALUE
    mText.ellipsize = TextUtils.TruncateAt.END
    mReadMore.visible(isMultiLine)
  }
}
