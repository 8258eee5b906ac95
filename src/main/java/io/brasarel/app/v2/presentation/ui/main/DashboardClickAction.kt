/*
 * Wraps the fragment's dashboard click handler as a no-argument function object.
 */
package io.brasarel.app.v2.presentation.ui.main

internal class DashboardClickAction(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        fragment.onDashboardClick()
    }
}
