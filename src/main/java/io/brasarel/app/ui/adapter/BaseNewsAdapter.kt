/*
 * Maps each feed item to an integer view type, builds a matching view holder for that type and
 * binds items to holders, deciding per post whether its story header is shown. The list's host
 * calls getItemViewType first, then onCreateViewHolder with the type it returned, then
 * onBindViewHolder. Post cards are built through the first create helper, which nests the card
 * layout inside a shared card-feed wrapper; story, chat, loading, ad and fallback cells use the
 * second helper, which inflates their binding directly. Both onCreateViewHolder and
 * onBindViewHolder time their own work and log the milliseconds with the thread name.
 */
package io.brasarel.app.ui.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.viewbinding.ViewBinding
import io.brasarel.app.BuildConfig
import io.brasarel.app.R
import io.brasarel.app.commercial.AdUnit
import io.brasarel.app.databinding.CardDebugBinding
import io.brasarel.app.databinding.CardGoogleAdBinding
import io.brasarel.app.databinding.LiHorizontalChatsBinding
import io.brasarel.app.databinding.LiHorizontalStoryBinding
import io.brasarel.app.databinding.ListItemCardArticleBigBinding
import io.brasarel.app.databinding.ListItemCardArticleBinding
import io.brasarel.app.databinding.ListItemCardArticleSmallBinding
import io.brasarel.app.databinding.ListItemCardAudioBinding
import io.brasarel.app.databinding.ListItemCardFeedBinding
import io.brasarel.app.databinding.ListItemCardGalleryBinding
import io.brasarel.app.databinding.ListItemCardPdfBinding
import io.brasarel.app.databinding.ListItemCardSocialBinding
import io.brasarel.app.databinding.ListItemCardTextBinding
import io.brasarel.app.databinding.ListItemCardVideoBinding
import io.brasarel.app.databinding.ListItemFooterBinding
import io.brasarel.app.databinding.ListItemStoryDividerBinding
import io.brasarel.app.databinding.ListItemStoryHeaderBinding
import io.brasarel.app.databinding.ListItemThreadBinding
import io.brasarel.app.ui.adapter.hchats.HorizontalChatsSectionVH
import io.brasarel.app.ui.adapter.hstory.HorizontalStoryVH
import io.brasarel.app.ui.adapter.indicators.LoadingVH
import io.brasarel.app.ui.adapter.posts.ArticleBigVH
import io.brasarel.app.ui.adapter.posts.ArticleDefaultVH
import io.brasarel.app.ui.adapter.posts.ArticleSmallVH
import io.brasarel.app.ui.adapter.posts.AudioVH
import io.brasarel.app.ui.adapter.posts.GalleryVH
import io.brasarel.app.ui.adapter.posts.PdfVH
import io.brasarel.app.ui.adapter.posts.RichTextBigVH
import io.brasarel.app.ui.adapter.posts.RichTextDefaultVH
import io.brasarel.app.ui.adapter.posts.RichTextSmallVH
import io.brasarel.app.ui.adapter.posts.SocialVH
import io.brasarel.app.ui.adapter.posts.TextVH
import io.brasarel.app.ui.adapter.posts.ThreadVH
import io.brasarel.app.ui.adapter.posts.VideoVH
import io.brasarel.app.ui.adapter.stories.StoryDividerVH
import io.brasarel.app.ui.adapter.stories.StoryHeaderVH
import io.brasarel.sdk.data.db.dto.FeedSectionDto
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.PostTableMedia
import io.brasarel.sdk.data.db.tables.stories.StoryTable
import kotlin.NoWhenBranchMatchedException
import kotlin.system.measureTimeMillis

/**
 * Holds no state of its own; every item is typed as Any, so the view type is chosen only by the
 * item's runtime class and contents.
 */
class BaseNewsAdapter : BaseAdapter<Any, NewsCell> {

