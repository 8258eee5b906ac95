package io.brasarel.app.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBinding
import io.brasarel.app.R
import coil.load
import io.brasarel.app.databinding.IncludeCardBarBinding
import io.brasarel.app.databinding.IncludeCardMediaBinding
import io.brasarel.app.databinding.IncludeUserHeaderBinding
import io.brasarel.app.databinding.ListItemCardFeedBinding
import io.brasarel.app.ui.adapter.util.bindLongText
import io.brasarel.app.ui.main.content.fillReactions
import io.brasarel.app.utils.DateFormatter
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.app.utils.isTranslationEnabled
import io.brasarel.app.v2.ui.views.CommentsViews
import io.brasarel.app.v2.utils.dimensionRatio
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.Reactions
import io.brasarel.sdk.data.db.dto.FeedSectionDto
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.PostTableMedia
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity
import io.kit.base.glide.loadCircleAvatar

/**
 * A post card: the feed card container [root] with the card of the post's kind inside it ([cellBinding], set once
 * inflated). It binds what every card has (author, reactions, comments, translation) and hands the rest to [bind].
 * Taps go to [delegate], the adapter that holds the cell.
 */
abstract class PostCell<B : ViewBinding>(private val root: ViewBinding) : NewsCell(root) {

    /** What a post card's taps ask of the screen. */
    interface Delegate {
        fun onPostClick(view: View, post: PostTable)
        fun onTranslateClick(view: View, post: PostTable)
        fun onUserClick(view: View, userId: Long)
        fun onMoreActionsClick(view: View, post: PostTable)
        fun onReactionsClick(view: View, post: PostTable, reactions: ReactionsTable.Reactions?)
        fun onCommentLike(view: View, post: PostTable, comment: PostTable.PostComment)
        fun onCommentLongClick(view: View, comment: PostTable.PostComment)
    }

    var cellBinding: B? = null

    var inflated: Boolean = false

    private var entity: PostEntity? = null

    /** Binds the last item handed in, once the card is inflated. */
    val bindFunction: () -> Unit = { entity?.let(::bindEntity) }

    /** Whether the "posted in" line of the post's story shows above the card. */
    var storyHeaderVisible: Boolean = false
        set(value) {
            field = value
            (root as? ListItemCardFeedBinding)?.storyHeader?.isVisible = value
        }

    val delegate: Delegate?
        get() = bindingAdapter as? Delegate

    /**
     * The media block that audio, PDF and gallery cards share: the [text] (or its [abstract]) with its read-more, the
     * date, and the preview [image] with its copyright; the read-more and the preview open the post.
     */
    protected fun IncludeCardMediaBinding.bindMedia(post: PostTable, text: String?, abstract: String?, image: PostTableMedia.Image?) {
        this.text.bindLongText(readMoreAction, text, abstract)
        postedTime.text = DateFormatter.formatCardDate(root.context, post.updatedAt)
        postedTime.isVisible = post.options.showAuthor.not()
        readMoreAction.setOnClickListener { delegate?.onPostClick(it, post) }
        preview.setOnClickListener { delegate?.onPostClick(it, post) }
        preview.apply {
            dimensionRatio(image?.width, image?.height)
            load(image?.url)
            isVisible = image != null
        }
        previewCopyright.text = "©${image?.holder}"
        previewCopyright.isVisible = image?.holder.isNotNullOrBlank()
    }

    abstract val userHeader: IncludeUserHeaderBinding

    abstract val actions: IncludeCardBarBinding

    abstract val comments: CommentsViews

    abstract val cardTranslationBtn: TextView

    abstract val rootTranslationBtn: TextView?

    abstract fun bind(post: PostTable, content: PostTableContent, reactions: ReactionsTable.Reactions, translation: TranslationEntity?)

    override fun bind(data: Any?) {
        entity = (data as? FeedSectionDto)?.post ?: data as? PostEntity
        if (inflated) bindFunction()
    }

    private fun bindEntity(entity: PostEntity) {
        val post = entity.post
        val context = itemView.context
        (root as? ListItemCardFeedBinding)?.storyHeader?.text = context.getString(R.string.feed_posted_in, post.story.name.orEmpty())

        userHeader.apply {
            root.isVisible = post.options.showAuthor
            avatar.loadCircleAvatar(post.author?.name, post.author?.image, true)
            name.text = post.author?.name
            date.text = DateFormatter.formatCardDate(context, post.updatedAt)
            root.setOnClickListener { view -> post.author?.let { delegate?.onUserClick(view, it.id) } }
        }

        actions.apply {
            reactions.isVisible = post.options.showReactions
            reactions.fillReactions(entity.reactions?.reactions?.let(Reactions::from))
            reactions.setOnClickListener { delegate?.onReactionsClick(it, post, entity.reactions?.reactions) }
            tvComments.isVisible = post.options.showComments
            tvComments.text = context.getString(R.string.comments_count, post.commentsCount)
            tvComments.setOnClickListener { it.findNavController().navigate(Deeplinks.Comments.Open(post.story.id, post.id)) }
            more.setOnClickListener { delegate?.onMoreActionsClick(it, post) }
        }

        comments.apply {
            isVisible = post.options.showComments
            setComments(post, Brasarel.isUserDemo(), Brasarel.getMe()?.id ?: -1)
            onShowMoreCommentsClick = { findNavController().navigate(Deeplinks.Comments.Open(post.story.id, post.id)) }
            onAddCommentClick = onShowMoreCommentsClick
            onCommentAuthorClick = { findNavController().navigate(Deeplinks.Users.Profile(it.author.id)) }
            onCommentLikeClick = { delegate?.onCommentLike(this, post, it) }
            onCommentLongClick = { view, comment -> delegate?.onCommentLongClick(view, comment) }
        }

        // The card's button translates the post, or shows the original again while its translation shows.
        cardTranslationBtn.apply {
            isVisible = post.isTranslationEnabled
            setText(if (entity.translation?.show == true) R.string.feed_show_original else R.string.feed_translate)
            setOnClickListener { delegate?.onTranslateClick(it, post) }
        }
        rootTranslationBtn?.isVisible = false

        bind(post, post.content, entity.reactions?.reactions ?: NO_REACTIONS, entity.translation)
    }

    private companion object {
        val NO_REACTIONS = ReactionsTable.Reactions(0, 0, 0, 0, 0, 0, null)
    }
}
