/*
 * Binds each kind of Post attachment onto its own include layout, with one subclass per layout. A
 * caller holds one of these wrappers and calls bind with any Post. Each subclass acts only when
 * the post is its matching Post subtype, so a null or mismatched post leaves the views as they
 * were. Gallery, video and text share one rule for collapsing long bodies, which also shows or
 * hides the read-more view. Image slots are hidden when they have no URL, sized by dimensionRatio
 * from the image's width and height, and loaded through Coil.
 */
package io.brasarel.app.ui.chat.cells

import android.text.TextUtils
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import coil.load
import io.kit.base.HtmlUtil
import io.kit.base.LinkUtil
import io.kit.base.extentions.formatString
import io.kit.base.getDpI
import io.kit.uimessages.utils.DateUtil
import io.brasarel.app.R
import io.brasarel.app.databinding.IncludeAttachmentArticleBinding
import io.brasarel.app.databinding.IncludeAttachmentGalleryBinding
import io.brasarel.app.databinding.IncludeAttachmentSocialBinding
import io.brasarel.app.databinding.IncludeAttachmentTextBinding
import io.brasarel.app.databinding.IncludeAttachmentVideoBinding
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.app.v2.utils.dimensionRatio
import io.brasarel.sdk.domain.entity.Post

sealed class AttachmentBinding {

    /**
     * Every field a subclass shows is written on each matching call, so a reused binding takes on
     * the new post's values instead of keeping the old ones.
     */
    abstract fun bind(item: Post?)

    class ArticleBinding(val binding: IncludeAttachmentArticleBinding) : AttachmentBinding() {

        override fun bind(item: Post?) {
            if (item is Post.Article) {
                // Clipping children and the outline keeps the preview image inside the root's
                // outline.
                binding.root.clipChildren = true
                binding.root.clipToOutline = true

                // The preview is hidden when the image or its URL is null or blank, but
                // dimensionRatio and load still run with whatever values exist, which may be null.
                binding.preview.isVisible = item.image?.url.isNotNullOrBlank()
                binding.preview.dimensionRatio(item.image?.width, item.image?.height)
                binding.preview.load(item.image?.url)
                binding.root.clipToOutline = true
                binding.source.text = item.source
                binding.title.text = item.title
                // The article's abstract fills the description, which is hidden when the abstract
                // is null or blank.
                binding.description.text = item.abstract
                binding.description.isVisible = item.abstract.isNotNullOrBlank()
            }
        }
    }

    class GalleryBinding(val binding: IncludeAttachmentGalleryBinding) : AttachmentBinding() {

        override fun bind(item: Post?) {
            if (item is Post.Gallery) {
                binding.root.clipChildren = true
                binding.root.clipToOutline = true
                binding.headline.text = item.headline
                binding.headline.isVisible = item.headline.isNotNullOrBlank()
                // The caption and the preview come only from the first gallery entry, so an empty
                // gallery yields null and hides both.
                binding.caption.text = item.gallery.firstOrNull()?.description
                binding.caption.isVisible = item.gallery.firstOrNull()?.description.isNotNullOrBlank()
                // The body is rendered through HtmlUtil.formatted, and LinkUtil.applyAll then runs
                // on the view after its text is set.
                binding.text.text = HtmlUtil.formatted(item.text)
                binding.text.isVisible = item.text.isNotNullOrBlank()
                LinkUtil.applyAll(binding.text)

                // Long texts (360+ chars or 8+ line breaks) are collapsed with a "read more" hint
                val msgText = item.text ?: ""
                // For example, a 400-character text trims through msgLen, while a 100-character
                // text with 9 newlines trims through msgNew; newlines after the first 360
                // characters are not counted.
                val msgLen = msgText.count() >= 360
                val msgNew = msgText.take(360).count { it == '\n' } >= 8
                val shouldTrim = msgLen || msgNew

                // A text that is not trimmed gets Int.MAX_VALUE, so a view that was trimmed for an
                // earlier post shows its full text again.
                binding.text.maxLines = if (shouldTrim) 8 else Int.MAX_VALUE
                binding.text.ellipsize = TextUtils.TruncateAt.END

                binding.attachmentReadMore.isVisible = shouldTrim

                // The bottom padding follows shouldTrim: 10 dp while the read-more view shows and
                // 0 otherwise, so a reused view drops it again.
                val paddingBottom = (if (shouldTrim) 10 else 0).getDpI()
                binding.root.updatePadding(
                    bottom = paddingBottom
                )

                // The first entry's image drives both the visibility and the aspect ratio of the
                // preview.
                val image = item.gallery.firstOrNull()?.image
                binding.preview.isVisible = image?.url.isNotNullOrBlank()
                binding.preview.dimensionRatio(image?.width, image?.height)
                binding.preview.load(item.gallery.firstOrNull()?.image?.url)
            }
        }
    }

