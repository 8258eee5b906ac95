/*
 * Pages through the channel's stories with a ViewPager2. Each list from StoriesViewModel.stories
 * replaces the pages. Binding a page looks up that story's StoryViewModel and points the page's
 * own news list at it. These view models live in this fragment's ViewModelStore under the key
 * story:<id>, so a page bound again to the same story gets the same instance and its loaded posts.
 * Each page collects its view model's posts and load state until it is bound to another story or
 * the view is destroyed. Its card taps and scrolling act on whichever story it shows.
 */
package io.brasarel.app.ui.main.stories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import io.brasarel.app.R
import io.brasarel.app.analytic.Analytics
import io.brasarel.app.analytic.events.SendReactionEvent
import io.brasarel.app.navigation.navToPostDetails
import io.brasarel.app.ui.adapter.NewsAdapter
import io.brasarel.app.ui.adapter.util.EndlessRecyclerOnScrollListener
import io.brasarel.app.ui.story.StoryViewModel
import io.brasarel.app.utils.result
import io.brasarel.app.v2.presentation.navigation.showCardActionsPopup
import io.brasarel.app.v2.ui.views.showReactionsPopup
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.tables.stories.StoryTable
import io.brasarel.sdk.data.repo.ContentRepository.LoadState
import io.kit.base.extentions.addVerticalSpace
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The Stories tab (or the second one: the main screen tags each tab's screen with the name of its tab, here "Stories2"):
 * the channel's stories, one page each, with the story's header and posts through its [StoryViewModel].
 */
class StoriesFragment : Fragment(R.layout.fragment_stories) {

    /**
     * The factory reads the tag only when the view model is first used in onViewCreated, by which
     * time the fragment has its tag.
     */
    private val viewModel by viewModels<StoriesViewModel> {
        viewModelFactory { initializer { StoriesViewModel(tag == "Stories2") } }
    }

    /**
     * Held by the fragment, so each new view's pager gets the same adapter and its last list.
     */
    private val pages = Pages()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ViewPager2>(R.id.stories).adapter = pages
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // StoriesViewModel drops equal lists, so each list collected here is a change.
                viewModel.stories.collect { pages.submit(it) }
            }
        }
    }

    /** The view model of the story [story], kept by this screen while it lives. */
    private fun storyViewModel(story: StoryTable): StoryViewModel =
        ViewModelProvider(this, viewModelFactory { initializer { StoryViewModel(Brasarel.activeChannel, story.id) } })
            .get("story:${story.id}", StoryViewModel::class.java)

    private inner class Pages : RecyclerView.Adapter<Page>() {
        private var stories: List<StoryTable> = emptyList()

        fun submit(stories: List<StoryTable>) {
            this.stories = stories
            // With no diff, every list rebinds all shown pages; a rebind to the same story reuses
            // its view model, since storyViewModel returns the stored one.
            notifyDataSetChanged()
        }

        override fun getItemCount() = stories.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Page(LayoutInflater.from(parent.context).inflate(R.layout.li_story_page, parent, false))

        override fun onBindViewHolder(holder: Page, position: Int) = holder.bind(storyViewModel(stories[position]))
    }

    private inner class Page(view: View) : RecyclerView.ViewHolder(view) {
        private val list = view.findViewById<RecyclerView>(R.id.newsList)
        private val progress = view.findViewById<ProgressBar>(R.id.progress)
        private val error = view.findViewById<TextView>(R.id.error)
        private val adapter = NewsAdapter()
        private val manager = LinearLayoutManager(view.context)
        /**
         * Null until the first bind, so taps and scrolls before it do nothing; it is replaced when
         * a recycled holder is bound to another story.
         */
        private var story: StoryViewModel? = null
        /**
         * The collection for the bound story, cancelled at the next bind.
         */
        private var job: Job? = null

        init {
            list.layoutManager = manager
            list.adapter = adapter
            list.itemAnimator = null
            list.addVerticalSpace(R.dimen.card_padding)
            // Paging here goes through the story's view model rather than a PagingSource: the
            // listener asks the bound story for more.
            list.addOnScrollListener(EndlessRecyclerOnScrollListener(manager) { story?.loadMore() })
            // Tapping the error text reloads the story.
            error.setOnClickListener { story?.refresh() }
            adapter.setOnUserClick { _, userId -> findNavController().navigate(Deeplinks.Users.Profile(userId)) }
            // The story's cards do what the feed's do, through the story's view model.
            adapter.setOnPostClick { view, post -> navToPostDetails(post, view is ImageView || view.id == R.id.pdf_link) }
            adapter.setOnTranslateClick { _, post -> story?.translate(post) }
            adapter.setOnMoreActionsClick { view, post -> showCardActionsPopup(view, post) }
            adapter.setOnReactionsClick { view, post, reactions ->
                view.showReactionsPopup { emoji ->
                    story?.react(post, reactions, emoji)
                    Analytics.trackEvent(SendReactionEvent.create(post.id, emoji.result, reactions?.own))
                }
            }
            adapter.setOnCommentLike { _, post, comment -> story?.likeComment(post.story.id, post.id, comment.id) }
            adapter.setOnCommentLongClick { _, comment ->
                findNavController().navigate(Deeplinks.AbuseReports.ReportOnComment(comment.id))
            }
        }

        fun bind(vm: StoryViewModel) {
            story = vm
            // Stops the previous story's collection, so a recycled page no longer shows that
            // story's posts or state.
            job?.cancel()
            job = viewLifecycleOwner.lifecycleScope.launch {
                // The posts come as a whole list, wrapped as a single static page; this collection
                // is launched on its own so that the state collection below runs alongside it.
                launch { vm.news.collectLatest { adapter.submitData(PagingData.from(it)) } }
                // The spinner shows only for a load with no posts yet, so loading more beneath
                // posts already shown keeps it hidden.
                vm.state.collect { state ->
                    progress.isVisible = state is LoadState.Loading && vm.news.value.isEmpty()
                    error.isVisible = state is LoadState.Error
                }
            }
        }
    }
}
