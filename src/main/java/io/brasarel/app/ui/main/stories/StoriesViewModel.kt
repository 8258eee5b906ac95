/*
 * Follows the active channel's id and refreshes its story data in the background on each change.
 * It then switches to that channel's stored stories, keeps only those flagged for this tab, and
 * holds them as a StateFlow that starts empty.
 */
package io.brasarel.app.ui.main.stories

import androidx.lifecycle.viewModelScope
import io.brasarel.app.ui.BaseContentViewModel
import io.brasarel.sdk.data.db.tables.stories.StoryTable
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The active channel's stories that a story tab shows: those of the second tab when [secondTab] is set. */
class StoriesViewModel(private val secondTab: Boolean) : BaseContentViewModel() {

    /**
     * The refresh runs in its own coroutine and its failure is dropped, so the stored stories show
     * at once, even when the refresh fails.
     */
    val stories: StateFlow<List<StoryTable>> = repo.observeActiveChannel()
        .filterNotNull()
        .map { it.id }
        .distinctUntilChanged()
        .onEach { channelId -> viewModelScope.launch { runCatching { repo.refreshStoryData(channelId) } } }
        .flatMapLatest { repo.observeStories(it) }
        .map { stories -> stories.filter { if (secondTab) it.includeInMixTab2 else it.includeInMixTab } }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
}
