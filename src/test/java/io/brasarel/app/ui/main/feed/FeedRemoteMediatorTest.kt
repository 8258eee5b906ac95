/*
 * Calls FeedRemoteMediator(10).load with LoadType.APPEND and an empty PagingState, then checks
 * what the feed table for channel 10 holds. The test appends once to an empty table, then stores
 * the first page from PostsRemote through the DAO itself and appends twice more, so each result
 * depends only on what is stored.
 */
package io.brasarel.app.ui.main.feed

import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingState
import androidx.paging.RemoteMediator.MediatorResult
import io.brasarel.app.core.AppAtStandIn
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.api.posts.PostsRemote
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.db.dto.FeedSectionDto
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld.Method
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner

/** The feed's mediator against the backend stand-in, for the seeded channel 10 of a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class FeedRemoteMediatorTest : KoinComponent {

    @get:Rule
    val app = AppAtStandIn()

    /**
     * The state carries no pages and no anchor position, so whatever offset the mediator uses
     * cannot come from it.
     */
    private val state = PagingState<Int, FeedSectionDto>(emptyList(), null, PagingConfig(10), 0)

    @Before
    fun signIn() {
        runBlocking { get<SignInOld>()(Method.Email("ada@example.com", "ada-secret")) }
    }

    @After
    fun tearDown() {
        runBlocking { Brasarel.logout(false) }
    }

    /**
     * The cast fails the test whenever load returns anything but Success.
     */
    private fun append() = runBlocking { FeedRemoteMediator(10).load(LoadType.APPEND, state) } as MediatorResult.Success

    /**
     * Loads up to 100 sections in one refresh of the DAO's paging source and returns their ids in
     * the order it gives.
     */
    private fun storedIds() = runBlocking {
        get<AppDatabase>().feedDao().getComposedFeed(10).load(androidx.paging.PagingSource.LoadParams.Refresh(null, 100, false))
    }.let { (it as androidx.paging.PagingSource.LoadResult.Page).data.map { section -> section.item.id } }

    @Test
    fun appendLoadsTheNextPageAtTheStoredCountAndEndsOnAShortPage() {
        // With nothing stored, the first append reports the end at once.
        assertTrue("nothing stored: nothing to append to", append().endOfPaginationReached)

        val first = runBlocking { get<PostsRemote>().getComposedFeed(10, 0) }.getOrThrow()
        runBlocking { get<AppDatabase>().feedDao().insertComposedFeed(10, first) }
        // After the stored first page one append leaves ids 0 through 19 with no gap, and more to
        // come.
        assertFalse(append().endOfPaginationReached)
        assertEquals((0L until 20L).toList(), storedIds())

        // The next append ends pagination; ids stay consecutive from 0 and the total lies between
        // 21 and 29, so that last page held 1 to 9 sections.
        assertTrue(append().endOfPaginationReached)
        val all = storedIds()
        assertEquals(all.indices.map { it.toLong() }, all)
        assertTrue(all.size in 21..29)
    }
}
