/*
 * Shows a text post or a quoted social post in one layout. `show` fills the headline and, for
 * those two content types, the source, sub-heading and HTML body, then hides each of those views
 * whose text ended up blank.
 */
package io.brasarel.app.v2.presentation.ui.previews.details

import androidx.core.view.isVisible
import io.brasarel.app.R
import io.brasarel.app.databinding.FragmentDetailTextBinding
import io.brasarel.details.setHtml
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent

/** A text post, or a quoted social post: source, headline, sub-heading and text. */
class TextDetailsFragment : PostDetailsFragment<FragmentDetailTextBinding>(R.layout.fragment_detail_text, FragmentDetailTextBinding::bind) {
    override val toolbar get() = binding.toolbar
    override val bottomBar get() = binding.bottobBar

    override fun show(post: PostTable) = with(binding) {
        // The translate control is always hidden on this screen.
        translate.isVisible = false
        tvHeadline.text = post.headline
        // For any other content type, only the headline is set. The other views keep their earlier
        // text, which the visibility pass below then judges.
        when (val content = post.content) {
            is PostTableContent.Text -> {
                tvSourse.text = content.source
                tvSubHeading.text = content.abstract
                tvText.setHtml(content.text)
            }
            is PostTableContent.Social -> {
                tvSourse.text = content.source
                // A social post has no abstract, so its sub-heading is built from a format string
                // that takes the person's name and handle.
                tvSubHeading.text = root.context.getString(R.string.details_social_person, content.person.name, content.person.handle)
                tvText.setHtml(content.text)
            }
            else -> Unit
        }
        // This runs after every text is set, so emptiness is judged on the final values; for
        // example, a `Text` post with a null abstract hides `tvSubHeading`.
        listOf(tvSourse, tvHeadline, tvSubHeading, tvText).forEach { it.isVisible = !it.text.isNullOrBlank() }
    }
}
