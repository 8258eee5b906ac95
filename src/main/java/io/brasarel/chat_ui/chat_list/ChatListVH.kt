/*
 * Fills one chat-list row from a UIChatPreview: name, round avatar, chat-type icon, preview text,
 * update time, unread badge and mute icon. The nested Delegate inflates item_list_chat and passes
 * its showTime flag into each holder it builds. When showTime is false, both the time and the mute
 * icon are hidden.
 */
package io.brasarel.chat_ui.chat_list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import io.kit.base.DateUtil
import io.kit.base.extentions.visible
import io.kit.base.glide.loadCircleAvatar
import io.kit.base.recycler.EasyAdapter
import io.kit.uimessages.utils.fromHtml
import io.brasarel.chat_ui.R
import io.brasarel.sdk.types.DB

class ChatListVH(view: View, val showTime: Boolean) : EasyAdapter.EasyViewHolder<UIChatPreview>(view) {
    private val chatName = findViewById(R.id.chatItemNameTv) as TextView
    private val chatImage = findViewById(R.id.chatItemIconIm) as ImageView
    private val chatIcon = findViewById(R.id.chatItemTypeIconIm) as ImageView
    private val chatDescription = findViewById(R.id.chatItemLastMessageTv) as TextView
    private val chatUpdateTime = findViewById(R.id.chatItemUpdateTimeTv) as TextView
    private val chatUnreadCount = findViewById(R.id.chatItemUnreadCountTv) as TextView
    private val muted = findViewById(R.id.icMuted) as ImageView

    class Delegate(val showTime: Boolean = true) : EasyAdapter.Delegate<UIChatPreview>() {
        override val resId = R.layout.item_list_chat
        override fun viewHolder(parent: ViewGroup) = ChatListVH(parent.inflate(), showTime)
        /**
         * Returns true for every preview, so an adapter with this delegate renders all items with
         * this holder.
         */
        override fun isForItem(item: UIChatPreview) = true
    }

    override fun bind(chat: UIChatPreview) {
        chatName.text = chat.name

        // The last argument is true only for direct chats.
        chatImage.loadCircleAvatar(
            chat.name,
            chat.image,
            chat.type == DB.ChatType.Direct
        )

        chatIcon.setImageResource(
            when (chat.type) {
                DB.ChatType.Direct -> R.drawable.ic_chat_icon_none
                // Only group chats vary by accessType; direct chats always get the plain icon.
                DB.ChatType.Group -> when (chat.accessType) {
                    DB.ChatAccessType.Private -> R.drawable.ic_chat_icon_private
                    DB.ChatAccessType.PublicWrite -> R.drawable.ic_chat_icon_group
                    DB.ChatAccessType.PublicRead -> R.drawable.ic_chat_icon_public
                }
            }
        )

        // Banned members get an empty string and members with None access get the public-chat
        // label. Everyone else gets the last message, and when there is none the text becomes null
        // because the safe call skips fromHtml.
        chatDescription.text = when (chat.access) {
            DB.MemberAccess.Banned -> ""
            DB.MemberAccess.None -> chatDescription.context.resources.getString(R.string.label_chat_public)
            else -> chat.lastMessage?.message
        }?.fromHtml(false)

        chatUpdateTime.text = DateUtil.formatChatDate(chat.updated)
        chatUpdateTime.visibility = if (showTime) View.VISIBLE else View.GONE
        chatUnreadCount.text = chat.unread.toString()
        chatUnreadCount.visible(chat.unread > 0)
        // The icon shows only when pushes are off and showTime is true. For example, receivePushes
        // false with showTime false gives GONE.
        muted.visibility = if (chat.receivePushes || !showTime) View.GONE else View.VISIBLE
    }
}
