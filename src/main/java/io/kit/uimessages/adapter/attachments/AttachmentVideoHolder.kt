/*
 * Fills a video attachment card. fill writes the headline, title and HTML-formatted text, then
 * setPreview sizes the thumbnail and loads it with corner rounding chosen from which of those text
 * views are filled. Because setPreview reads the text views, fill must set them first. fill then
 * adds links to the text, forwards long presses on it to the item, and cuts long text to eight
 * lines with a read-more view and extra bottom padding.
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
import io.kit.base.getDpI
import io.kit.uimessages.R
import io.kit.uimessages.custom.AspectRatio
import io.kit.uimessages.custom.AspectRatioImageView
import io.kit.uimessages.utils.RoundedCornersTransformation
import io.kit.uimessages.utils.RoundedCornersTransformation.CornerType
import io.kit.uimessages.utils.visible
import io.kit.uimessages.utils.visibleIfNotEmpty
import io.kit.uimessages.view.UIAttachment

class AttachmentVideoHolder(view: View) : BaseAttachmentHolder(view) {

    private val mImage = view.findViewById<AspectRatioImageView>(R.id.attachmentPreviewIm)
    private val mHeadline = view.findViewById<TextView>(R.id.attachmentHeadlineTv)
    private val mTitle = view.findViewById<TextView>(R.id.attachmentTitleTv)
    private val mText = view.findViewById<TextView>(R.id.attachmentTextTv)
    private val mBottomPadding = view.findViewById<Space>(R.id.spaceBottomPadding)
    private val mReadMore = view.findViewById<TextView>(R.id.attachment_read_more)

    private val mRoot = view.findViewById<ConstraintLayout>(R.id.attachment)

    private fun setPreview(media: UIAttachment.UIMedia?) {
        // A null media hides the preview and returns before the spacer is set or any image is
        // loaded.
        if (media == null) {
            mImage.visibility = View.GONE
            return
        }

        mImage.visibility = View.VISIBLE
        val ratio = AspectRatio(media.width, media.height)
        mImage.ration = ratio

        // These read the views' current text, so they reflect what fill has just assigned.
        val hasTop = mHeadline.text.isNotEmpty()
        val hasBottom = mTitle.text.isNotEmpty() || mText.text.isNotEmpty()

        // Round only the corners of the preview that are not adjacent to text
        var cornerType: CornerType? = null
        // Only the corners away from text are rounded. With an empty headline and a non-empty
        // title the result is TOP, so only the top corners round. With text both above and below
        // the result is null, and the transform is skipped below, so no corner is rounded.
        when {
            hasTop and hasBottom -> cornerType = null
            !hasTop and hasBottom -> cornerType = CornerType.TOP
            hasTop and !hasBottom -> cornerType = CornerType.BOTTOM
            else -> cornerType = CornerType.ALL
        }

        if (hasBottom) {
            mBottomPadding.visibility = View.VISIBLE
        } else {
            mBottomPadding.visibility = View.GONE
        }

        val radius = itemView.resources.getDimensionPixelSize(R.dimen.brasarel_message_attachment_corner_radius)
        val options = RequestOptions.bitmapTransform(RoundedCornersTransformation(radius, 0, cornerType))

        val requestManager = Glide.with(itemView)
        val glideRequest = requestManager.load(media.thumbnail)
        if (cornerType != null) {
            glideRequest.apply(options)
        }
        glideRequest
                .into(mImage)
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
        // The text's long press is consumed here and the item view's long-click is fired instead,
        // so pressing linked text still reaches the item's handler.
        mText.setOnLongClickListener {
            itemView.performLongClick()
            true
        }

        // Newlines are counted only in the first 360 characters of the raw, unformatted text. For
        // example, 200 characters with 9 newlines counts as long, and so does any text of 360
        // characters or more.
        val linesCount = attachment.text.take(360).count { it == '\n' }
        val isLongText = attachment.text.length >= 360 || (linesCount >= 8)

        // Setting Int.MAX_VALUE brings back unlimited lines on a reused view that earlier showed
        // long text.
        mText.maxLines = if (!isLongText) Int.MAX_VALUE else 8
        mText.ellipsize = TextUtils.TruncateAt.END
        mReadMore.visible(isLongText)

        // The bottom padding is 10 dp for long text and 0 otherwise. The left, top and right
        // padding keep their current values.
        mRoot.setPadding(mRoot.paddingLeft, mRoot.paddingTop, mRoot.paddingRight, (if (isLongText) 10 else 0).getDpI())
    }

}
