package io.brasarel.app.v2.presentation.navigation

import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import io.brasarel.app.R
import io.brasarel.app.extentions.intents
import io.brasarel.app.extentions.shareText
import io.brasarel.editor.api.EditorDirections
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import org.koin.android.ext.android.get

/**
 * The more-actions popup of a post card at [anchor]: sharing the post, where the post allows it, and editing it in the
 * post editor, where the user may update it.
 */
fun Fragment.showCardActionsPopup(anchor: View, post: PostTable) {
    val popup = PopupMenu(anchor.context, anchor)
    if (post.options.allowSharing) popup.menu.add(0, R.string.feed_share, 0, R.string.feed_share)
    if (post.permissions.allowToUpdate) popup.menu.add(0, R.string.label_edit, 0, R.string.label_edit)
    popup.setOnMenuItemClickListener {
        if (it.itemId == R.string.label_edit) {
            val mode = EditorDirections.Mode.Edit(post.story.id, post.id)
            findNavController().navigate(get<EditorDirections>().newPost(mode, EditorDirections.Args.Text(), post.published))
            return@setOnMenuItemClickListener true
        }
        val link = (post.content as? PostTableContent.Article)?.url ?: (post.content as? PostTableContent.Social)?.url
        shareText(requireActivity().intents, listOfNotNull(post.headline?.takeIf { it.isNotBlank() }, link).joinToString("\n"))
        true
    }
    popup.show()
}
