/*
 * Lists the main screen's tabs with the options menu resource of each and three toolbar flags, and
 * makes a new fragment for a tab on each call of fragment. Flags default to search and
 * notifications on and profile edit off.
 */
package io.brasarel.app.v2.presentation.ui.main

import android.content.Context
import androidx.annotation.MenuRes
import androidx.fragment.app.Fragment
import io.brasarel.app.R
import io.brasarel.app.ui.main.chats.ChatTabsFragment
import io.brasarel.app.ui.main.feed.FeedFragment
import io.brasarel.app.ui.main.stories.StoriesFragment
import io.brasarel.app.ui.pinned.PinnedFragment
import io.brasarel.app.v2.presentation.ui.main.me.MeTabFragment
import io.brasarel.app.v2.presentation.ui.main.me.profile.ProfileFragment

/**
 * The main screen's tabs: the screen each opens (tagged with the tab's name), its options menu, and which toolbar
 * actions it enables.
 */
enum class Tabs(
    @MenuRes val menu: Int,
    val menuProfileEditSearchEnabled: Boolean = false,
    val menuSearchEnabled: Boolean = true,
    val menuNotificationsEnabled: Boolean = true,
) {
    Feed(R.menu.menu_tab_default),
    Pinned(R.menu.menu_tab_default),
    Stories(R.menu.menu_tab_default),
    Stories2(R.menu.menu_tab_default),
    Chats(R.menu.menu_tab_chats, menuSearchEnabled = false),
    /**
     * Profile and Me share the same menu and flags: profile edit on, search and notifications off.
     */
    Profile(R.menu.menu_tab_me, menuProfileEditSearchEnabled = true, menuSearchEnabled = false, menuNotificationsEnabled = false),
    Me(R.menu.menu_tab_me, menuProfileEditSearchEnabled = true, menuSearchEnabled = false, menuNotificationsEnabled = false);

    fun fragment(): Fragment = when (this) {
        Feed -> FeedFragment()
        Pinned -> PinnedFragment()
        // Both story tabs get a StoriesFragment; nothing here tells the two apart.
        Stories, Stories2 -> StoriesFragment()
        Chats -> ChatTabsFragment()
        Profile -> ProfileFragment()
        Me -> MeTabFragment()
    }

    /**
     * start ignores its context and always returns Feed.
     */
    companion object {
        /** The tab the main screen opens on. */
        fun start(context: Context): Tabs = Feed
    }
}
