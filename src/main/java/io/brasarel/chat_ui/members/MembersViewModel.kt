/*
 * Loads the active members of one chat from the messaging database and reruns a filtered search
 * whenever the query changes, publishing each result list to observers. setChat should run first,
 * because setQuery searches within the chat id that setChat stores. Starting a lookup cancels the
 * one before it.
 */
package io.brasarel.chat_ui.members

import androidx.lifecycle.ViewModel

import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.mutableLiveData
import io.brasarel.sdk.messaging.db.BrasarelMessagingDatabase
import io.brasarel.sdk.messaging.db.views.Member

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MembersViewModel : ViewModel(), CoroutineScope {

    private val database: BrasarelMessagingDatabase = Brasarel.messaging.database()

    val members = mutableLiveData<List<Member>>()

    private var mJob = Job()

    /**
     * Every launch in this scope runs on the IO dispatcher as a child of mJob, so cancelling mJob
     * in onCleared stops all of them.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + mJob

    /**
     * Holds -1 until setChat runs, so a setQuery call made before that searches chat -1.
     */
    private var chatId: Long = -1

    private var searchJob: Job? = null

    // Cancels the running lookup before tracking the new one
    private fun setSearchJob(job: Job) {
        searchJob?.cancel()
        searchJob = job
    }

    override fun onCleared() {
        mJob.cancel()
    }

    fun setChat(chatId: Long) {
        this.chatId = chatId

        val job = launch {
            val themMembers = database.getActiveChatMembers(chatId)
            this@MembersViewModel.members.postValue(themMembers)
        }
        setSearchJob(job)
    }

    fun setQuery(query: String) {
        val job = launch {
            val themMembers = database.searchActiveChatMembers(chatId, query)
            this@MembersViewModel.members.postValue(themMembers)
        }
        setSearchJob(job)
    }


    private data class Query(val id: Long, val query: String)

}
