package io.brasarel.chat_ui

import android.app.Application
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.messaging.apis.MessagingApi
import io.brasarel.sdk.v2.domain.entities.chat.ChatEntity
import io.brasarel.sdk.v2.domain.entities.chat.PinnedCardEntity
import io.brasarel.sdk.v2.domain.entities.chat.PinnedStoryEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.context.GlobalContext

/** The chat screens' lookups that go past the messaging database. */
class ChatDi(private val api: MessagingApi) {

    /** The chat with its pinned story or post, as the server has it; null when the chat can't be had. */
    fun getChatById(channelId: Long, chatId: Long): Flow<ChatEntity?> = flow {
        val chat = Brasarel.messaging.database().getChatById(chatId)?.takeIf { it.channelId == channelId }
            ?: Brasarel.messaging.getChatId(chatId)
        emit(chat?.let {
            val pin = api.pinned(chatId)
            fun text(field: String) = pin[field]?.takeUnless { n -> n.isNull }?.asText()
            val pinned = when (text("type")) {
                "story" -> PinnedStoryEntity(pin["id"].asLong(), pin["channelId"].asLong(), text("title").orEmpty(), text("subtitle").orEmpty(), text("image"))
                "post" -> PinnedCardEntity(pin["id"].asLong(), pin["storyId"].asLong(), text("title").orEmpty(), text("subtitle").orEmpty(), text("image"))
                else -> null
            }
            ChatEntity(it.chatId, it.name, pinned)
        })
    }
}

fun getDi(application: Application): ChatDi = ChatDi(GlobalContext.get().get())
