/*
 * Fills the small article card for a rich-text post: headline, a square thumbnail, pin marks,
 * title and date. A tap on the article block reports the post to the delegate. The overridden
 * properties give the parent cell this layout's header, bar, comments and translate buttons, and a
 * shown article translation supplies the headline and title.
 */
package io.brasarel.app.ui.adapter.posts

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import coil.load
import io.brasarel.app.databinding.IncludeCardBarBinding
import io.brasarel.app.databinding.IncludeUserHeaderBinding
import io.brasarel.app.databinding.ListItemCardArticleSmallBinding
import io.brasarel.app.ui.adapter.PostCell
import io.brasarel.app.utils.DateFormatter
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.app.v2.ui.views.CommentsViews
import io.brasarel.app.v2.utils.dimensionRatio
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity

/** Card for rich-text posts in the small article card. */
class RichTextSmallVH(root: ViewBinding) : PostCell<ListItemCardArticleSmallBinding>(root) {

    /**
     * Like the other getters, this one forces cellBinding non-null and is read only while bound.
     */
    override val userHeader: IncludeUserHeaderBinding get() = cellBinding!!.userView

    override val actions: IncludeCardBarBinding get() = cellBinding!!.articleView.cardBar

    override val comments: CommentsViews get() = cellBinding!!.articleView.comments

    override val cardTranslationBtn: TextView get() = cellBinding!!.articleView.translate

    override val rootTranslationBtn: TextView get() = cellBinding!!.translate

    override fun bind(post: PostTable, content: PostTableContent, reactions: ReactionsTable.Reactions, translation: TranslationEntity?) {
        // Other content kinds return and leave the views untouched.
        if (content !is PostTableContent.RichTextPost) return
        // Without a shown, article-shaped translation, fields is null and the post's own texts are
        // used.
        val fields = translation?.takeIf { it.show }?.fields as? TranslationEntity.Fields.Article
        cellBinding?.apply {
            headline.text = fields?.headline ?: post.headline
            headline.isVisible = headline.text.isNotNullOrBlank()
            articleView.image.apply {
                // The ratio is fixed at 1:1 whatever the image's size, so wide and tall images
                // share one square frame.
                dimensionRatio(1, 1)
                load(content.image?.url)
                // The square is hidden when there is no image.
                isVisible = content.image != null
            }
            articleView.iconPinned.isVisible = post.isPinnedToTopOfNewsFeed
            // The dot follows only the pin flag.
            articleView.iconPinnedDot.isVisible = post.isPinnedToTopOfNewsFeed
            articleView.title.text = fields?.title ?: content.title
            articleView.published.text = DateFormatter.formatCardDate(root.context, post.updatedAt)
            // The date comes from updatedAt and shows only when showAuthor is off.
            articleView.published.isVisible = post.options.showAuthor.not()
            // The listener is re-set each bind and captures the current post.
            articleView.root.setOnClickListener { delegate?.onPostClick(it, post) }
        }
    }
}
