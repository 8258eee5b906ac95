/*
 * Drives StoryViewModel, held in a ViewModelStore as a screen holds it, against the server that
 * the AppAtStandIn rule starts. After a refresh or loadMore call, the test pumps the Robolectric
 * main looper with idle() until the view model's state or news list reaches what it expects.
 * Sign-in, and with it the active channel, must come before the refresh that is meant to load. The
 * first test lets every retry fail before signing in. The second signs in while retries are still
 * running.
 */
package io.brasarel.app.ui.story

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import io.brasarel.app.core.AppAtStandIn
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.stories.StoryTable
import io.brasarel.sdk.data.repo.ContentRepository.LoadState
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld.Method
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The story screen's state against the stand-in server: its refresh retries, its error and a later refresh. */
@RunWith(RobolectricTestRunner::class)
class StoryViewModelTest : KoinComponent {

    @get:Rule
    val app = AppAtStandIn()

    /**
     * Owns every view model this test creates. Clearing it after each test ends them before the
     * next test starts.
     */
    private val store = ViewModelStore()

    /** The view model as a screen holds it, cleared after the test so that it stops listening to the app's events. */
    private fun storyViewModel(channelId: Long, storyId: Long) =
        ViewModelProvider(store, viewModelFactory { initializer { StoryViewModel(channelId, storyId) } })[StoryViewModel::class.java]

    @After
    fun clear() = store.clear()

    private fun signIn() {
        runBlocking { get<SignInOld>()(Method.Email("ada@example.com", "ada-secret")) }
        // Channel 10 matches the channelId that both tests pass to storyViewModel.
        Brasarel.activeChannel = 10
    }

    /**
     * Polls until the condition holds or 20 s of wall-clock time pass, then returns without
     * failing, so the assertions after each call decide the outcome. Each round moves the main
     * looper's clock forward by step, 200 ms by default, so retries delayed on it fire. The 5 ms
     * sleep lets background work finish between rounds.
     */
    private fun idle(step: Duration = Duration.ofMillis(200), until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(5)
        }
    }

    /**
     * Maps a StoryTable to its title and a PostEntity to its post's headline. Any other entry,
     * such as the BottomProgressBar marker, is kept as itself, so the result mixes strings and
     * objects.
     */
    private fun StoryViewModel.titles() = news.value.map { (it as? StoryTable)?.title ?: (it as? PostEntity)?.post?.headline ?: it }

    @Test
    fun aRefreshThatFailsEveryAttemptEndsInErrorAndALaterOneLoadsTheStory() {
        val vm = storyViewModel(10, 101)
        // No one is signed in yet, so each retry fails until the state settles on Error.
        idle { vm.state.value is LoadState.Error }
        assertTrue(vm.state.value is LoadState.Error)

        signIn()
        vm.refresh()
        // Twelve entries, counting the trailing BottomProgressBar that is asserted below.
        idle { vm.state.value is LoadState.Success && vm.news.value.size == 12 }
        assertEquals(LoadState.Success(empty = false, lastPage = false), vm.state.value)
        val titles = vm.titles()
        assertEquals(listOf("Top stories", "Election guide"), titles.take(2))
        assertEquals(12, titles.size)
        assertEquals(BottomProgressBar, titles.last())

        vm.loadMore()
        // loadMore appends to the twelve entries already shown, giving 14.
        idle { vm.news.value.size == 14 }
        assertEquals(14, vm.news.value.size)
    }

    @Test
    fun aRefreshRetriesUntilTheServerAnswers() {
        val vm = storyViewModel(10, 100)
        // The first attempt fails while nobody is signed in; the next one, a second later, finds the session.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        // By now the looper has been idled ten times, with 50 ms sleeps between, so the first
        // attempt has already failed before the session exists.
        signIn()
        idle { vm.state.value !is LoadState.Loading && vm.news.value.size == 12 }
        assertEquals(LoadState.Success(empty = false, lastPage = false), vm.state.value)
        assertEquals(listOf("Pinned", "Send us your photos"), vm.titles().take(2))
    }
}
