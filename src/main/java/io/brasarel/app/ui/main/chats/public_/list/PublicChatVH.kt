/*
 * Binds one Chat to a public-chat list row, filling the name, the avatar, a type icon chosen from
 * the chat type and access type, a fixed public label where a message preview would go, and an
 * unread badge. The update date is formatted but kept hidden, and the muted marker is always
 * hidden.
 */
package io.brasarel.app.ui.main.chats.public_.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.kit.base.DateUtil
import io.kit.base.glide.loadCircleAvatar
import io.brasarel.app.databinding.LiPublicChatBinding
import io.brasarel.app.utils.getString
import io.brasarel.chat_ui.R
import io.brasarel.sdk.domain.entity.Chat

class PublicChatVH(
    private val binding: LiPublicChatBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(chat: Chat) {
        with(binding) {
            chatName.text = chat.name

            chatAvatar.loadCircleAvatar(
                chat.name, chat.image, chat.type == Chat.Type.Direct
            )

            chatTypeIcon.setImageResource(
                when (chat.type) {
                    Chat.Type.Direct -> R.drawable.ic_chat_icon_none
                    Chat.Type.Group -> when (chat.accessType) {
                        Chat.AccessType.PublicRead -> R.drawable.ic_chat_icon_public
                        Chat.AccessType.PublicWrite -> R.drawable.ic_chat_icon_group
                        Chat.AccessType.Private -> R.drawable.ic_chat_icon_private
                    }
                }
            )


            lastMessage.text = getString(R.string.label_chat_public)

            chatUpdated.text = DateUtil.formatChatDate(chat.updated)
            chatUpdated.visibility = View.GONE

            unreadCounter.text = chat.unread.toString()
            // The text is set even when the badge is hidden. For example, unread 0 hides the badge
            // and unread 3 shows "3".
            unreadCounter.visibility = if (chat.unread > 0) View.VISIBLE else View.GONE

            chatMuted.visibility = View.GONE
        }
    }

}
