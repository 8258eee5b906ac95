/*
 * Fills a thread card from a post, its Thread content and an optional translation: it sets the
 * title with a length-based text size, the pinned icons, the date, the comments label and the
 * translation button. The base cell gets its shared views through the overridden properties, which
 * read cellBinding.
 */
package io.brasarel.app.ui.adapter.posts

import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import io.kit.base.extentions.trimTo
import io.brasarel.app.R
import io.brasarel.app.databinding.IncludeCardBarBinding
import io.brasarel.app.databinding.IncludeUserHeaderBinding
import io.brasarel.app.databinding.ListItemThreadBinding
import io.brasarel.app.ui.adapter.PostCell
import io.brasarel.app.utils.DateFormatter
import io.brasarel.app.utils.isTranslationEnabled
import io.brasarel.app.v2.ui.views.CommentsViews
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity

class ThreadVH(root: ViewBinding) : PostCell<ListItemThreadBinding>(root) {

    override val userHeader: IncludeUserHeaderBinding
        get() = cellBinding!!.userView

    override val actions: IncludeCardBarBinding
        get() = cellBinding!!.cardActions

    override val comments: CommentsViews
        get() = cellBinding!!.commentsView

    override val cardTranslationBtn: TextView
        get() = cellBinding!!.translate

    /**
     * Threads have no root-level translation button; only the card one is used.
     */
    override val rootTranslationBtn: TextView? = null

    override fun bind(
        post: PostTable,
        content: PostTableContent,
        reactions: ReactionsTable.Reactions,
        translation: TranslationEntity?
    ) {
        // Other content types return before any view is touched.
        if (content !is PostTableContent.Thread) return

        // The translation is used only if it exists, is marked shown and holds Thread fields.
        // Otherwise tFields is null and the title falls back to the content's title, then to "".
        val tFields = when {
            translation == null -> null
            !translation.show -> null
            else -> translation.fields as? TranslationEntity.Fields.Thread
        }

        val title = tFields?.title ?: content.title ?: ""

        cellBinding?.apply {
            // text size shrinks as the title gets longer
            when (title.length) {
                in 0..30 -> {
                    threadTopic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
                    threadTopic.text = title
                }
                in 30..70 -> {
                    threadTopic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
                    threadTopic.text = title
                }
                in 70..150 -> {
                    threadTopic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                    threadTopic.text = title
                }
                else -> {
                    threadTopic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    threadTopic.text = title.trimTo(240)
                }
            }

            // pinned
            iconPinned.visibility = if (post.isPinnedToTopOfNewsFeed) View.VISIBLE else View.GONE
            iconPinnedDot.visibility = if (post.isPinnedToTopOfNewsFeed) View.VISIBLE else View.GONE

            // date
            posted.text = DateFormatter.formatCardDate(itemView.context, post.updatedAt)

            // A tap anywhere on the thread runs the comments button's own click handling.
            threadRoot.setOnClickListener {
                actions.tvComments.performClick()
            }

            actions.tvComments.setCompoundDrawables(null, null, null, null)

            // With zero comments the label invites joining instead of showing a count.
            if (post.commentsCount == 0)
                actions.tvComments.text = itemView.context.getString(R.string.thread_join)
            else
                actions.tvComments.text =
                    itemView.context.getString(R.string.comments_count, post.commentsCount)

            // date and dot are only shown when the author is hidden
            posted.isVisible = post.options.showAuthor.not()
            // The dot separates the date from the translation button, so it needs both to be
            // visible.
            dot.isVisible = post.options.showAuthor.not() && post.isTranslationEnabled

            cardTranslationBtn.isVisible = post.isTranslationEnabled

        }
    }
}