    /**
     * View type ids shared by getItemViewType and onCreateViewHolder; a value returned by one must
     * have a branch in the other, or it falls back to the debug cell.
     */
    companion object {
        /**
         * Returned for any item or section that matches no rule, which onCreateViewHolder turns
         * into a DebugCell.
         */
        const val CELL_UNKNOWN = -1
        const val POST_ARTICLE_DEFAULT = 1
        const val POST_ARTICLE_BIG = 2
        const val POST_ARTICLE_SMALL = 3
        const val POST_SOCIAL = 4
        const val POST_GALLERY = 5
        const val POST_VIDEO = 6
        const val POST_AUDIO = 7
        const val POST_PDF = 8
        const val POST_TEXT = 9
        const val POST_THREAD = 10
        const val POST_RICH_TEXT_DEFAULT = 11
        const val POST_RICH_TEXT_BIG = 12
        const val POST_RICH_TEXT_SMALL = 13

        const val CELL_STORY_DIVIDER = 16
        const val CELL_STORY_HEADER = 17
        const val CELL_STORY_POSTS = 18
        const val CELL_PROMO_CHATS = 19

        const val CELL_ADS = 128
        const val CELL_LOADING = 256

        /**
         * Builds a post card in this order: inflate the card-feed wrapper, construct the cell with
         * the wrapper binding, inflate the redId layout into the wrapper root, store its binding
         * in cellBinding, set inflated, then run bindFunction. bindFunction runs only after
         * cellBinding and inflated have been set.
         */
        fun <Binding : ViewBinding, Cell : PostCell<Binding>> create(
            parent: ViewGroup,
            @LayoutRes redId: Int,
            bind: (view: View) -> Binding,
            constructor: (binding: ViewBinding) -> Cell,
        ): NewsCell {
            val inflater = LayoutInflater.from(parent.context)
            AsyncLayoutInflater(parent.context)
            return ListItemCardFeedBinding.inflate(inflater, parent, false).run {
                val cell = constructor.invoke(this)
                // The card layout is inflated unattached and then added to the wrapper root by
                // hand, so the cell's own binding covers only that inner layout.
                val cellLayout = inflater.inflate(redId, root, false)
                root.addView(cellLayout)
                cell.cellBinding = bind.invoke(cellLayout)
                cell.inflated = true
                cell.bindFunction.invoke()
                cell
            }
        }

        /**
         * For cells with no card wrapper: the given inflate function builds the binding unattached
         * to the parent, and the constructor wraps it.
         */
        fun <Binding : ViewBinding, Cell : NewsCell> create(
            parent: ViewGroup,
            binding: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> Binding,
            constructor: (binding: Binding) -> Cell,
        ): NewsCell {
            val inflater = LayoutInflater.from(parent.context)
            return constructor.invoke(binding.invoke(inflater, parent, false))
        }
    }

