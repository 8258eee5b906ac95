/*
 * Matches each bottom-navigation menu item to a channel tab by item id, showing matched items with
 * the tab's title and icon and hiding the rest. If the selected item ends up hidden, selection
 * moves to the first visible one.
 */
package io.brasarel.app.v2.presentation.ui.main

import android.util.Log
import io.brasarel.app.v2.presentation.ui.main.tabs.getItemId
import io.brasarel.app.v2.presentation.ui.main.tabs.utils.loadIcon
import io.brasarel.app.v2.presentation.ui.main.tabs.utils.title
import io.brasarel.sdk.domain.entity.Channel

internal class TabsSetup(private val fragment: MainFragment) : (List<Channel.Tab>) -> Unit {

    override fun invoke(tabs: List<Channel.Tab>) {
        val navView = fragment.binding.mainTabsNavigation
        val items = navView.getItems()
        items.forEach { item ->
            val tab = tabs.find { tab -> tab.getItemId() == item.itemId }
            if (tab == null) {
                item.isVisible = false
            } else {
                item.isVisible = true
                item.title = tab.title(fragment.requireContext())
                item.loadIcon(fragment.requireContext(), tab.icon)
            }
        }
        // Example: tabs matching only items A and C, with B selected, hide B, so A becomes
        // selected.
        if (!fragment.binding.mainTabsNavigation.menu.findItem(fragment.binding.mainTabsNavigation.selectedItemId).isVisible) {
            // With no visible item, find gives null and the selection stays as it was.
            items.find { it.isVisible }?.let {
                fragment.binding.mainTabsNavigation.selectedItemId = it.itemId
            }
        }
        Log.d("MainFragment", "selected tab id: ${fragment.binding.mainTabsNavigation.selectedItemId}")
    }
}
