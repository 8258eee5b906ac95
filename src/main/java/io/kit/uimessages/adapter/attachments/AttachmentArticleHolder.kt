/*
 * Binds an article-style attachment into a card. Source, title and formatted text go into three
 * TextViews, and fill then passes the optional media to setPreview. setPreview hides the image
 * when media is null. Otherwise it sizes the view from the media's width and height and has Glide
 * load the thumbnail with only the top corners rounded.
 */
package io.kit.uimessages.adapter.attachments

import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.kit.base.HtmlUtil
import io.kit.uimessages.R
import io.kit.uimessages.custom.AspectRatio
import io.kit.uimessages.custom.AspectRatioImageView
import io.kit.uimessages.utils.RoundedCornersTransformation
import io.kit.uimessages.utils.visibleIfNotEmpty
import io.kit.uimessages.view.UIAttachment

internal class AttachmentArticleHolder(
  view: View
) : BaseAttachmentHolder(view) {

  /**
   * Each view is looked up once when the holder is built and is reused by every fill call.
   */
  private val mImage = view.findViewById<AspectRatioImageView>(R.id.attachmentPreviewIm)
  private val mSource = view.findViewById<TextView>(R.id.attachmentSourceTv)
  private val mTitle = view.findViewById<TextView>(R.id.attachmentTitleTv)
  private val mText = view.findViewById<TextView>(R.id.attachmentTextTv)

  private fun setPreview(media: UIAttachment.UIMedia?) {
    if (media == null) {
      mImage.visibility = View.GONE
      return
    }

    mImage.visibility = View.VISIBLE
    val rate = AspectRatio(media.width, media.height)
    mImage.setRation(rate)

    // The radius is read from a dimension resource in pixels, so it follows the screen density.
    val radius = itemView.resources
      .getDimensionPixelSize(R.dimen.brasarel_message_attachment_corner_radius)

    val opt = RequestOptions.bitmapTransform(
        RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.TOP))

    Glide.with(itemView)
        .load(media.thumbnail)
        .apply(opt)
        .into(mImage)
  }

  /**
   * Each text is assigned before its visibleIfNotEmpty call, and the preview is handled last.
   */
  override fun fill(attachment: UIAttachment) {
    mSource.text = attachment.source
    mSource.visibleIfNotEmpty()

    mTitle.text = attachment.title
    mTitle.visibleIfNotEmpty()

    mText.text = HtmlUtil.formatted(attachment.text)
    mText.visibleIfNotEmpty()

    setPreview(attachment.media)
  }
}
