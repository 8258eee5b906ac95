/*
 * Shows a rich-text post in two parts that arrive separately: the `show` override sets the toolbar
 * title from the post, and the blocks come from `viewModel.richText`. `onViewCreated` attaches a
 * vertical list to the `RichTextAdapter` and requests the rich text only while none is held yet.
 * While the fragment is started, it collects each non-null result, handing the blocks to the
 * adapter on success or showing a toast on failure.
 */
package io.brasarel.app.v2.presentation.ui.previews.details

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import io.brasarel.app.R
import io.brasarel.app.v2.presentation.ui.views.PostBottomBar
import io.brasarel.base.ui.launchWhenStarted
import io.brasarel.details.richtext.adapter.RichTextAdapter
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import kotlinx.coroutines.flow.filterNotNull

/** A rich-text post: its title, then its blocks as the server gives them. */
class RichTextDetailsFragment : PostDetailsFragment<RichTextDetailsFragment.Views>(R.layout.fragment_detail_rich_text, ::Views) {

    /**
     * A hand-written ViewBinding: each view is looked up by id once, when the binding is built
     * from the root.
     */
    class Views(private val root: View) : ViewBinding {
        val toolbar: Toolbar = root.findViewById(R.id.toolbar)
        val blocks: RecyclerView = root.findViewById(R.id.blocks)
        val bottobBar: PostBottomBar = root.findViewById(R.id.bottobBar)
        override fun getRoot() = root
    }

    override val toolbar get() = binding.toolbar
    override val bottomBar get() = binding.bottobBar
    /**
     * The adapter belongs to the fragment, not the view, so each new view reattaches the same
     * instance and whatever blocks it already holds.
     */
    private val adapter = RichTextAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.blocks.layoutManager = LinearLayoutManager(requireContext())
        binding.blocks.adapter = adapter
        // Loading is skipped whenever a value is already held, such as when the view is recreated
        // while the view model keeps its result. A held failure counts too, so it is not retried
        // here.
        if (viewModel.richText.value == null) viewModel.loadRichText()
        launchWhenStarted {
            // `filterNotNull` drops the empty state before the first result arrives, so only real
            // successes or failures reach the adapter or the toast.
            viewModel.richText.filterNotNull().collect { result ->
                result.onSuccess { adapter.blocks = it.blocks }
                    .onFailure { Toast.makeText(requireContext(), R.string.details_load_failed, Toast.LENGTH_SHORT).show() }
            }
        }
    }

    override fun show(post: PostTable) {
        // The headline is used when the content is not a `RichTextPost` or its title is null.
        toolbar.title = (post.content as? PostTableContent.RichTextPost)?.title ?: post.headline
    }
}
