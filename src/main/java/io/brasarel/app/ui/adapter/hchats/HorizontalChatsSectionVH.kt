package io.brasarel.app.ui.adapter.hchats

import androidx.core.view.isVisible
import androidx.navigation.findNavController
import io.brasarel.app.R
import io.brasarel.app.databinding.LiHorizontalChatsBinding
import io.brasarel.app.ui.adapter.NewsCell
import io.brasarel.app.ui.adapter.hstory.HorizontalItem
import io.brasarel.app.ui.adapter.hstory.showHorizontalItems
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.data.db.dto.FeedSectionDto

/** A feed section of the channel's chats that the user has not joined; a tap opens the chat. It hides when there are none. */
class HorizontalChatsSectionVH(private val binding: LiHorizontalChatsBinding) : NewsCell(binding) {

    override fun bind(data: Any?) {
        val chats = (data as? FeedSectionDto)?.chats.orEmpty()
        binding.root.isVisible = chats.isNotEmpty()
        binding.title.setText(R.string.feed_promoted_chats)
        binding.list.showHorizontalItems(chats.map { chat ->
            HorizontalItem(chat.title, chat.image) { binding.root.findNavController().navigate(Deeplinks.Chat(chat.chatId)) }
        })
    }
}
