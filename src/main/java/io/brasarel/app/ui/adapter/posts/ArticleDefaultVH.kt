/*
 * Fills a standard article card in a post list from a post, its article content and an optional
 * translation. bind stops early unless the content is an article, picks shown translation fields
 * over the originals, then fills the headline, image, accent-styled title, description and a
 * footer line that setupTimeLine assembles from author, date and read time. Unlike the large card,
 * the image hides when the article has none and an abstract is shown. The override properties pass
 * the PostCell base its bar, comments, translation buttons and user header, each asserting that
 * cellBinding is set.
 */
package io.brasarel.app.ui.adapter.posts

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.style.ImageSpan
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import coil.load

import io.brasarel.app.R
import io.brasarel.app.databinding.IncludeCardBarBinding
import io.brasarel.app.databinding.IncludeUserHeaderBinding
import io.brasarel.app.databinding.ListItemCardArticleBinding
import io.brasarel.app.ui.adapter.PostCell
import io.brasarel.app.utils.DateFormatter
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.app.v2.ui.views.CommentsViews
import io.brasarel.app.v2.utils.dimensionRatio
import io.brasarel.base.TimeFormatUtils
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity

import java.util.Date

class ArticleDefaultVH(root: ViewBinding) : PostCell<ListItemCardArticleBinding>(root) {

	@SuppressLint("SetTextI18n")
	override fun bind(
		post: PostTable,
		content: PostTableContent,
		reactions: ReactionsTable.Reactions,
		translation: TranslationEntity?
	) {
		// Non-article content leaves every view unchanged.
		if (content !is PostTableContent.Article) return

		// Used only when the translation is marked shown and holds article fields; otherwise trn
		// is null and originals fill each field.
		val trn = translation
			?.takeIf { it.show }
			?.fields as? TranslationEntity.Fields.Article

		// A card with an author header or headline gets a white background, other cards stay
		// transparent.
		val backgroundColor = if (post.options.showAuthor || post.headline.isNotNullOrBlank()) {
			Color.WHITE
		} else {
			Color.TRANSPARENT
		}

		cellBinding?.apply {
			root.setBackgroundColor(backgroundColor)

			val headline = trn?.headline ?: post.headline
			this.headline.text = headline
			this.headline.isVisible = headline.isNotNullOrBlank()

			articleView.image.apply {
				dimensionRatio(content.image?.width, content.image?.height)
				load(content.image?.url)
				// With no image the view is hidden, so the size ratio and load above do not leave
				// an empty slot.
				isVisible = content.image != null
			}
			articleView.previewCopyright.apply {
				// The holder text is set even when null; visibility hides it unless a holder is
				// present.
				text = "©${content.image?.holder}"
				isVisible = content.image?.holder.isNotNullOrBlank()
			}
			articleView.previewCopyright.setShadowLayer(5f, 3f, 3f, Color.BLACK)
			articleView.iconPinned.isVisible = post.isPinnedToTopOfNewsFeed
			articleView.iconPinnedDot.isVisible = post.isPinnedToTopOfNewsFeed
			articleView.source.text = content.source
			articleView.title.text = buildSpannedString {
				append(trn?.title ?: content.title)
				// The open-article icon is scaled to the title text size, e.g. 36px text gives
				// 36×36 bounds, and replaces the appended arrow character.
				val drawable = ContextCompat.getDrawable(itemView.context, R.drawable.ic_span_open_article_accent)!!
				val size = articleView.title.paint.textSize.toInt()
				drawable.setBounds(0, 0, size, size)
				inSpans(ImageSpan(drawable)) {
					append("↗")
				}
			}
			articleView.description.apply {
				// Translated abstract wins when present; a blank result hides the description.
				val description = trn?.abstract ?: content.abstract
				text = description
				isVisible = description.isNotNullOrBlank()
			}

			// The date is shown only when the author header is off.
			setupTimeLine(post.options.showAuthor.not(), post.updatedAt, content)
			articleView.root.setOnClickListener {
				delegate?.onPostClick(it, post)
			}
		}
	}

	fun setupTimeLine(showPublished: Boolean, updatedAt: Date, content: PostTableContent.Article) {
		cellBinding?.apply {
			val timeLine = mutableListOf<String>()
			if (content.contentAuthor.isNotNullOrBlank()) {
				val by = itemView.context.getString(R.string.format_article_by, content.contentAuthor)
				timeLine.add(by)
			}
			if (showPublished) {
				timeLine.add(DateFormatter.formatCardDate(itemView.context, updatedAt))
			}
			// Null or zero read time is skipped.
			if ((content.contentReadTime ?: 0) > 0) {
				timeLine.add(TimeFormatUtils.formatReadTime(itemView.context, content.contentReadTime ?: 0))
			}
			// Parts join with a middle dot, e.g. "A · B"; an empty list hides the view.
			articleView.published.text = timeLine.joinToString(separator = " · ")
			articleView.published.isGone = timeLine.isEmpty()
		}
	}

	/**
	 * These getters throw if cellBinding is null, so they are valid only after binding.
	 */
	override val actions: IncludeCardBarBinding get() = cellBinding!!.articleView.cardBar

	override val cardTranslationBtn: TextView get() = cellBinding!!.articleView.translate

	override val comments: CommentsViews get() = cellBinding!!.articleView.comments

	override val rootTranslationBtn: TextView get() = cellBinding!!.translate

	override val userHeader: IncludeUserHeaderBinding get() = cellBinding!!.userView

}
