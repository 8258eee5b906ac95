/*
 * Signs in, selects channel 10, builds a FeedViewModel and waits for its refresh before each test,
 * so the feed table holds the channel's first page; each test then calls the view model and polls
 * the database for the stored result. The local waitFor polls every 50 milliseconds, and stored
 * reads one post row by id from the feed DAO.
 */
package io.brasarel.app.ui.main.feed

import androidx.paging.PagingSource
import io.brasarel.app.core.AppAtStandIn
import io.brasarel.app.utils.isTranslationEnabled
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.ReactionsTable.Reaction
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld.Method
import java.time.Duration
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

/** What the feed's cards send, through the view model of the Feed tab, for Ada in Morning News against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeedViewModelTest : KoinComponent {

    @get:Rule
    val app = AppAtStandIn()

    private lateinit var viewModel: FeedViewModel

    @Before
    fun setUp() {
        runBlocking { get<SignInOld>()(Method.Email("ada@example.com", "ada-secret")) }
        Brasarel.activeChannel = 10
        viewModel = FeedViewModel()
        // The tests read stored posts, so the returned refresh must complete before any test body
        // runs.
        val refresh = viewModel.refresh()
        waitFor { refresh.isCompleted }
    }

    @After
    fun tearDown() {
        runBlocking { Brasarel.logout(false) }
    }

    /**
     * Defaults to post 1001; null when that post is not stored.
     */
    private fun stored(id: Long = 1001): PostEntity? = runBlocking { get<AppDatabase>().feedDao().getPost(id) }

    /**
     * Overrides the imported helper with a 50 ms interval, keeping its other defaults.
     */
    private fun waitFor(done: () -> Boolean) = io.brasarel.app.core.waitFor(Duration.ofMillis(50), done = done)

    @Test
    fun aReactionIsSentAndTheServersCountsAreStored() {
        val post = stored()!!.post
        assertEquals(1, stored()!!.reactions!!.reactions.love)

        // The wait is on the stored own reaction; the love count is then expected at 2, one more
        // than before the call.
        viewModel.react(post, Reaction.Love)
        waitFor { stored()!!.reactions!!.reactions.own == Reaction.Love }
        assertEquals(2, stored()!!.reactions!!.reactions.love)
    }

    @Test
    fun translatingAPostInAnotherLanguageStoresItsTranslationThenSwitchesBackToTheOriginal() {
        // Post 1001 is not translatable and post 1003 is.
        assertFalse(stored()!!.post.isTranslationEnabled)
        val post = stored(1003)!!.post
        assertTrue(post.isTranslationEnabled)

        viewModel.translate(post)
        waitFor { stored(1003)!!.translation?.show == true }
        // The stored article title is the server's translation, prefixed with "[en]".
        assertEquals("[en] Travaux du pont termin\u00e9s", (stored(1003)!!.translation!!.fields as TranslationEntity.Fields.Article).title)

        // A second translate on the same post hides the translation, leaving it stored with show
        // false.
        viewModel.translate(post)
        waitFor { stored(1003)!!.translation!!.show == false }
    }

    @Test
    fun theFirstPageBringsTheChannelsPublicChatsThatTheUserHasNotJoinedIntoItsChatsSection() {
        // Loads the first 10 sections and takes the single one of type 2, which carries the chats;
        // its count of 1 and title list leave only the chat the user has not joined.
        val page = runBlocking { get<AppDatabase>().feedDao().getComposedFeed(10).load(PagingSource.LoadParams.Refresh(null, 10, false)) }
        val section = (page as PagingSource.LoadResult.Page).data.single { it.item.type == 2 }
        assertEquals(1, section.item.chats!!.count)
        assertEquals(listOf("Newsroom Announcements"), section.chats!!.map { it.title })
    }
}
