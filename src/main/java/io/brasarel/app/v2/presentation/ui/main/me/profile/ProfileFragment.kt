/*
 * Shows a user's profile screen: a demo or real profile header, compose-based tabs for post
 * publish status, and one list that stacks a filter header above the user's posts. The view model
 * gets its user id from the fragment arguments, and the date-range, post-type and publish-status
 * filters live on it as shared state that both the header adapter and this fragment write. setupUI
 * wires clicks, builds the list and starts lifecycle-bound flow collectors, then setupData starts
 * the user collector. Card events from the posts adapter come through onPostClick, which routes
 * them to navigation, popups or view model calls.
 */
package io.brasarel.app.v2.presentation.ui.main.me.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.compose.runtime.collectAsState
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager

import io.kit.base.extentions.addVerticalSpace
import io.brasarel.app.BuildConfig
import io.brasarel.app.Navigator
import io.brasarel.app.R
import io.brasarel.app.analytic.Analytics
import io.brasarel.app.analytic.events.SendReactionEvent
import io.brasarel.app.databinding.FragmentProfileBinding
import io.brasarel.app.navigation.navToPostDetails
import io.brasarel.app.utils.result
import io.brasarel.app.v2.presentation.navigation.Navigation
import io.brasarel.app.v2.presentation.navigation.showCardActionsPopup
import io.brasarel.app.v2.presentation.ui.main.me.profile.adapter.UserPostsAdapter
import io.brasarel.app.v2.presentation.ui.main.me.profile.adapter.UserPostsHeaderAdapter
import io.brasarel.app.v2.presentation.ui.main.me.profile.models.DateRange
import io.brasarel.app.v2.presentation.ui.profile.DemoProfileViewContainer
import io.brasarel.app.v2.presentation.ui.profile.ProfileViewContainer
import io.brasarel.app.v2.presentation.ui.profile.edit.ProfileEditFragment
import io.brasarel.app.v2.signup.popups.SignUpDialog
import io.brasarel.app.v2.ui.views.showReactionsPopup
import io.brasarel.base.arch.BaseFragment
import io.brasarel.base.ui.launchWhenResumed
import io.brasarel.base.ui.launchWhenStarted
import io.brasarel.config.Configuration
import io.brasarel.core.config.AppConfiguration
import io.brasarel.core.domain.enums.PostPublishStatus
import io.brasarel.core.domain.enums.PostType
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.Brasarel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ProfileFragment : BaseFragment<FragmentProfileBinding, ProfileViewModel, ProfileEvent>(
    FragmentProfileBinding::inflate
), Navigation {

    /**
     * The ME fallback is used only when the fragment has no arguments bundle at all.
     */
    public override val viewModel: ProfileViewModel by inject { parametersOf(arguments?.getLong("user_id") ?: ProfileViewModel.ME) }
    private val config: Configuration by inject()

    /**
     * A new wrapper is built on every read around the current binding, so read it only while the
     * view exists.
     */
    private val demoUserProfile: DemoProfileViewContainer
        get() = DemoProfileViewContainer(binding.demoProfileView)
    private val userProfile: ProfileViewContainer
        get() = ProfileViewContainer(binding.profileView)

    /**
     * Created with the fragment rather than the view, so the same adapter instance is reused if
     * the view is recreated.
     */
    private val adapter: UserPostsAdapter = UserPostsAdapter(::onPostClick)

    /**
     * Lazy, so it is built once on first use in setupUI. The remove callback drops every entry
     * equal to the removed type, so [A, B] with B removed becomes [A].
     */
    private val headerAdapter: UserPostsHeaderAdapter by lazy {
        UserPostsHeaderAdapter(
            viewModel.dateRangeFilter,
            viewModel.postTypesFilter,
            ::onApplyFilters,
            { p ->
                viewModel.postTypesFilter.value =
                    viewModel.postTypesFilter.value.filter { it != p }
            },
            headerActionListener(this)
        )
    }

    /**
     * Replaces both filters outright with the values the header hands back, rather than merging
     * them.
     */
    private fun onApplyFilters(dateRange: DateRange, postTypes: List<PostType>) {
        viewModel.dateRangeFilter.value = dateRange
        viewModel.postTypesFilter.value = postTypes
    }

    /**
     * Used as an expression, so every branch must yield a value, and the ignored events yield
     * Unit. For OnPostClick the third argument is true only when the tapped view is an ImageView
     * or the PDF link view.
     */
    private fun onPostClick(event: UserPostsAdapter.Event) = when (event) {
        is UserPostsAdapter.Event.OnPostClick -> navToPostDetails(
            this,
            event.post,
            event.view is ImageView || event.view.id == R.id.pdf_link
        )
        is UserPostsAdapter.Event.OnTranslateClick -> viewModel.translate(event.post)
        is UserPostsAdapter.Event.OnUserClick -> {
            findNavController().navigate(Deeplinks.Users.Profile(event.userId))
        }
        is UserPostsAdapter.Event.OnMoreActionsClick -> {
            this.showCardActionsPopup(event.view, event.post)
        }

        is UserPostsAdapter.Event.OnCommentDelete -> {
            viewModel.deleteComment(event.comment.storyId, event.comment.postId, event.comment.id)
        }

        is UserPostsAdapter.Event.OnReactionsClick -> {
            // The popup callback sends the picked emoji, then tracks it together with the user's
            // previous own reaction taken from the event.
            showReactionsPopup(event.view) { emoji ->
                viewModel.postReaction(event.post.story.id, event.post.id, emoji.result)
                Analytics.trackEvent(
                    SendReactionEvent.create(
                        event.post.id,
                        emoji.result,
                        event.reactions.own
                    )
                )
            }
        }

        is UserPostsAdapter.Event.OnCommentLike -> {
            viewModel.likeComment(event.post.story.id, event.post.id, event.comment.id)
        }

        is UserPostsAdapter.Event.OnCommentLongClick -> {
            // Reporting is offered only when abuse reports are enabled; otherwise the branch
            // returns Unit to keep the expression complete.
            if (config.abuseReports.isEnabled) {
                findNavController().navigate(Deeplinks.AbuseReports.ReportOnComment(event.comment.id))
            } else Unit
        }

        UserPostsAdapter.Event.OnPublicChatsClick -> {
            // ignore this event
        }

        is UserPostsAdapter.Event.OnChatClick, is UserPostsAdapter.Event.OnStoryClick -> {
            // ignore this event
        }
    }

    /**
     * The coroutine is tied to the view lifecycle, so leaving the screen cancels it.
     */
    private fun onRegisterClick() = viewLifecycleOwner.lifecycleScope.launch {
        // Logout runs in a child coroutine, so the auth-mode navigation below starts without
        // waiting for logout to finish.
        launch {
            Brasarel.logout(true)
        }

        when (AppConfiguration.authMode) {
            AppConfiguration.AuthOptions.SSO -> {
                findNavController().navigate(Deeplinks.SSO.openSSOSignIn(null))
            }

            AppConfiguration.AuthOptions.Free -> {
                // we don't use login screen in this option
            }

            AppConfiguration.AuthOptions.Regular -> {
                SignUpDialog.launch(requireActivity())
            }

            AppConfiguration.AuthOptions.Enterprise -> {
                Navigator.openEnterpriseLogin(requireActivity())
            }
        }
    }

    /**
     * UI wiring and its collectors are set up before the user data collector starts.
     */
    override fun onReady(savedInstanceState: Bundle?) {
        setupUI()
        setupData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Padding from the inflated root is cleared only for the old design.
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            if (!BuildConfig.NEW_DESIGN) {
                setPadding(0, 0, 0, 0)
            }
        }
    }

    private fun setupUI() {
        binding.demoProfileView.demoTvRegistreButton.setOnClickListener {
            onRegisterClick()
        }

        userProfile.onProfileEditClick {
            ProfileEditFragment.show(childFragmentManager)
        }
        // The edit button is shown because this screen always offers profile editing.
        userProfile.showProfileEditButton = true

        binding.profileView.completeHint.root.setOnClickListener {
            ProfileEditFragment.show(childFragmentManager)
        }

        binding.postTabs.setContent {
            PostTabs(
                viewModel.publishStatusFilter.collectAsState(),
                postTabSelectListener(this),
                postTabChangeListener(this)
            )
        }


        // ConcatAdapter keeps the filter header as the first row, ahead of all post rows.
        binding.posts.adapter = ConcatAdapter(headerAdapter, adapter)
        binding.posts.addVerticalSpace(R.dimen.card_divider)
        binding.posts.layoutManager = LinearLayoutManager(requireContext())

        // collectLatest drops work for an older emission as soon as a newer value arrives, so only
        // the latest posts reach the adapter.
        launchWhenStarted { viewModel.posts.collectLatest(adapter::submitData) }
        launchWhenStarted { viewModel.channelId.collectLatest(channelIdCollector(this@ProfileFragment)) }
        launchWhenStarted { viewModel.currentUser.collectLatest(currentUserCollector(this@ProfileFragment)) }

        // These collectors run only while the fragment is resumed, unlike the started-bound ones
        // above.
        launchWhenResumed { viewModel.postLoadStatus.collectLatest(postLoadStatusCollector(this@ProfileFragment)) }
        launchWhenResumed {
            // The when covers all three publish statuses, so the empty-list text always matches
            // the selected tab.
            viewModel.publishStatusFilter.collectLatest { status ->
                binding.emptyViewText.text = when (status) {
                    PostPublishStatus.Published -> {
                        requireContext().getString(R.string.placeholder_no_user_posts_published)
                    }

                    PostPublishStatus.Unpublished -> {
                        requireContext().getString(R.string.placeholder_no_user_posts_unpublished)
                    }

                    PostPublishStatus.Scheduled -> {
                        requireContext().getString(R.string.placeholder_no_user_posts_scheduled)
                    }
                }
            }
        }
    }

    private fun setupData() {
        launchWhenStarted { viewModel.user.collectLatest(userCollector(this@ProfileFragment)) }
    }

    /**
     * ProfileEvent values are received here but no event triggers any action.
     */
    override fun handleEvent(event: ProfileEvent) {
    }

    /**
     * Resolved on each read through requireContext, so it needs the fragment to be attached.
     */
    override val screenTitle: String
        get() = requireContext().getString(R.string.tab_profile)

}
