/*
 * Forwards to the fragment's view model logout, as a non-suspending function object.
 */
package io.brasarel.app.v2.presentation.ui.main

internal class ViewModelLogoutAction(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        fragment.vm.logout()
    }
}
