/*
 * Binds a plain-text post into a card. bind handles only Text content and picks translated fields
 * only when a Text translation is marked to be shown. It then fills the headline, the pin icons,
 * the source and the long body through bindLongText. Whether tapping the whole card opens the post
 * depends on the read-more control once the text is bound.
 */
package io.brasarel.app.ui.adapter.posts

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import io.brasarel.app.databinding.IncludeCardBarBinding
import io.brasarel.app.databinding.IncludeUserHeaderBinding
import io.brasarel.app.databinding.ListItemCardTextBinding
import io.brasarel.app.ui.adapter.PostCell
import io.brasarel.app.ui.adapter.util.bindLongText
import io.brasarel.app.utils.DateFormatter
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.app.v2.ui.views.CommentsViews
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity

class TextVH(root: ViewBinding) : PostCell<ListItemCardTextBinding>(root) {

  /**
   * Each getter uses !! and throws when no binding is attached, while bind uses a safe call
   * instead.
   */
  override val cardTranslationBtn: TextView
    get() = cellBinding!!.textView.translate

  override val rootTranslationBtn: TextView
    get() = cellBinding!!.translate

  override val userHeader: IncludeUserHeaderBinding
    get() = cellBinding!!.userView

  override val actions: IncludeCardBarBinding
    get() = cellBinding!!.textView.cardActions

  override val comments: CommentsViews
    get() = cellBinding!!.textView.commentsView

  override fun bind(
    post: PostTable,
    content: PostTableContent,
    reactions: ReactionsTable.Reactions,
    translation: TranslationEntity?,
  ) {
    if (content !is PostTableContent.Text) return
    val fields = translation?.fields as? TranslationEntity.Fields.Text
    // Each translated field falls back on its own through ?:, so a null translated abstract still
    // shows content.abstract.
    val translationFields = when {
      fields != null && translation?.show == true -> fields
      else -> null
    }
    cellBinding?.also { view ->
      with(view) {
        headline.text = translationFields?.headline ?: post.headline
        headline.isVisible = isNotNullOrBlank(translationFields?.headline ?: post.headline)
        iconPinned.isVisible = post.isPinnedToTopOfNewsFeed
        // The dot shows only when the post is pinned and the source is non-blank. A pinned post
        // with a blank source shows only the pin icon.
        iconPinnedDot.isVisible = (post.isPinnedToTopOfNewsFeed
          && isNotNullOrBlank(content.source))
        source.text = content.source
        source.isVisible = isNotNullOrBlank(content.source)
        textView.run {
          bindLongText(
            text,
            readMoreAction,
            translationFields?.text ?: content.text,
            translationFields?.abstract ?: content.abstract
          )
          postedTime.text = DateFormatter.formatCardDate(root.context, post.updatedAt)
          postedTime.isVisible = post.options.showAuthor.not()
          readMoreAction.setOnClickListener { delegate?.onPostClick(it, post) }

          // This reads readMoreAction's visibility after bindLongText has run, so it must stay
          // after that call. When the control is hidden, the root listener is cleared so the cell
          // keeps no earlier click handler.
          if (this.readMoreAction.isVisible) {
            this@with.root.setOnClickListener { delegate?.onPostClick(it, post) }
          } else {
            this@with.root.setOnClickListener(null)
          }
        }
      }
    }
  }

}
