package io.brasarel.app.v2.presentation.navigation

import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import io.brasarel.app.R
import io.brasarel.app.extentions.intents
import io.brasarel.app.extentions.shareText
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent

/** The more-actions popup of a post card at [anchor]: sharing the post, where the post allows it. */
fun Fragment.showCardActionsPopup(anchor: View, post: PostTable) {
    val popup = PopupMenu(anchor.context, anchor)
    if (post.options.allowSharing) popup.menu.add(0, R.string.feed_share, 0, R.string.feed_share)
    popup.setOnMenuItemClickListener {
        val link = (post.content as? PostTableContent.Article)?.url ?: (post.content as? PostTableContent.Social)?.url
        shareText(requireActivity().intents, listOfNotNull(post.headline?.takeIf { it.isNotBlank() }, link).joinToString("\n"))
        true
    }
    popup.show()
}
