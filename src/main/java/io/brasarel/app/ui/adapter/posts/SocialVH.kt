/*
 * Binds a social-quote post into a card. bind handles only Social content and uses translated
 * fields only when a matching translation is marked to be shown. It then fills the headline, the
 * quoted-author row, the quote text, the image gallery and the posted date. The overridden getters
 * expose parts of cellBinding to PostCell. Taps on the card root and on the gallery both call
 * delegate's onPostClick with the same post.
 */
package io.brasarel.app.ui.adapter.posts

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import coil.load
import coil.transform.CircleCropTransformation
import io.kit.base.glide.textImage
import io.brasarel.app.databinding.IncludeCardBarBinding
import io.brasarel.app.databinding.IncludeSocialBinding
import io.brasarel.app.databinding.IncludeUserHeaderBinding
import io.brasarel.app.databinding.ListItemCardSocialBinding
import io.brasarel.app.ui.adapter.PostCell
import io.brasarel.app.ui.adapter.util.setGallery
import io.brasarel.app.utils.DateFormatter
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.app.v2.ui.views.CommentsViews
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity
import java.util.Date

class SocialVH(root: ViewBinding) : PostCell<ListItemCardSocialBinding>(root) {

  /**
   * Each getter uses !!, so it throws if no binding is attached, while bind only skips its work in
   * that case. The card translate button sits inside socialView and the root one sits on the outer
   * binding.
   */
  override val cardTranslationBtn: TextView
    get() = cellBinding!!.socialView.translate

  override val rootTranslationBtn: TextView
    get() = cellBinding!!.translate

  override val userHeader: IncludeUserHeaderBinding
    get() = cellBinding!!.userView

  override val actions: IncludeCardBarBinding
    get() = cellBinding!!.socialView.cardActions

  override val comments: CommentsViews
    get() = cellBinding!!.socialView.highlightedComments

  @SuppressLint("SetTextI18n")
  private fun IncludeSocialBinding.bindQuoteAuthor(content: PostTableContent.Social) {
    personAvatar.run {
      load(textImage(content.person.name)) {
        transformations(CircleCropTransformation())
      }
    }
    personName.text = content.person.name
    personInfo.text = "@${content.person.handle} via ${content.source} \u00b7 " + DateFormatter.format(
      content.posted ?: Date(),
      "MMM d"
    )
  }

  @SuppressLint("SetTextI18n")
  override fun bind(
    post: PostTable,
    content: PostTableContent,
    reactions: ReactionsTable.Reactions,
    translation: TranslationEntity?,
  ) {
    // Content of any other type returns before a single view is touched.
    if (content !is PostTableContent.Social) return
    val fields = translation?.fields as? TranslationEntity.Fields.Social
    val translationFields = when {
      // A translation is used only when its fields are the Social variant and show is true. With
      // show false, every field falls back to the original post, e.g. headline shows
      // post.headline.
      fields != null && translation?.show == true -> fields
      else -> null
    }
    cellBinding?.also { view ->
      with(view) {
        headline.text = translationFields?.headline ?: post.headline
        headline.isVisible = isNotNullOrBlank(translationFields?.headline ?: post.headline)
        socialView.run {
          bindQuoteAuthor(content)
          iconPinned.isVisible = post.isPinnedToTopOfNewsFeed
          iconPinnedDot.isVisible = post.isPinnedToTopOfNewsFeed
          quoteText.text = translationFields?.quote ?: content.text
          quoteText.isVisible = !content.text.isNullOrBlank()
          quoteImage.setGallery(content.images)
          quoteImage.root.isVisible = content.images.isNotEmpty()

          posted.text = DateFormatter.formatCardDate(root.context, post.updatedAt)
          posted.isVisible = post.options.showAuthor.not()
          root.setOnClickListener { delegate?.onPostClick(it, post) }
          quoteImage.gallery.setOnClickListener { delegate?.onPostClick(it, post) }
        }
      }
    }
  }

}
