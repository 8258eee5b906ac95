/*
 * Shows a thread post: `show` sets the toolbar title and passes the thread's text to
 * `ThreadContent` through the layout's content view.
 */
package io.brasarel.app.v2.presentation.ui.previews.details

import io.brasarel.app.R
import io.brasarel.app.databinding.FragmentDetailPostBinding
import io.brasarel.app.v2.presentation.ui.previews.details.content.ThreadContent
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent

/** A thread post: its text in the thread bubble. */
class ThreadDetailsFragment : PostDetailsFragment<FragmentDetailPostBinding>(R.layout.fragment_detail_post, FragmentDetailPostBinding::bind) {
    override val toolbar get() = binding.toolbar
    override val bottomBar get() = binding.bottobBar

    override fun show(post: PostTable) {
        // Non-thread content returns early, leaving the title and the content view as they were.
        val thread = post.content as? PostTableContent.Thread ?: return
        toolbar.title = thread.title ?: post.headline
        // A null text is shown as an empty string.
        binding.content.setContent { ThreadContent(thread.text.orEmpty()) }
    }
}
