/*
 * Function object that forwards a no-argument call to the fragment's navToSearch.
 */
package io.brasarel.app.v2.presentation.ui.main

internal class NavToSearchAction(private val fragment: MainFragment) : () -> Unit {

    override fun invoke() {
        fragment.navToSearch()
    }

}
