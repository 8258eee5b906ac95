/*
 * Builds one feed item of each kind and asserts the view-type constant that
 * BaseNewsAdapter.getItemViewType returns for it. The items are post entities with each content
 * type and style, feed sections, stories, a loading marker, an ad unit and a plain string. The
 * adapter is asked about position 0 through a lambda that returns the item under test, so no list
 * or database is involved. Style alone does not pick the cell: a Big article or rich-text post
 * with no image falls back to the default cell.
 */
package io.brasarel.app.ui.adapter

import io.brasarel.app.commercial.AdUnit
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.CELL_ADS
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.CELL_LOADING
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.CELL_PROMO_CHATS
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.CELL_STORY_DIVIDER
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.CELL_STORY_HEADER
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.CELL_STORY_POSTS
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.CELL_UNKNOWN
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.POST_ARTICLE_BIG
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.POST_ARTICLE_DEFAULT
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.POST_ARTICLE_SMALL
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.POST_AUDIO
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.POST_GALLERY
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.POST_PDF
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.POST_RICH_TEXT_BIG
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.POST_RICH_TEXT_DEFAULT
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.POST_RICH_TEXT_SMALL
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.POST_SOCIAL
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.POST_TEXT
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.POST_THREAD
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.POST_VIDEO
import io.brasarel.sdk.data.db.dto.FeedSectionDto
import io.brasarel.sdk.data.db.dto.HorizontalStoryItem
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.post
import io.brasarel.sdk.data.db.tables.FeedHStoryPostCrossRef
import io.brasarel.sdk.data.db.tables.FeedItemSectionEntity
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.PostTableContent.Article.Style
import io.brasarel.sdk.data.db.tables.PostTableMedia
import io.brasarel.sdk.data.db.tables.stories.StoryTable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** The view type the feed adapter gives each kind of item. */
@RunWith(RobolectricTestRunner::class)
class BaseNewsAdapterTest {

    /**
     * Shared image that article and rich use unless image = null is passed; that is how the
     * image-less Big cases are built.
     */
    private val image = PostTableMedia.Image(1, "holder", url = "https://example.org/1.png")

    /**
     * Copies post(1) with only its content swapped; the other three entity slots stay null.
     */
    private fun entity(content: PostTableContent) = PostEntity(post(1).copy(content = content), null, null, null)

    private fun article(style: Style, image: PostTableMedia.Image? = this.image) =
        PostTableContent.Article("title", "https://example.org", "source", null, null, null, image, style)

    private fun rich(style: PostTableContent.RichTextPost.Style, image: PostTableMedia.Image? = this.image) =
        PostTableContent.RichTextPost("title", image, style)

    /**
     * type is the section's code: 0 wraps a single post, 1 a row of story posts and 2 the promo
     * chats, as the assertions below pair them.
     */
    private fun section(type: Int, post: PostEntity? = null, posts: List<PostEntity> = emptyList()) = FeedSectionDto().apply {
        item = FeedItemSectionEntity(1, 0, type, 0, null, null, null)
        this.post = post
        // Each post becomes a cross-ref under section 1, with its list index as its order.
        _posts = posts.mapIndexed { i, p -> HorizontalStoryItem(FeedHStoryPostCrossRef(1, p.post.id, i), p) }
    }

    /**
     * A new adapter for each call, so no state carries over from one case to the next.
     */
    private fun typeOf(item: Any?) = BaseNewsAdapter().getItemViewType(0) { item }

    @Test
    fun eachPostKindAndStyleHasItsCell() {
        val text = PostTableContent.Text("text", null, null)
        // The contents are map keys, so two equal contents would collapse into one entry and drop
        // a check. Each key here differs from the others in class, style or image.
        val cases = mapOf(
            article(Style.Default) to POST_ARTICLE_DEFAULT,
            article(Style.Big, image = null) to POST_ARTICLE_DEFAULT,
            article(Style.Big) to POST_ARTICLE_BIG,
            article(Style.SmallWithText) to POST_ARTICLE_SMALL,
            article(Style.SmallNoText) to POST_ARTICLE_SMALL,
            rich(PostTableContent.RichTextPost.Style.Default) to POST_RICH_TEXT_DEFAULT,
            rich(PostTableContent.RichTextPost.Style.Big, image = null) to POST_RICH_TEXT_DEFAULT,
            rich(PostTableContent.RichTextPost.Style.Big) to POST_RICH_TEXT_BIG,
            rich(PostTableContent.RichTextPost.Style.SmallNoText) to POST_RICH_TEXT_SMALL,
            PostTableContent.Social("u", PostTableContent.Social.Person("n", "h", null), null, "s", null, emptyList()) to POST_SOCIAL,
            PostTableContent.Gallery(null, null, null, emptyList()) to POST_GALLERY,
            PostTableContent.Video(null, null, null, null, null, null) to POST_VIDEO,
            PostTableContent.Audio(null, null, null, null, null, null) to POST_AUDIO,
            PostTableContent.Pdf(null, null, null, null, null, null) to POST_PDF,
            text to POST_TEXT,
            PostTableContent.Thread("t", null) to POST_THREAD,
        )
        // The content's toString is the failure message, which names the case that failed.
        cases.forEach { (content, type) -> assertEquals(content.toString(), type, typeOf(entity(content))) }
        // A type-0 section takes the view type of the post it wraps.
        assertEquals(POST_TEXT, typeOf(section(0, post = entity(text))))
    }

    @Test
    fun sectionsAndOtherItemsHaveTheirCells() {
        val story = entity(PostTableContent.Text("text", null, null))
        assertEquals(CELL_STORY_POSTS, typeOf(section(1, posts = listOf(story))))
        assertEquals(CELL_PROMO_CHATS, typeOf(section(2)))
        // A story-posts section with no posts falls back to the unknown cell.
        assertEquals(CELL_UNKNOWN, typeOf(section(1)))
        // The story object attached to a post gives the divider, while a StoryTable row gives the
        // header.
        assertEquals(CELL_STORY_DIVIDER, typeOf(post(1).story))
        assertEquals(CELL_STORY_HEADER, typeOf(StoryTable(1, 1, "t", null, true, Date(), Date(), 0, true, false, false, false, false, null)))
        assertEquals(CELL_LOADING, typeOf(LoadingState))
        assertEquals(CELL_ADS, typeOf(AdUnit.BannerFeed))
        // Anything the adapter does not recognise maps to CELL_UNKNOWN instead of failing.
        assertEquals(CELL_UNKNOWN, typeOf("something else"))
    }
}
