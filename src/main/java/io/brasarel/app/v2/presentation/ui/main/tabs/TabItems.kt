package io.brasarel.app.v2.presentation.ui.main.tabs

import io.brasarel.app.R
import io.brasarel.sdk.domain.entity.Channel

/** The bottom navigation item of this channel tab, by its kind; 0 for a kind the app has no tab for. */
fun Channel.Tab.getItemId(): Int = when (id) {
    "feed" -> R.id.nav_tab_feed
    "pinned" -> R.id.nav_tab_pinned
    "stories" -> R.id.nav_tab_stories
    "stories2" -> R.id.nav_tab_stories2
    "chats" -> R.id.nav_tab_chats
    "profile" -> R.id.nav_tab_profile
    else -> 0
}
