/*
 * Looks up one chat by channel and chat id and republishes each value the lookup emits, which may
 * be null, through an observable field.
 */
package io.brasarel.chat_ui.details

import android.app.Application

import io.brasarel.chat_ui.BaseAndroidViewModel
import io.brasarel.chat_ui.getDi
import io.brasarel.sdk.mutableLiveData
import io.brasarel.sdk.v2.domain.entities.chat.ChatEntity

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ChatDetailViewModel(app: Application) : BaseAndroidViewModel(app) {

    private val di = getDi(application)

    val chat = mutableLiveData<ChatEntity?>()

    fun setChatId(channelId: Long, chatId: Long) {
        launch {
            di.getChatById(channelId = channelId, chatId = chatId)
                .collect {
                    // postValue hands each emission over to the main thread, so it can be called
                    // from the collecting coroutine.
                    chat.postValue(it)
                }
        }
    }

}
