/*
 * Binds the header row that links the comment list back to its post. When no post is given it
 * hides the content. Otherwise it renders a prompt followed by a subject drawn in the primary
 * color. Taps report a PostDetails event carrying whichever post was last bound.
 */
package io.brasarel.app.v2.presentation.ui.comments

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.R
import io.brasarel.app.databinding.LiCommentHeaderBinding
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.PostTableContent

class CommentHeaderViewHolder(
    val binding: LiCommentHeaderBinding,
    private val onClick: (CommentsAdapter.Click.PostDetails) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // Until bind runs, a tap reports PostDetails with a null post; bind replaces this listener
        // with one that captures the bound post.
        binding.root.setOnClickListener { onClick(CommentsAdapter.Click.PostDetails(null)) }
    }

    fun bind(post: PostEntity?) {
        binding.content.visibility = if (null != post) View.VISIBLE else View.GONE
        binding.root.setOnClickListener { onClick(CommentsAdapter.Click.PostDetails(post)) }
        // Articles, rich-text posts and threads use their own title, other content types fall back
        // to the post headline, and Social content or a missing post yields no subject.
        val subject = when (val content = post?.post?.content) {
            is PostTableContent.Article -> content.title
            is PostTableContent.Audio -> post.post.headline
            is PostTableContent.Gallery -> post.post.headline
            is PostTableContent.Pdf -> post.post.headline
            is PostTableContent.RichTextPost -> content.title
            is PostTableContent.Social -> null
            is PostTableContent.Text -> post.post.headline
            is PostTableContent.Thread -> content.title
            is PostTableContent.Video -> post.post.headline
            null -> null
        }
        binding.text.text = SpannedString(SpannableStringBuilder().apply {
            append(itemView.context.getString(R.string.comment_header_go_to))
            append(" ")
            val span = ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.brasarel_primary))
            val start = length
            // A null or blank subject is replaced by a generic source-card label, so the colored
            // part always has text from either branch.
            if (subject.isNullOrBlank()) {
                append(itemView.context.getString(R.string.comment_header_the_source_card))
            } else {
                append(subject)
            }
            // The span runs from start, just after the prompt and its space, to the current end,
            // so only the subject or fallback label is colored.
            setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        })
    }
}
