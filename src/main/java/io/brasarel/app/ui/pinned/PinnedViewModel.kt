/*
 * Follows the active channel's pinned story id. With none, news is an empty page and state a final
 * Success; otherwise refresh loads the story's first page and title while news shows its stored
 * posts. loadMore then appends pages until one comes back empty, guarded by the loading job and
 * the state.
 */
package io.brasarel.app.ui.pinned

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import io.brasarel.app.ui.BaseContentViewModel
import io.brasarel.sdk.data.repo.ContentRepository.LoadState
import io.brasarel.sdk.domain.entity.Channel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/** The Pinned tab: the active channel's pinned story, its posts loaded a page at a time. */
class PinnedViewModel : BaseContentViewModel() {

    /**
     * One replayed value lets loadMore read the current channel; storyId is set only after a
     * channel has come, so the cache is then not empty.
     */
    val channel: SharedFlow<Channel> = repo.observeActiveChannel()
        .filterNotNull()
        .distinctUntilChanged()
        .shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

    /** The pinned story shown; null while the channel has none. */
    var storyId: Long? = null
        private set

    var storyTitle: String = ""
        private set

    val state = MutableStateFlow<LoadState>(LoadState.Loading)

    // Set while the first emission of news runs, during construction: declared before it.
    private var loading: Job? = null
    private var title: Job? = null

    /**
     * Compared as an (id, pinned) pair, so other changes to the channel neither reload nor restart
     * the posts.
     */
    val news = channel.map { it.id to it.pinned }.distinctUntilChanged().flatMapLatest { (channelId, pinned) ->
        storyId = pinned
        if (pinned == null) {
            // A load still running for the former story must not overwrite this final state.
            loading?.cancel()
            state.value = LoadState.Success(empty = true, lastPage = true)
            return@flatMapLatest flowOf(PagingData.empty<Any>())
        }
        // Starts the load and returns at once, so the stored posts show while it runs.
        refresh(channelId, pinned)
        repo.observePosts(pinned).map { PagingData.from<Any>(it) }
    }.shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

    private fun refresh(channelId: Long, storyId: Long) {
        loading?.cancel()
        title?.cancel()
        title = repo.observeStory(channelId, storyId).filterNotNull().onEach { storyTitle = it.title.orEmpty() }.launchIn(viewModelScope)
        loading = viewModelScope.launch {
            state.value = LoadState.Loading
            state.value = runCatching {
                repo.refreshStoryData(channelId)
                val loaded = repo.loadMoreStoryItems(channelId, storyId)
                // A first page of 0 posts marks the story both empty and finished; any thrown
                // error becomes the Error state.
                LoadState.Success(empty = loaded == 0, lastPage = loaded == 0)
            }.getOrElse { LoadState.Error(it) }
        }
    }

    /** Loads the next page of the pinned story, unless a load runs or the last page came. */
    fun loadMore() {
        val story = storyId ?: return
        // Passes only when state is a Success whose lastPage is false: Loading and Error give
        // null, and null != false, so both return.
        if (loading?.isActive == true || (state.value as? LoadState.Success)?.lastPage != false) return
        val channelId = channel.replayCache.last().id
        loading = viewModelScope.launch {
            // A failed load leaves the state as it was, so the next call tries again; an empty
            // page only marks the end and keeps the posts shown.
            runCatching { repo.loadMoreStoryItems(channelId, story) }
                .onSuccess { loaded -> if (loaded == 0) state.value = LoadState.Success(empty = false, lastPage = true) }
        }
    }
}
