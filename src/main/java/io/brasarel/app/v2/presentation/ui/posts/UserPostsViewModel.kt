/*
 * Keeps the filter state for a user's posts list and a shared stream of the active channel. The
 * date range and post type filters start from shared preferences, which are read once during
 * construction, while publish status always starts at Published. The save helpers write the same
 * keys the loaders read, so saved choices become the starting values for the next instance.
 */
package io.brasarel.app.v2.presentation.ui.posts

import androidx.core.content.edit
import androidx.lifecycle.viewModelScope

import io.brasarel.app.v2.presentation.ui.main.me.profile.models.DateRange
import io.brasarel.base.arch.BaseViewModel
import io.brasarel.base.prefs.PrefsManager
import io.brasarel.core.domain.enums.PostPublishStatus
import io.brasarel.core.domain.enums.PostType
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.domain.entity.Channel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.shareIn

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserPostsViewModel : BaseViewModel<Unit>(), KoinComponent {
    val userId = 354L

    private val prefs: PrefsManager by inject()
    private fun getDefaultDateRange(): DateRange {
        // Passes null when no range is stored, so findByValue decides the fallback.
        return DateRange.findByValue(
            prefs.prefs
                .getString("profile.filter.date_range", null)
        )
    }

    // Stored raw values that match no PostType are skipped.
    private fun getDefaultPostTypes(): List<PostType> {
        // A missing key returns the empty default, which gives an empty list, and the list order
        // follows the stored set's iteration order.
        return prefs.prefs.getStringSet(
            "profile.filter.post_types",
            emptySet(),
        )!!.mapNotNull { type ->
            PostType.values().firstOrNull { it.rawValue == type }
        }
    }

    private fun saveDefaultDateRange(range: DateRange) {
        prefs.prefs.edit {
            putString("profile.filter.date_range", range.value)
        }
    }

    /**
     * Values are stored as a set, so duplicates collapse and order is lost: [A, A, B] is saved as
     * {A, B}.
     */
    private fun saveDefaultPostTypes(values: List<PostType>) {
        prefs.prefs.edit {
            putStringSet(
                "profile.filter.post_types",
                values.map { it.rawValue }.toSet(),
            )
        }
    }

    val publishStatusFilter = MutableStateFlow(PostPublishStatus.Published)
    val dateRangeFilter = MutableStateFlow(getDefaultDateRange())
    val postTypesFilter = MutableStateFlow(getDefaultPostTypes())

    private val repo: ContentRepository by inject()

    /**
     * Collection starts at construction, nulls and equal repeats are skipped, and each new
     * collector gets the latest channel replayed.
     */
    val channel: SharedFlow<Channel> = repo.observeActiveChannel()
        .filterNotNull()
        .distinctUntilChanged()
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            replay = 1,
        )
}
