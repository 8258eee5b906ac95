/*
 * Drives a story screen: the story and its posts come from the repository as shared flows and are
 * merged into one list for display, while state reports loading, success or error. Construction
 * triggers refresh, and each later SDK event triggers another. loadMore fetches further items and
 * only changes state on failure.
 */
package io.brasarel.app.ui.story

import android.util.Log
import androidx.lifecycle.viewModelScope
import io.brasarel.app.ui.BaseContentViewModel
import io.brasarel.sdk.AppEvents
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.repo.ContentRepository.LoadState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

class StoryViewModel(
    private val channelId: Long,
    private val storyId: Long,
) : BaseContentViewModel() {

    var storyTitle: String = ""

    /**
     * Shared eagerly with replay 1, so later collectors such as canEdit and news get the current
     * story at once; storyTitle is updated on each emission.
     */
    val story = repo.observeStory(channelId, storyId)
        .filterNotNull()
        .onEach { storyTitle = it.title.orEmpty() }
        .shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

    private val posts = repo.observePosts(storyId)
        .filterNotNull()
        .shareIn(viewModelScope, SharingStarted.Eagerly)

    /**
     * Emits true when the active channel matches this channel; zip pairs each channel with a story
     * emission, so it waits for both.
     */
    val canEdit = repo.observeActiveChannel()
        .filterNotNull()
        .zip(story) { channel, story ->
            channel.id == channelId
        }
    /**
     * With two posts the list is story, post, post, BottomProgressBar; with none it holds only the
     * story.
     */
    val news = story.combine(posts) { story, posts ->
        val afterFirst = !posts.isNullOrEmpty()
        buildList<Any> {
            this += story
            addAll(posts)
            if (afterFirst) {
                this += BottomProgressBar
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val state = MutableStateFlow<LoadState>(LoadState.Loading)

    init {
        refresh()
        // Only events raised after this view model was created are handled
        val time = System.currentTimeMillis()
        val events = Brasarel.events.events.filterNotNull()
        // TimeFilteringCollector drops events stamped before time, and each remaining event reruns
        // refresh.
        flow<AppEvents.Event> { events.collect(TimeFilteringCollector(this, time)) }
            .onEach { refresh() }
            .launchIn(viewModelScope)
    }

    private suspend fun loadPosts() = runCatching {
        repo.loadMoreStoryItems(channelId, storyId)
    }

    fun loadMore(): Job = viewModelScope.launch {
        loadPosts().onFailure {
            state.value = LoadState.Error(it)
        }
    }

    fun refresh(): Job = viewModelScope.launch {

        state.value = LoadState.Loading
        runCatching {
            suspend fun load() {
                repo.refreshStoryData(channelId)
                // loadPosts catches its own failures, so only the other steps can cause a retry.
                loadPosts()
                val posts = repo.getStoryItems(channelId, storyId)
                delay(500)
                state.value = LoadState.Success(
                    posts == 0,
                    lastPage = false
                )
            }

            // Three attempts whose failures are logged and retried after a pause, then a last one that may fail
            val errorMessage = ""
            for (attempt in 0 until 3) {
                try {
                    return@runCatching load()
                } catch (e: Exception) {
                    Log.d("runWithRetry", "failed on $attempt attempt, error: $errorMessage", e)
                    delay(1000)
                }
            }
            load()
        }.onFailure {
            state.value = LoadState.Error(it)
        }

    }
}