    /**
     * A missing image forces the default type whatever the style, because takeIf yields null. For
     * example, Style.Big with image null gives POST_ARTICLE_DEFAULT, and Style.Big with an image
     * gives POST_ARTICLE_BIG. Both small styles share one type.
     */
    private inline fun getArticlePostType(article: PostTableContent.Article): Int {
        return when (val style = article.style.takeIf { article.image != null }) {
            null -> POST_ARTICLE_DEFAULT
            PostTableContent.Article.Style.Default -> POST_ARTICLE_DEFAULT
            PostTableContent.Article.Style.SmallWithText -> POST_ARTICLE_SMALL
            PostTableContent.Article.Style.SmallNoText -> POST_ARTICLE_SMALL
            PostTableContent.Article.Style.Big -> POST_ARTICLE_BIG
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Follows the same rule as articles but returns the rich-text ids. With no image the result is
     * POST_RICH_TEXT_DEFAULT, and both small styles map to POST_RICH_TEXT_SMALL.
     */
    private inline fun getRichTextPostType(post: PostTableContent.RichTextPost): Int {
        return when (val style = post.style.takeIf { post.image != null }) {
            null -> POST_RICH_TEXT_DEFAULT
            PostTableContent.RichTextPost.Style.Default -> POST_RICH_TEXT_DEFAULT
            PostTableContent.RichTextPost.Style.Big -> POST_RICH_TEXT_BIG
            PostTableContent.RichTextPost.Style.SmallWithText -> POST_RICH_TEXT_SMALL
            PostTableContent.RichTextPost.Style.SmallNoText -> POST_RICH_TEXT_SMALL
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Chooses by content subclass. Only Article and RichTextPost look further at style and image;
     * any other content class throws NoWhenBranchMatchedException.
     */
    private inline fun getPostType(table: PostTable) =
        when (val content = table.content) {
            is PostTableContent.Article -> getArticlePostType(content)
            is PostTableContent.RichTextPost -> getRichTextPostType(content)
            is PostTableContent.Social -> POST_SOCIAL
            is PostTableContent.Gallery -> POST_GALLERY
            is PostTableContent.Video -> POST_VIDEO
            is PostTableContent.Audio -> POST_AUDIO
            is PostTableContent.Pdf -> POST_PDF
            is PostTableContent.Text -> POST_TEXT
            is PostTableContent.Thread -> POST_THREAD
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * The checks run in order, so a section that has a single post is typed by that post even if
     * it also has a posts list. An empty posts list falls through to the item type check, where a
     * type equal to 2 gives the chats cell.
     */
    private fun getSectionType(dto: FeedSectionDto): Int {
        return when {
            dto.post != null -> getPostType(dto.post!!.post)
            dto.posts != null && dto.posts!!.isNotEmpty() -> CELL_STORY_POSTS
            dto.item.type == 2 -> CELL_PROMO_CHATS
            else -> CELL_UNKNOWN
        }
    }

    /**
     * The when branches are tried top to bottom and the first match wins. LoadingState is matched
     * by equality rather than by a type check, and anything unmatched, including null, yields
     * CELL_UNKNOWN.
     */
    override fun getItemViewType(position: Int, getItem: (position: Int) -> Any?): Int {
        return when (val item = getItem.invoke(position)) {
            is FeedSectionDto -> getSectionType(item)
            is PostTable.Story -> CELL_STORY_DIVIDER
            is StoryTable -> CELL_STORY_HEADER
            is PostEntity -> getPostType(item.post)
            LoadingState -> CELL_LOADING
            is AdUnit -> CELL_ADS
            else -> CELL_UNKNOWN
        }
    }

    override fun onBindViewHolder(
        holder: NewsCell, position: Int, getItem: (Int) -> Any?,
    ) {
        // The elapsed milliseconds from measureTimeMillis become the receiver of run and are
        // logged.
        measureTimeMillis {
            val it = getItem.invoke(position)
            // At position 0 this asks getItem for index -1. When no previous section post is
            // found, prevPost is null, so the first header branch below applies.
            val prev = getItem.invoke(position - 1)
            val section = it as? FeedSectionDto
            val post = section?.post
            val prevSection = prev as? FeedSectionDto
            val prevPost = prevSection?.post
            // The item is bound before storyHeaderVisible is set. Holders that are not PostCell,
            // and items without a section post, leave the flag as an earlier bind set it.
            holder.bind(it)
            // The story header is shown for the first post, and afterwards only when the story changes
            if (holder is PostCell<*> && prevPost == null && post != null) {
                // When no earlier section post precedes this one, visibility follows the
                // BuildConfig.POSTED_IN_HEADERS build flag.
                holder.storyHeaderVisible = BuildConfig.POSTED_IN_HEADERS
            } else if (holder is PostCell<*> && prev != null && prevPost != null && post != null) {
                // Compares story ids of consecutive section posts. If the previous story id is 5,
                // a current id of 5 hides the header and a current id of 7 shows it.
                holder.storyHeaderVisible = post.post.story.id != prevPost.post.story.id
            }
        }.run { Log.d("APP_MEASURE",
                "BaseNewsAdapter.onBindViewHolder executed in $this ms on thread: ${Thread.currentThread().name}") }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsCell {
        // A val can be assigned inside the lambda because measureTimeMillis is inline and runs its
        // block exactly once.
        val cell: NewsCell
        measureTimeMillis {
            cell = when (viewType) {
                // Article and rich-text types reuse the same three card layouts and bindings but
                // get different view holder classes.
                POST_ARTICLE_BIG -> create(parent, R.layout.list_item_card_article_big, ListItemCardArticleBigBinding::bind, ::ArticleBigVH)
                POST_ARTICLE_SMALL -> create(parent, R.layout.list_item_card_article_small, ListItemCardArticleSmallBinding::bind, ::ArticleSmallVH)
                POST_SOCIAL -> create(parent, R.layout.list_item_card_social, ListItemCardSocialBinding::bind, ::SocialVH)
                POST_GALLERY -> create(parent, R.layout.list_item_card_gallery, ListItemCardGalleryBinding::bind, ::GalleryVH)
                POST_VIDEO -> create(parent, R.layout.list_item_card_video, ListItemCardVideoBinding::bind, ::VideoVH)
                POST_AUDIO -> create(parent, R.layout.list_item_card_audio, ListItemCardAudioBinding::bind, ::AudioVH)
                POST_PDF -> create(parent, R.layout.list_item_card_pdf, ListItemCardPdfBinding::bind, ::PdfVH)
                POST_TEXT -> create(parent, R.layout.list_item_card_text, ListItemCardTextBinding::bind, ::TextVH)
                POST_THREAD -> create(parent, R.layout.list_item_thread, ListItemThreadBinding::bind, ::ThreadVH)

                POST_RICH_TEXT_DEFAULT -> create(parent, R.layout.list_item_card_article, ListItemCardArticleBinding::bind, ::RichTextDefaultVH)
                POST_RICH_TEXT_BIG -> create(parent, R.layout.list_item_card_article_big, ListItemCardArticleBigBinding::bind, ::RichTextBigVH)
                POST_RICH_TEXT_SMALL -> create(parent, R.layout.list_item_card_article_small, ListItemCardArticleSmallBinding::bind, ::RichTextSmallVH)

                POST_ARTICLE_DEFAULT -> create(parent, R.layout.list_item_card_article, ListItemCardArticleBinding::bind, ::ArticleDefaultVH)
                CELL_STORY_DIVIDER -> create(parent, ListItemStoryDividerBinding::inflate, ::StoryDividerVH)
                CELL_STORY_HEADER -> create(parent, ListItemStoryHeaderBinding::inflate, ::StoryHeaderVH)
                CELL_STORY_POSTS -> create(parent, LiHorizontalStoryBinding::inflate, ::HorizontalStoryVH)
                CELL_PROMO_CHATS -> create(parent, LiHorizontalChatsBinding::inflate, ::HorizontalChatsSectionVH)
                CELL_LOADING -> create(parent, ListItemFooterBinding::inflate, ::LoadingVH)
                // The else branch catches CELL_UNKNOWN and any id without its own branch, so a new
                // type added to getItemViewType shows as a DebugCell until it is mapped here.
                CELL_ADS -> create(parent, CardGoogleAdBinding::inflate, ::GoogleAdCell)
                else -> create(parent, CardDebugBinding::inflate, ::DebugCell)
            }
        }.run { Log.d("APP_MEASURE",
            "BaseNewsAdapter.onCreateViewHolder executed in $this ms on thread: ${Thread.currentThread().name}") }
        // The view holder is returned only after the creation time has been logged.
        return cell
    }
}
