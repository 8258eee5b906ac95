/*
 * Shows the Feed tab's list. Paged cards from FeedViewModel.news go into one NewsAdapter, while
 * FeedViewModel.state drives the loading veil and the empty placeholder. Card taps go to the view
 * model (reactions, translations, comment likes) or to navigation. A pull-to-refresh from the
 * shared MainViewModel reloads the first page, and only once that page is stored does the adapter
 * restart its paging.
 */
package io.brasarel.app.ui.main.feed

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import io.brasarel.app.R
import io.brasarel.app.analytic.Analytics
import io.brasarel.app.analytic.events.SendReactionEvent
import io.brasarel.app.databinding.FragmentFeed2Binding
import io.brasarel.app.navigation.navToPostDetails
import io.brasarel.app.ui.adapter.NewsAdapter
import io.brasarel.app.utils.result
import io.brasarel.app.v2.presentation.navigation.showCardActionsPopup
import io.brasarel.app.v2.presentation.ui.main.IMainTab
import io.brasarel.app.v2.presentation.ui.main.MainViewModel
import io.brasarel.app.v2.ui.views.showReactionsPopup
import io.brasarel.navigation.Deeplinks
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The Feed tab: the active channel's composed feed of cards, paged from the database as the server fills it. The veil
 * shows while the first page loads and the placeholder when the feed is empty; the main screen's pull-to-refresh
 * loads the first page again.
 */
class FeedFragment : Fragment(R.layout.fragment_feed_2), IMainTab {

    private val binding by viewBinding(FragmentFeed2Binding::bind)
    /**
     * Scoped to this fragment, while mainVM is the one shared with the host activity, so the
     * refresh state it carries is the main screen's.
     */
    internal val viewmodel by viewModels<FeedViewModel>()
    private val mainVM by sharedViewModel<MainViewModel>()

    /**
     * Created with the fragment, not the view, so it outlives a recreated view and setupNewsList
     * attaches it again.
     */
    private val adapter = NewsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNewsList()
        // Four placeholder rows stand in for cards while the veil shows.
        binding.veil.addVeiledItems(4)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewmodel.state.collectLatest {
                    binding.veil.isVisible = it is FeedViewModel.State.Loading
                    // An Error state shows neither the veil nor the placeholder, so the list stays
                    // as it was.
                    binding.placeholder.root.isVisible = it is FeedViewModel.State.Success && it.empty
                }
            }
        }
        mainVM.refreshState.observe(viewLifecycleOwner) {
            if (it is MainViewModel.RefreshState.Loading) {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Waiting for the job makes sure the new first page is in the database before
                    // the adapter reloads from it.
                    viewmodel.refresh().join()
                    // A new start of paging lets the mediator append after the new first page.
                    adapter.refresh()
                }
            }
        }
    }

    private fun setupNewsList() = binding.run {
        newsList.layoutManager = LinearLayoutManager(requireContext())
        // With no item animator, cards updated in place by a reaction or a translation are redrawn
        // without animation.
        newsList.itemAnimator = null
        newsList.adapter = adapter
        adapter.apply {
            // The second argument is true when the tap came from an image or the PDF link, and
            // false for any other part of the card.
            setOnPostClick { view, post -> navToPostDetails(post, view is ImageView || view.id == R.id.pdf_link) }
            setOnTranslateClick { _, post -> viewmodel.translate(post) }
            setOnUserClick { _, userId -> findNavController().navigate(Deeplinks.Users.Profile(userId)) }
            setOnMoreActionsClick { view, post -> showCardActionsPopup(view, post) }
            setOnReactionsClick { view, post, reactions ->
                view.showReactionsPopup { emoji ->
                    viewmodel.react(post, emoji.result)
                    // Logs the post, the chosen reaction and the own reaction the card held when
                    // tapped, which may be null.
                    Analytics.trackEvent(SendReactionEvent.create(post.id, emoji.result, reactions?.own))
                }
            }
            setOnCommentLike { _, post, comment -> viewmodel.likeComment(post, comment) }
            setOnCommentLongClick { _, comment ->
                findNavController().navigate(Deeplinks.AbuseReports.ReportOnComment(comment.id))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest hands each new PagingData to the adapter in place of the last one,
                // as happens after a channel switch.
                viewmodel.news.collectLatest { adapter.submitData(it) }
            }
        }
    }

    override fun onReselected() {
        binding.newsList.smoothScrollToPosition(0)
    }
}
