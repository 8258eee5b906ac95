/*
 * Shows the pinned story's feed as a scrolling list of posts, with a loading veil, an empty
 * placeholder and a floating button for adding content. onViewCreated sets up the list, then the
 * add button, then the veil. Scrolling near the end asks PinnedViewModel for more, and its news
 * and state flows drive the adapter, placeholder and veil. Card callbacks from NewsAdapter either
 * navigate or pass the post to the view model for translation, reactions or comment likes, and
 * onStart reports how long the screen stayed visible.
 */
package io.brasarel.app.ui.pinned

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import io.kit.base.NavigationTargets
import io.kit.base.extentions.addVerticalSpace
import io.kit.base.extentions.primaryClip
import io.kit.base.navigator
import io.brasarel.app.R
import io.brasarel.app.analytic.Analytics
import io.brasarel.app.analytic.events.content.StoryView
import io.brasarel.app.configs.Config
import io.brasarel.app.databinding.FragmentPinned2Binding
import io.brasarel.app.navigation.navToPostDetails
import io.brasarel.app.ui.adapter.NewsAdapter
import io.brasarel.app.ui.adapter.util.EndlessRecyclerOnScrollListener
import io.brasarel.app.utils.android.addOnScrollDirectionChangeListener
import io.brasarel.app.utils.android.dpI
import io.brasarel.app.utils.android.ScrollDirection
import io.brasarel.app.utils.recycler.NonScrollingLinearLayoutManager
import io.brasarel.app.v2.presentation.navigation.Navigation
import io.brasarel.app.v2.presentation.navigation.showCardActionsPopup
import io.brasarel.app.v2.presentation.ui.comments.PaddingDecorator
import io.brasarel.app.v2.presentation.ui.main.MainViewModel
import io.brasarel.app.v2.ui.views.showReactionsPopup
import io.brasarel.base.utils.trackViewDuration
import io.brasarel.editor.api.EditorDirections
import io.brasarel.editor.ui.components.FabMenu
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.domain.entity.canEditStory
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PinnedFragment : Fragment(R.layout.fragment_pinned_2), Navigation {

    private val editorDestinations by inject<EditorDirections>()

    private val binding by viewBinding(FragmentPinned2Binding::bind)
    /**
     * Scoped to this fragment, while mainVM comes from Koin's sharedViewModel, so toolbar changes
     * made here reach the enclosing screen.
     */
    internal val viewmodel by viewModels<PinnedViewModel>()
    private val mainVM by sharedViewModel<MainViewModel>()


    /**
     * Created once per fragment instance, so it outlives each view and is attached again to the
     * new list whenever setupNewsList runs.
     */
    private val adapter = NewsAdapter()

    override val screenTitle: String
        get() = getString(R.string.label_menu_feed)

    override fun onStart() {
        super.onStart()
        // The duration is divided by 1000 before it is sent, and nothing is reported while storyId
        // is still null.
        trackViewDuration { duration ->
            viewmodel.storyId?.let {
                Analytics.trackEvent(
                    StoryView(
                        it,
                        Brasarel.activeChannel,
                        viewmodel.storyTitle.trim(),
                        duration / 1000
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNewsList()
        setupAddContentButton()
        setupVeilAnimation()
    }

    private fun setupAddContentButton() {
        binding.apply {
            // Bound to the view lifecycle, so collection stops when the view is destroyed and does
            // not run while the fragment is below the started state.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewmodel.channel.collectLatest { channel ->
                    fab.isVisible = channel.canEditStory(channel.pinned) && Config.PINNED_ADD_BUTTON
                    // The listener is replaced on each emission, so it always builds the editor
                    // target from the latest channel value.
                    fab.setOnSelected {
                        val args = when (it) {
                            FabMenu.NewPost -> EditorDirections.Args.Text()
                            // A new article starts with the clipboard's primary clip as its link.
                            FabMenu.NewArticle -> EditorDirections.Args.Link(requireContext().primaryClip())
                            FabMenu.NewThread -> EditorDirections.Args.Topic()
                        }
                        findNavController().navigate(
                            editorDestinations.newPost(
                                EditorDirections.Mode.Mix(
                                    Brasarel.activeChannel,
                                    channel.pinned!!
                                ), args, true
                            )
                        )
                    }
                }
            }

            // Scrolling toward the top shows the button and toward the bottom hides it. Any other
            // direction leaves it as it is.
            newsList.addOnScrollDirectionChangeListener(5) {
                when (it) {
                    ScrollDirection.TOP -> {
                        fab.show()
                    }
                    ScrollDirection.BOTTOM -> {
                        fab.hide()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * binding.run yields its last expression, so the returned Job is the state collector's.
     * onViewCreated ignores it.
     */
    private fun setupNewsList(): Job = binding.run {
        val manager = LinearLayoutManager(requireContext())
        newsList.addVerticalSpace(R.dimen.card_padding)
        newsList.layoutManager = manager
        // With no item animator, list updates are applied without change animations.
        newsList.itemAnimator = null
        newsList.adapter = adapter
        newsList.addItemDecoration(PaddingDecorator(56.dpI, 0))
        newsList.addOnScrollListener(
            EndlessRecyclerOnScrollListener(
                manager
            ) {
                // Called by the endless-scroll listener as the user nears the end of what the
                // manager has laid out.
                viewmodel.loadMore()
            }
        )
        newsList.addOnScrollDirectionChangeListener {
            // The toolbar stays visible for every direction except BOTTOM.
            mainVM.setDisplayToolbar(it != ScrollDirection.BOTTOM)
        }

        adapter.apply {
            setOnPostClick { view, item ->
                val sharedView = view is ImageView || view.id == R.id.pdf_link
                navToPostDetails(item, sharedView)
            }
            setOnTranslateClick { _, item ->
                viewmodel.translate(item)
            }
            setOnUserClick { _, item ->
                findNavController().navigate(Deeplinks.Users.Profile(item))
            }
            setOnMoreActionsClick { view, post ->
                showCardActionsPopup(view, post)
            }
            // Reaction taps and comment likes go through the internal methods at the end of the
            // class rather than inline lambdas.
            setOnReactionsClick(::onReactionClick)
            setOnCommentLike(::onCommentLike)
            setOnCommentLongClick { _, comment ->
                navigator().navigate(
                    NavigationTargets.CommentAbuseReportTarget(
                        comment.id
                    )
                )
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest cancels any still-running submit of older data as soon as a newer
            // value arrives.
            viewmodel.news.collectLatest {
                adapter.submitData(it)
            }
        }

        // Separate coroutine: the news collector above never completes
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewmodel.state.collectLatest { onLoadStateChanged(it) }
        }
    }

    private fun onLoadStateChanged(state: ContentRepository.LoadState) {
        // The placeholder appears only after a successful but empty load, and the veil only while
        // loading. Any other state hides both.
        binding.placeholder.root.isVisible =
            state is ContentRepository.LoadState.Success && state.empty
        binding.veil.isVisible = state is ContentRepository.LoadState.Loading
    }

    private fun setupVeilAnimation() {
        binding.veil.apply {
            // Four skeleton items fill the veil. A non-scrolling manager keeps that placeholder
            // list from scrolling under the user.
            addVeiledItems(4)
            getVeiledRecyclerView().layoutManager = NonScrollingLinearLayoutManager(
                requireContext()
            )
        }
    }

    internal fun onReactionClick(
        view: View,
        post: PostTable,
        reactions: ReactionsTable.Reactions?
    ) {
        // The popup's chosen reaction is sent with the post's current reactions, which may be
        // null.
        view.showReactionsPopup { reaction ->
            viewmodel.react(post, reactions, reaction)
        }
    }


    internal fun onCommentLike(
        view: View,
        post: PostTable,
        comment: PostTable.PostComment,
    ) {
        // Likes are addressed by story, post and comment id together, taken from the post and
        // comment the adapter passed in.
        viewmodel.likeComment(post.story.id, post.id, comment.id)
    }
}
