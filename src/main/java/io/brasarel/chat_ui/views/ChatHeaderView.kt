/*
 * Fills its layout's icon, name and subtitle views. setChatInfo sets the name and avatar and
 * stores a member-count line that only group chats get. setTypingUsers swaps the subtitle for a
 * typing line and restores the stored line when nobody is typing.
 */
package io.brasarel.chat_ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import io.brasarel.chat_ui.R
import io.brasarel.sdk.messaging.db.views.Member
import io.brasarel.sdk.types.DB
import io.kit.base.glide.loadCircleAvatar
import io.kit.uimessages.utils.visible

/** The chat's name and picture in the toolbar, under them its member count, or who is typing. */
class ChatHeaderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val icon: ImageView
    private val name: TextView
    private val subtitle: TextView
    /**
     * Kept so the subtitle can return to it when typing stops; it is empty for chats that are not
     * groups.
     */
    private var members = ""

    init {
        inflate(context, R.layout.view_chat_header, this)
        icon = findViewById(R.id.chatHeaderIcon)
        name = findViewById(R.id.chatHeaderName)
        subtitle = findViewById(R.id.chatHeaderSubtitle)
    }

    fun setChatInfo(name: String, iconUrl: String?, type: DB.ChatType, userCount: Int) {
        this.name.text = name
        icon.loadCircleAvatar(name, iconUrl, type == DB.ChatType.Direct)
        // The count picks the plural form and fills it: a group of 5 gets the chat_members plural
        // for 5.
        members = if (type == DB.ChatType.Group) resources.getQuantityString(R.plurals.chat_members, userCount, userCount) else ""
        showSubtitle(members)
    }

    /**
     * Typing names are joined with ", ", and the plural form follows how many users are typing.
     */
    fun setTypingUsers(users: List<Member>) {
        showSubtitle(
            if (users.isEmpty()) members
            else resources.getQuantityString(R.plurals.chat_typing, users.size, users.joinToString { it.name })
        )
    }

    private fun showSubtitle(text: String) {
        subtitle.text = text
        // An empty subtitle is hidden, so a non-group chat with no one typing shows only its name.
        subtitle.visible(text.isNotEmpty())
    }
}
