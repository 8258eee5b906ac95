/*
 * After a chat id is set, loads that chat's members once and publishes them twice: as the full
 * list and as mention suggestions. Also deletes messages in that chat. The scope runs on the main
 * thread under a supervisor job.
 */
package io.brasarel.chat_ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.brasarel.chat_ui.reatures.mention.suggestions.MentionSuggestion
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.messaging.db.views.Member
import io.brasarel.sdk.types.DB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ChatViewModel : ViewModel(), CoroutineScope {

    val job = SupervisorJob()
    private var chatId: Long? = null
    val members = MutableLiveData<List<Member>>()
    val suggestion = MutableLiveData<List<MentionSuggestion>>()

    fun setChatId(chatId: Long) {
        this.chatId = chatId

        // The database read runs on IO instead of the scope's main dispatcher, so results are sent
        // out with postValue.
        launch(Dispatchers.IO) {
            val users = Brasarel.messaging.database().getChatMembers(chatId = chatId)

            members.postValue(users)

            // Deleted and banned members stay in members but drop out of suggestions. With three
            // members, one deleted and one banned, members gets three entries and suggestion gets
            // one.
            val people = users.filter { !it.deleted }
                .filter { it.access != DB.MemberAccess.Banned }

                suggestion.postValue(people.map {
                    MentionSuggestion(
                        userId = it.id,
                        nickname = it.name,
                        email = it.email ?: "",
                        avatar = it.avatar
                    )
                })
        }

    }

    fun deleteMessage(messageId: Long) = launch(Dispatchers.IO) {
        // Does nothing until setChatId has stored an id.
        val chatId = chatId ?: return@launch
        Brasarel.messaging.deleteMessage(chatId, messageId)
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCleared() {
        job.cancelChildren()
    }

}
