/*
 * Fills a gallery post's card, using the first image as the media preview and that image's
 * description as its caption. A counter shows the total number of images. The overridden
 * properties show the parent cell where the shared header, bar, comments and translate buttons
 * sit, and a shown translation swaps in the headline, text and abstract.
 */
package io.brasarel.app.ui.adapter.posts

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import io.brasarel.app.databinding.IncludeCardBarBinding
import io.brasarel.app.databinding.IncludeUserHeaderBinding
import io.brasarel.app.databinding.ListItemCardGalleryBinding
import io.brasarel.app.ui.adapter.PostCell
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.app.v2.ui.views.CommentsViews
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity
import io.brasarel.app.R

/** Card for gallery posts: the first image with its description, and how many there are. */
class GalleryVH(root: ViewBinding) : PostCell<ListItemCardGalleryBinding>(root) {

    /**
     * Forces cellBinding non-null, as the other getters do, so it is read only while bound.
     */
    override val userHeader: IncludeUserHeaderBinding get() = cellBinding!!.userView

    override val actions: IncludeCardBarBinding get() = cellBinding!!.mediaView.cardActions

    override val comments: CommentsViews get() = cellBinding!!.mediaView.commentsView

    override val cardTranslationBtn: TextView get() = cellBinding!!.mediaView.translate

    override val rootTranslationBtn: TextView get() = cellBinding!!.translate

    override fun bind(post: PostTable, content: PostTableContent, reactions: ReactionsTable.Reactions, translation: TranslationEntity?) {
        // Non-gallery content returns without touching the views.
        if (content !is PostTableContent.Gallery) return
        val fields = translation?.takeIf { it.show }?.fields as? TranslationEntity.Fields.Text
        cellBinding?.apply {
            headline.text = fields?.headline ?: post.headline
            headline.isVisible = headline.text.isNotNullOrBlank()
            iconPinned.isVisible = post.isPinnedToTopOfNewsFeed
            iconPinnedDot.isVisible = post.isPinnedToTopOfNewsFeed && content.source.isNotNullOrBlank()
            source.text = content.source
            source.isVisible = content.source.isNotNullOrBlank()
            // An empty gallery passes a null image, so the media block gets no preview.
            mediaView.bindMedia(post, fields?.text ?: content.text, fields?.abstract ?: content.abstract, content.gallery.firstOrNull()?.image)
            mediaView.caption.text = content.gallery.firstOrNull()?.description
            // Visibility follows the text just set, so a missing first image or a blank
            // description hides the caption.
            mediaView.caption.isVisible = mediaView.caption.text.isNotNullOrBlank()
            // The format string gets the image count, and root here is the card binding's root
            // view.
            count.text = root.context.getString(R.string.feed_gallery_count, content.gallery.size)
            // The count shows only for more than one image. Three images show it, while one or
            // zero hide it.
            count.isVisible = content.gallery.size > 1
        }
    }
}
