package io.brasarel.app.v2.presentation.ui.main

/**
 * Suspending callback bound to a fragment's popup handler.
 */
internal class PopupStateReceiver(
    private val fragment: MainFragment,
) : suspend (MainFragmentState.Popup?) -> Unit {
    override suspend fun invoke(popup: MainFragmentState.Popup?) {
        // Forwards to the bound fragment's suspending handler
        fragment.onPopupStateReceived(popup)
    }
}
