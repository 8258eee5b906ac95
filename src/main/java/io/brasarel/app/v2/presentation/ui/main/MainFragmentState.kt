/*
 * Holds at most one popup for the main screen: one of eight tooltips, an in-app message, or one of
 * two plain popup objects; a null popup means none shows.
 */
package io.brasarel.app.v2.presentation.ui.main

import io.brasarel.iam.domain.interactors.InAppMessage

/** The main screen's state: the popup to show over it, if any. */
data class MainFragmentState(val popup: Popup? = null) {

    sealed class Popup {
        sealed class Tooltip : Popup() {
            object FeedTabTooltip : Tooltip()
            object Stories1TabTooltip : Tooltip()
            object Stories2TabTooltip : Tooltip()
            object PinnedTabTooltip : Tooltip()
            object DashboardTooltip : Tooltip()
            object ChannelSwitcherTooltip : Tooltip()
            object ChatTabTooltip : Tooltip()
            object ProfileTabTooltip : Tooltip()
        }

        /**
         * The only popup carrying data: the message to show.
         */
        data class InAppMessagePopup(val message: InAppMessage) : Popup()

        object SignInDialog : Popup()

        object InAppReviewPopup : Popup()
    }
}
