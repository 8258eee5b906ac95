/*
 * Signs in through SignInOld, sets channel 10 and adds FeedFragment to a plain FragmentActivity
 * themed with AppTheme, then checks the adapter's item view types rather than rendered text.
 * Sign-in and channel are set before the fragment exists, and tearDown logs out so the next test
 * starts signed out. One test checks the first page's cards and ad cells and the page appended on
 * scroll; the other switches Brasarel.activeChannel and waits for the NewsAdapter snapshot to hold
 * only the new channel's sections.
 */
package io.brasarel.app.ui.main.feed

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.admanager.AdManagerAdView
import io.brasarel.app.R
import io.brasarel.app.commercial.GoogleAdsHelper
import io.brasarel.app.core.AppAtStandIn
import io.brasarel.app.core.waitFor
import io.brasarel.app.ui.adapter.BaseNewsAdapter
import io.brasarel.app.ui.adapter.NewsAdapter
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.dto.FeedSectionDto
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld.Method
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Feed tab hosted on its own, for the seeded user Ada in the channel Morning News, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeedFragmentTest : KoinComponent {

    @get:Rule
    val app = AppAtStandIn()

    private lateinit var list: RecyclerView

    @Before
    fun setUp() {
        runBlocking { get<SignInOld>()(Method.Email("ada@example.com", "ada-secret")) }
        Brasarel.activeChannel = 10
        // The theme is set before setup() inflates anything, since a bare FragmentActivity does
        // not carry the app's theme.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val fragment = FeedFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        list = fragment.requireView().findViewById(R.id.newsList)
    }

    @After
    fun tearDown() {
        runBlocking { Brasarel.logout(false) }
    }

    /**
     * Reads the view type of every adapter item, laid out or not, so the whole order of cards and
     * ads is compared.
     */
    private fun types() = (0 until list.adapter!!.itemCount).map { list.adapter!!.getItemViewType(it) }

    @Test
    fun listsTheChannelsFirstPageOfCardsWithItsAdsAndAppendsTheNextOnScroll() {
        // Initialized with the list's context before the first page is awaited.
        GoogleAdsHelper.init(list.context)
        waitFor { list.adapter!!.itemCount > 0 && list.childCount > 0 }
        // One more second of main-looper time lets pending main-thread work run before the types
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Twelve items on the first page, with ad cells at positions 2 and 7 among the post, story
        // and promo-chat cells.
        assertEquals(
            listOf(
                BaseNewsAdapter.POST_ARTICLE_DEFAULT, BaseNewsAdapter.POST_ARTICLE_BIG, BaseNewsAdapter.CELL_ADS,
                BaseNewsAdapter.POST_ARTICLE_SMALL, BaseNewsAdapter.CELL_STORY_POSTS, BaseNewsAdapter.POST_TEXT,
                BaseNewsAdapter.POST_SOCIAL, BaseNewsAdapter.CELL_ADS, BaseNewsAdapter.CELL_PROMO_CHATS, BaseNewsAdapter.POST_THREAD,
                BaseNewsAdapter.POST_VIDEO, BaseNewsAdapter.POST_GALLERY,
            ),
            types(),
        )
        // the ads stand-in's placeholder banner
        list.scrollToPosition(2)
        waitFor { list.findViewHolderForAdapterPosition(2) != null }
        // The cast chain throws unless the ad cell's first child is an AdManagerAdView whose first
        // child is a TextView.
        val ad = (list.findViewHolderForAdapterPosition(2)!!.itemView as ViewGroup).getChildAt(0) as AdManagerAdView
        assertEquals("Ad", (ad.getChildAt(0) as TextView).text)

        // Scrolling to the last item of the first page brings the next page; the wait ends once
        // more than 12 items exist.
        list.scrollToPosition(11)
        waitFor { list.adapter!!.itemCount > 12 }
        assertEquals(
            listOf(BaseNewsAdapter.POST_AUDIO, BaseNewsAdapter.POST_PDF, BaseNewsAdapter.CELL_ADS, BaseNewsAdapter.POST_RICH_TEXT_BIG),
            types().subList(12, 16),
        )
        // After the append the list holds 24 items, with another ad cell at position 21.
        assertEquals(24, list.adapter!!.itemCount)
        assertEquals(BaseNewsAdapter.CELL_ADS, types()[21])
    }

    /**
     * Channel ids of every feed section in the current snapshot; a set equal to one id means
     * nothing of the other channel is left.
     */
    private fun shownChannels() = (list.adapter as NewsAdapter).snapshot().items.filterIsInstance<FeedSectionDto>().map { it.item.channelId }.toSet()

    @Test
    fun aChannelSwitchShowsTheOtherChannelsFeedAndBackAgain() {
        waitFor { shownChannels() == setOf(10L) }
        Brasarel.activeChannel = 11
        waitFor { shownChannels() == setOf(11L) }
        // The four post ids of channel 11 are compared sorted, so membership is checked, not
        // order.
        assertEquals(listOf(1101L, 1102L, 1103L, 1104L), (list.adapter as NewsAdapter).snapshot().items
            .mapNotNull { (it as? FeedSectionDto)?.post?.post?.id }.sorted())
        Brasarel.activeChannel = 10
        waitFor { shownChannels() == setOf(10L) }
    }
}
