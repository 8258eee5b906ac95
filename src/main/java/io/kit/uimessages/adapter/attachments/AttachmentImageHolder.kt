/*
 * Binds an image attachment that can have a headline above the picture and a title and text below
 * it, and collapses long text behind a read-more label. fill sets the three TextViews first
 * because setPreview reads their text. It uses that text to pick which image corners to round and
 * whether to show the bottom spacer. fill then makes links in the text clickable and forwards long
 * presses to the item. Last, it sets maxLines, the read-more label and the root's bottom padding
 * from the text's length and line breaks.
 */
package io.kit.uimessages.adapter.attachments

import android.text.TextUtils
import android.view.View
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.kit.base.HtmlUtil
import io.kit.base.LinkUtil
import io.kit.base.dpI
import io.kit.uimessages.R
import io.kit.uimessages.custom.AspectRatio
import io.kit.uimessages.custom.AspectRatioImageView
import io.kit.uimessages.utils.RoundedCornersTransformation
import io.kit.uimessages.utils.visible
import io.kit.uimessages.utils.visibleIfNotEmpty
import io.kit.uimessages.view.UIAttachment

internal class AttachmentImageHolder(view: View) : BaseAttachmentHolder(view) {

  private val mImage = view.findViewById<AspectRatioImageView>(R.id.attachmentPreviewIm)
  private val mHeadline = view.findViewById<TextView>(R.id.attachmentHeadlineTv)
  private val mTitle = view.findViewById<TextView>(R.id.attachmentTitleTv)
  private val mText = view.findViewById<TextView>(R.id.attachmentTextTv)
  private val mBottomPadding = view.findViewById<Space>(R.id.spaceBottomPadding)
  private val mReadMore = view.findViewById<TextView>(R.id.attachment_read_more)
  private val mRoot = view.findViewById<ConstraintLayout>(R.id.attachment)

  private fun setPreview(media: UIAttachment.UIMedia?) {
    if (media == null) {
      mImage.visibility = View.GONE
      return
    }

    mImage.visibility = View.VISIBLE
    val rate = AspectRatio(media.width, media.height)
    mImage.setRation(rate)

    val hasHeadline = mHeadline.text.isNotEmpty()
    val hasBody = mTitle.text.isNotEmpty() || mText.text.isNotEmpty()

    // Round only the image corners not adjoining text above or below it
    val corners = when {
      !hasHeadline && !hasBody -> RoundedCornersTransformation.CornerType.ALL
      !hasHeadline && hasBody -> RoundedCornersTransformation.CornerType.TOP
      hasHeadline && !hasBody -> RoundedCornersTransformation.CornerType.BOTTOM
      else -> null
    }

    if (hasBody) {
      mBottomPadding.visibility = View.VISIBLE
    } else {
      mBottomPadding.visibility = View.GONE
    }

    val radius = itemView.resources
      .getDimensionPixelSize(R.dimen.brasarel_message_attachment_corner_radius)

    // This loads the full media.src, not a thumbnail as the other holders do.
    val rb = Glide.with(itemView)
        .load(media.src)

    if (corners != null) {
      val opt = RequestOptions.bitmapTransform(RoundedCornersTransformation(radius, 0, corners))
      rb.apply(opt)
    }

    rb.into(mImage)
  }

  override fun fill(attachment: UIAttachment) {
    mHeadline.text = attachment.headline
    mHeadline.visibleIfNotEmpty()

    mTitle.text = attachment.title
    mTitle.visibleIfNotEmpty()

    mText.text = HtmlUtil.formatted(attachment.text)
    mText.visibleIfNotEmpty()

    setPreview(attachment.media)

    LinkUtil.applyAll(mText)
    mText.movementMethod = LinkUtil.movementMethod
    // A long press on the text is passed to the whole item view, and returning true marks the
    // press as handled.
    mText.setOnLongClickListener {
      itemView.performLongClick()
      return@setOnLongClickListener true
    }

    // Collapse long texts or texts with many line breaks and offer "read more"
    val limit = 360
    // The counts use the raw attachment.text, not the HTML-formatted text on screen. For example,
    // 200 characters with 9 line breaks collapse to 8 lines. 360 characters with no breaks also
    // collapse, through isLong.
    val isLong = attachment.text.count() >= limit
    val text = attachment.text.take(limit)
    val newLines = text.filter { it == '\n' }.count()
    val isMultiLine = isLong || newLines >= 8

    mText.maxLines = if (isMultiLine) 8 else Int.MAX_VALUE
    mText.ellipsize = TextUtils.TruncateAt.END
    mReadMore.visible(isMultiLine)

    // Both branches assign a value, so padding from an earlier fill does not stay behind.
    val bottom = if (isMultiLine) 10.dpI else 0
    mRoot.setPadding(mRoot.paddingLeft, mRoot.paddingTop, mRoot.paddingRight, bottom)
  }
}
