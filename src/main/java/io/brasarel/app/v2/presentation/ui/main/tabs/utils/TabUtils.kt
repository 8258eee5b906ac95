package io.brasarel.app.v2.presentation.ui.main.tabs.utils

import android.content.Context
import android.view.MenuItem
import coil.imageLoader
import coil.request.ImageRequest
import io.brasarel.app.R
import io.brasarel.sdk.domain.entity.Channel

/** The tab's title as the channel names it, else the app's name for its kind. */
fun Channel.Tab.title(context: Context): CharSequence = title?.takeIf { it.isNotBlank() } ?: context.getString(
    when (id) {
        "pinned" -> R.string.tab_pinned
        "stories", "stories2" -> R.string.tab_stories
        "chats" -> R.string.tab_chats
        "profile" -> R.string.tab_profile
        else -> R.string.tab_feed
    }
)

/** Shows the channel's image [icon] on the item once loaded; without one the item keeps the app's icon. */
fun MenuItem.loadIcon(context: Context, icon: String?) {
    if (icon.isNullOrBlank()) return
    context.imageLoader.enqueue(
        ImageRequest.Builder(context).data(icon).target { drawable -> setIcon(drawable) }.build()
    )
}
