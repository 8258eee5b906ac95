package io.brasarel.app.v2.presentation.ui.main

/**
 * Suspending callback bound to a fragment's state handler.
 */
internal class ScreenStateReceiver(
    private val fragment: MainFragment,
) : suspend (MainFragmentState) -> Unit {
    override suspend fun invoke(state: MainFragmentState) {
        // Forwards to the bound fragment's suspending handler
        fragment.onScreenStateReceived(state)
    }
}
