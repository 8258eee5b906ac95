/*
 * Opens the drawer in the fragment's view binding when invoked.
 */
package io.brasarel.app.v2.presentation.ui.main

internal class OpenDrawerAction(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.drawer.open()
    }
}
