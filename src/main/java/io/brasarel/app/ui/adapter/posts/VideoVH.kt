/*
 * Fills a video card from a post, its Video content and an optional translation. Text fields
 * prefer shown translated values and otherwise fall back to the post or content. The preview image
 * comes from the preview URL or the video thumbnail through Coil, and the card's click targets
 * open the post through the delegate. Action bar, comments and card translation views sit inside
 * the nested videoView binding, while the root translation button is on the outer binding.
 */
package io.brasarel.app.ui.adapter.posts

import android.annotation.SuppressLint
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import coil.Coil
import coil.request.ImageRequest

import io.brasarel.app.databinding.IncludeCardBarBinding
import io.brasarel.app.databinding.IncludeUserHeaderBinding
import io.brasarel.app.databinding.ListItemCardVideoBinding
import io.brasarel.app.ui.adapter.PostCell
import io.brasarel.app.ui.adapter.util.bindLongText
import io.brasarel.app.utils.DateFormatter
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.app.v2.ui.views.CommentsViews
import io.brasarel.app.v2.utils.dimensionRatio
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity

@SuppressLint("SetTextI18n")
class VideoVH(root: ViewBinding) : PostCell<ListItemCardVideoBinding>(root) {

    override val userHeader: IncludeUserHeaderBinding
        get() = cellBinding!!.userView

    override val actions: IncludeCardBarBinding
        get() = cellBinding!!.videoView.cardActions

    override val comments: CommentsViews
        get() = cellBinding!!.videoView.commentsView

    override val cardTranslationBtn: TextView
        get() = cellBinding!!.videoView.translate

    override val rootTranslationBtn: TextView?
        get() = cellBinding!!.translate

    override fun bind(
            post: PostTable,
            content: PostTableContent,
            reactions: ReactionsTable.Reactions,
            translation: TranslationEntity?
    ) {
        // Non-video content returns without changing any view.
        if (content !is PostTableContent.Video) return

        // tFields is null when there is no translation, when it is hidden, or when its fields are
        // not Video fields.
        val tFields = when {
            translation == null -> null
            !translation.show -> null
            else -> translation.fields as? TranslationEntity.Fields.Video
        }

        cellBinding?.apply cell@{
            // headline
            headline.text = tFields?.headline ?: post.headline
            headline.isVisible = isNotNullOrBlank(tFields?.headline ?: post.headline)

            // pinned
            iconPinned.isVisible = post.isPinnedToTopOfNewsFeed
            // The pinned dot separates the pin icon from the source, so it appears only when both
            // are shown.
            iconPinnedDot.isVisible = post.isPinnedToTopOfNewsFeed && isNotNullOrBlank(content.source)

            // source
            source.text = content.source
            source.isVisible = isNotNullOrBlank(content.source)

            // media
            videoView.apply {
                // When holder is null this builds "©null", but the next line hides the view in
                // that case.
                previewCopyright.text = "©" + content.preview?.holder
                previewCopyright.isVisible = isNotNullOrBlank(content.preview?.holder)

                // The load is queued, so the image can arrive after bind returns.
                Coil.imageLoader(preview.context).enqueue(
                        ImageRequest.Builder(preview.context)
                                .data(content.preview?.url ?: content.video?.thumb)
                                .target(preview)
                                .build()
                )
                preview.isVisible = isNotNullOrBlank(content.preview?.url ?: content.video?.thumb)

                // Each dimension falls back on its own. A preview with a width but no height is
                // sized by its own width and the video's height.
                preview.dimensionRatio(
                        content.preview?.width ?: content.video?.width,
                        content.preview?.height ?: content.video?.height
                )

                // caption
                caption.text = tFields?.caption ?: content.caption
                caption.isVisible = isNotNullOrBlank(tFields?.caption ?: content.caption)

                // text
                text.bindLongText(
                        readMoreAction,
                        tFields?.text ?: content.text,
                        tFields?.abstract ?: content.abstract
                )

                postedTime.text = DateFormatter.formatCardDate(root.context, post.updatedAt)
                postedTime.isVisible = post.options.showAuthor.not()

                readMoreAction.setOnClickListener {
                    delegate?.onPostClick(it, post)
                }

                // This reads readMoreAction's visibility after bindLongText has run. The `cell`
                // label targets the outer card root, because an unqualified root here would
                // resolve against videoView first.
                if (readMoreAction.isVisible)
                    this@cell.root.setOnClickListener {
                        delegate?.onPostClick(it, post)
                    }
                else
                    this@cell.root.setOnClickListener(null)

                // delegate is optional. With no delegate, these taps do nothing.
                preview.setOnClickListener {
                    delegate?.onPostClick(it, post)
                }

            }
        }
    }
}
