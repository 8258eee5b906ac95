/*
 * Paging RemoteMediator that extends the stored composed feed of one channel, one page at a time.
 * The initial refresh is skipped, and refresh and prepend do no network work. On append, the
 * number of feed entries already stored for the channel is sent as the request key, and the
 * fetched sections are inserted inside a Room transaction. A page shorter than PAGE_SIZE ends
 * paging, and the database and remote are resolved lazily through Koin.
 */
package io.brasarel.app.ui.main.feed

import android.util.Log
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import io.brasarel.sdk.data.api.posts.PostsRemote
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.db.dto.FeedSectionDto
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FeedRemoteMediator(
    private val channelId: Long
) : RemoteMediator<Int, FeedSectionDto>(),
    KoinComponent {

    private val db by inject<AppDatabase>()

    private val remote by inject<PostsRemote>()

    override suspend fun initialize(): InitializeAction {
        return InitializeAction.SKIP_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, FeedSectionDto>
    ): MediatorResult {

        Log.d("FeedRemoteMediator", "load() called with: loadType = $loadType, state = $state")

        return when (loadType) {
            // Refresh reports success without fetching or clearing anything, and leaves paging
            // open so that append can still run.
            LoadType.REFRESH -> MediatorResult.Success(endOfPaginationReached = false)
            LoadType.PREPEND -> MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> {
                // The key grows with what is already stored, so 20 stored entries give key 20.
                val loadKey = db.feedDao().getComposedFeedCount(channelId)
                // When nothing is stored yet, append requests nothing and ends paging.
                if (loadKey <= 0) {
                    return MediatorResult.Success(endOfPaginationReached = true)
                }
                Log.d("FeedRemoteMediator", "loadKey: $loadKey")

                // A failed request is reported as an error so the load can be retried.
                val sections = remote.getComposedFeed(channelId, loadKey).getOrNull()
                    ?: return MediatorResult.Error(IllegalStateException("Feed page could not be loaded"))

                db.withTransaction {
                    db.feedDao().insertComposedFeed(channelId, sections)
                }

                // For example, 7 items ends paging, while exactly 10 keeps it open, so a last full
                // page costs one more request.
                MediatorResult.Success(endOfPaginationReached = sections.items.size < PAGE_SIZE)
            }
        }
    }

    private companion object {
        const val PAGE_SIZE = 10
    }

}
