/*
 * The shared base of the detail screens. It reads story_id and post_id from the arguments, gets a
 * PostDetailsViewModel for them through Koin, and wires the toolbar and the bottom bar. Once
 * started, it collects the comments, the reactions and the post. Each non-null post resets the
 * share action and is passed to the subclass's show, so show runs again on every update.
 */
package io.brasarel.app.v2.presentation.ui.previews.details

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import io.brasarel.app.R
import io.brasarel.app.extentions.intents
import io.brasarel.app.extentions.shareText
import io.brasarel.app.v2.presentation.ui.forward.ForwardSheatDialog
import io.brasarel.app.v2.presentation.ui.views.PostBottomBar
import io.brasarel.base.ui.launchWhenStarted
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A post's detail screen: the post of the arguments `story_id` and `post_id`, shown by [show] once the database
 * holds it, under a toolbar that goes back and over the bar of its reactions, comments, sharing and forwarding.
 */
abstract class PostDetailsFragment<VB : ViewBinding>(layout: Int, bind: (View) -> VB) : Fragment(layout) {

    protected val binding by viewBinding(bind)
    /**
     * requireArguments throws when there are no arguments, and a missing key reads as 0.
     */
    protected val storyId get() = requireArguments().getLong("story_id")
    protected val postId get() = requireArguments().getLong("post_id")
    /**
     * The ids are read on the view model's first use, so the arguments must already be set by
     * then.
     */
    protected val viewModel by viewModel<PostDetailsViewModel> { parametersOf(storyId, postId) }

    protected abstract val toolbar: Toolbar
    protected abstract val bottomBar: PostBottomBar

    protected abstract fun show(post: PostTable)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        bottomBar.comments.setOnClickListener { findNavController().navigate(Deeplinks.Comments.Open(storyId, postId)) }
        // Sends the current own reaction; the view model sends a like when it is null.
        bottomBar.reactions.setOnClickListener { viewModel.react(bottomBar.ownReaction) }
        bottomBar.forward.setOnClickListener { ForwardSheatDialog.show(parentFragmentManager, postId) }
        // The comments and reactions collectors run beside the post collector, all in the scope
        // that launchWhenStarted gives.
        launchWhenStarted {
            launch { viewModel.comments.collect { (show, count) -> bottomBar.setComments(show, count) } }
            launch { viewModel.reactions.collect(bottomBar::setReactions) }
            viewModel.post.filterNotNull().collect { post ->
                bottomBar.setOptions(post.options)
                // The listener is replaced on each emission, so sharing always uses the latest
                // post.
                bottomBar.share.setOnClickListener { shareText(requireActivity().intents, post.shareText()) }
                // show runs for every non-null emission, which is why the subclasses compare urls
                // before reloading.
                show(post)
            }
        }
    }

    /** What sharing the post hands on: the address of the article it shows, else its headline. */
    private fun PostTable.shareText(): String =
        (content as? PostTableContent.Article)?.url ?: (content as? PostTableContent.Social)?.url ?: headline.orEmpty()
}
