package io.brasarel.app.v2.presentation.ui.main.me.profile

import androidx.core.view.isVisible
import io.brasarel.app.v2.entities.User
import io.brasarel.app.v2.presentation.ui.main.me.profile.ProfileViewModel.LoadStatus
import io.brasarel.app.v2.presentation.ui.main.me.profile.models.DateRange
import io.brasarel.app.v2.presentation.ui.profile.DemoProfileViewContainer
import io.brasarel.app.v2.presentation.ui.profile.ProfileViewContainer
import io.brasarel.core.domain.enums.PostPublishStatus
import io.brasarel.core.domain.enums.PostType

// The callbacks and collectors that ProfileFragment hands to its views and flows, each made for the fragment.

/** A tapped tab shows the posts of its publish status. */
internal fun postTabSelectListener(fragment: ProfileFragment): (PostPublishStatus) -> Unit =
    { fragment.viewModel.publishStatusFilter.value = it }

/** Another tab starts its list at the top. */
internal fun postTabChangeListener(fragment: ProfileFragment): (PostPublishStatus) -> Unit =
    { fragment.binding.posts.scrollToPosition(0) }

/** New filters start the list at the top. */
internal fun headerActionListener(fragment: ProfileFragment): (DateRange, List<PostType>) -> Unit =
    { _, _ -> fragment.binding.posts.scrollToPosition(0) }

/** Another channel's posts start at the top. */
internal fun channelIdCollector(fragment: ProfileFragment): suspend (Long) -> Unit =
    { fragment.binding.posts.scrollToPosition(0) }

/** A demo user gets the register block in place of the header and the tabs of the own profile. */
internal fun currentUserCollector(fragment: ProfileFragment): suspend (User?) -> Unit = { user ->
    val own = fragment.viewModel.isOwn
    val demo = own && user?.demo == true
    DemoProfileViewContainer(fragment.binding.demoProfileView).isVisible = demo
    fragment.binding.profileView.root.isVisible = !demo
    fragment.binding.postTabs.isVisible = own && !demo
}

/** The empty-list text shows when the filters leave no post. */
internal fun postLoadStatusCollector(fragment: ProfileFragment): suspend (LoadStatus) -> Unit =
    { fragment.binding.emptyViewText.isVisible = it == LoadStatus.Empty }

/** The header shows the profile; only the own profile can be edited. */
internal fun userCollector(fragment: ProfileFragment): suspend (User) -> Unit = { user ->
    ProfileViewContainer(fragment.binding.profileView).apply {
        bind(user, fragment.viewModel.isOwn)
        showProfileEditButton = fragment.viewModel.isOwn
    }
}