    class SocialBinding(val binding: IncludeAttachmentSocialBinding) : AttachmentBinding() {

        override fun bind(item: Post?) {
            if (item is Post.Social) {
                // The avatar is loaded straight from quoteAuthorImage, with no visibility check.
                binding.quoteAuthorAvatar.load(item.quoteAuthorImage)
                binding.quoteAuthorName.text = item.quoteAuthorName
                // Four arguments fill the quote_person_handle format string: the handle, the
                // source or empty, and a date formatted as "MMM d" (for example "Mar 5"), taken
                // from quotePosted or, when that is null, from createdAt.
                binding.quoteAuthorHandle.text = binding.root.context
                    .formatString(R.string.quote_person_handle, item.quoteAuthorHandle, item.source.orEmpty(), DateUtil.format(item.quotePosted ?: item.createdAt, "MMM d"))
                binding.quoteText.text = item.text
                binding.quoteText.isVisible = item.text.isNotNullOrBlank()
                binding.quoteImage.isVisible = item.image?.url.isNotNullOrBlank()
                binding.quoteImage.dimensionRatio(item.image?.width, item.image?.height)
                binding.quoteImage.load(item.image?.url)
            }
        }
    }

    class VideoBinding(val binding: IncludeAttachmentVideoBinding) : AttachmentBinding() {

        override fun bind(item: Post?) {
            if (item is Post.Video) {
                binding.root.clipChildren = true
                binding.root.clipToOutline = true
                binding.headline.text = item.headline
                binding.headline.isVisible = item.headline.isNotNullOrBlank()
                binding.caption.text = item.caption
                binding.caption.isVisible = item.caption.isNotNullOrBlank()
                binding.text.text = HtmlUtil.formatted(item.text)
                binding.text.isVisible = item.text.isNotNullOrBlank()
                LinkUtil.applyAll(binding.text)

                // Long texts (360+ chars or 8+ line breaks) are collapsed with a "read more" hint
                val msgText = item.text ?: ""
                val msgLen = msgText.count() >= 360
                val msgNew = msgText.take(360).count { it == '\n' } >= 8
                val shouldTrim = msgLen || msgNew

                binding.text.maxLines = if (shouldTrim) 8 else Int.MAX_VALUE
                binding.text.ellipsize = TextUtils.TruncateAt.END

                binding.attachmentReadMore.isVisible = shouldTrim

                // Fall back to the video's own thumbnail and size when there is no preview image
                val url = item.preview?.url ?: item.video?.thumb
                // Each of url, width and height falls back on its own. For example, a preview with
                // a URL but a null width still takes the video's width.
                val width = item.preview?.width ?: item.video?.width
                val height = item.preview?.height ?: item.video?.height
                binding.preview.isVisible = url.isNotNullOrBlank()
                binding.preview.dimensionRatio(width, height)
                binding.preview.load(url)
            }
        }
    }

    /**
     * The text attachment has no image slot. It applies only the headline, the HTML body and the
     * collapse rule with its padding.
     */
    class TextBinding(val binding: IncludeAttachmentTextBinding) : AttachmentBinding() {

        override fun bind(item: Post?) {
            if (item is Post.Text) {
                binding.headline.text = item.headline
                binding.headline.isVisible = item.headline.isNotNullOrBlank()
                binding.text.text = HtmlUtil.formatted(item.text)
                binding.text.isVisible = item.text.isNotNullOrBlank()
                LinkUtil.applyAll(binding.text)

                // Long texts (360+ chars or 8+ line breaks) are collapsed with a "read more" hint
                val msgText = item.text ?: ""
                val msgLen = msgText.count() >= 360
                val msgNew = msgText.take(360).count { it == '\n' } >= 8
                val shouldTrim = msgLen || msgNew

                binding.text.maxLines = if (shouldTrim) 8 else Int.MAX_VALUE
                binding.text.ellipsize = TextUtils.TruncateAt.END

                binding.attachmentReadMore.isVisible = shouldTrim

                val paddingBottom = (if (shouldTrim) 10 else 0).getDpI()
                binding.root.updatePadding(
                    bottom = paddingBottom
                )
            }
        }
    }

}
