package io.brasarel.tooltip.domain.interactors

import io.brasarel.app.BuildConfig
import io.brasarel.sdk.data.session.SessionStore
import io.brasarel.sdk.domain.entity.canOpenDashboardEdit

/** The dashboard tooltip fits a user who may open the dashboard of the channel shown (the active one). */
class IsDashboardTooltipAvailable(private val session: SessionStore) {
    operator fun invoke(): Boolean = session.channels.value.firstOrNull { it.id == session.activeChannel }?.canOpenDashboardEdit() == true
}

/** The channel switcher tooltip fits a user with more than one channel to switch between. */
class IsChannelSwitcherTooltipAvailable(private val session: SessionStore) {
    operator fun invoke(): Boolean = session.channels.value.size > 1
}

/** The chat tooltip fits a build with chats, for a user who sees them. */
class IsChatTooltipAvailable(private val session: SessionStore) {
    operator fun invoke(): Boolean = BuildConfig.CHAT_ENABLED && (session.user?.demo != true || BuildConfig.CHAT_VISIBLE_FOR_DEMO)
}

/** The complete-profile tooltip fits a registered user whose profile has no photo yet. */
class IsEditProfileTooltipAvailable(private val session: SessionStore) {
    operator fun invoke(): Boolean = session.user?.let { !it.demo && it.avatar == null } == true
}
