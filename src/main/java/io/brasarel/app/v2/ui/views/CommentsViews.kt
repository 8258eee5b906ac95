/*
 * Shows a compact preview of a post's comment thread: the first top-level comment, up to two of
 * its replies, and one action row that leads to more replies, more comments or a new comment.
 * Callers assign the callback properties, then call setComments, which fills the three comment
 * rows through the bind extension. Each row wires its avatar, like, reply, long-press and
 * author-only edit/delete menu to those callbacks. The demo flag given to each call hides the like
 * and reply buttons, and clicks on the container or a row body fall back to
 * onShowMoreCommentsClick.
 */
package io.brasarel.app.v2.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import io.kit.base.LinkUtil
import io.kit.base.glide.loadCircleAvatar
import io.brasarel.app.R
import io.brasarel.app.databinding.NewsCardCommentBinding
import io.brasarel.app.databinding.NewsCardCommentsBinding
import io.brasarel.app.utils.DateFormatter
import io.brasarel.app.utils.android.dpI
import io.brasarel.app.v2.presentation.ui.comments.formatComment
import io.brasarel.app.v2.utils.applyPaddings
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTable.PostComment

class CommentsViews @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Every callback defaults to a no-op, so unset ones ignore their clicks. Listeners call the
     * property when clicked, so a callback reassigned after binding still takes effect.
     */
    var onCommentAuthorClick: (PostComment) -> Unit = { }
    var onCommentLikeClick: (PostComment) -> Unit = { }
    var onCommentReplyClick: (PostComment) -> Unit = { }
    var onShowMoreRepliesClick: (PostComment) -> Unit = { }
    var onDeleteClick: (PostComment) -> Unit = { }
    var onShowMoreCommentsClick: () -> Unit = { }
    var onAddCommentClick: () -> Unit = { }
    var onCommentLongClick: (View, PostComment) -> Unit = { _, _ -> }

    /**
     * Set to true in init, which runs after the binding initializer because Kotlin runs property
     * initializers and init blocks in declaration order.
     */
    private var isInflated: Boolean = false
    /**
     * Assigned at the start of each _setComments call, before any row is bound, because bind reads
     * it to hide the like and reply buttons.
     */
    private var isDemo: Boolean = true
    private var bindFunction: () -> Unit = { }

    /**
     * Inflated with attachToParent true, so the layout becomes a child of this LinearLayout. The
     * container and all three row roots send clicks to onShowMoreCommentsClick.
     */
    private var binding: NewsCardCommentsBinding? = NewsCardCommentsBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    ).apply {
        root.setOnClickListener {
            onShowMoreCommentsClick()
        }
        comment1.root.setOnClickListener {
            onShowMoreCommentsClick()
        }
        comment2.root.setOnClickListener {
            onShowMoreCommentsClick()
        }
        comment3.root.setOnClickListener {
            onShowMoreCommentsClick()
        }
    }

    init {
        orientation = VERTICAL
        isInflated = true
    }

    private fun _setComments(post: PostTable, isDemo: Boolean, userId: Long) {
        val safeBinding = binding ?: return
        this.isDemo = isDemo

        // The parent is the first comment with no parentId. If there is none, the whole block is
        // hidden and the rows are left untouched.
        val parent = post.comments.firstOrNull { it.parentId == null } ?: run {
            safeBinding.root.isVisible = false
            return
        }
        safeBinding.root.isVisible = true
        // Replies keep the order of post.comments, and only the first two get a row.
        val replies = post.comments.filter { it.parentId == parent.id }

        safeBinding.comment1.bind(parent, isReply = false, userId)
        // With one reply, comment2 is shown and comment3 is hidden.
        safeBinding.comment2.root.isVisible = replies.size >= 1
        safeBinding.comment3.root.isVisible = replies.size >= 2

        replies.getOrNull(0)?.also {
            safeBinding.comment2.bind(it, isReply = true, userId)
        }
        replies.getOrNull(1)?.also {
            safeBinding.comment3.bind(it, isReply = true, userId)
        }

        safeBinding.showMoreAction.isVisible = true

        // parent.replies above 2 means the parent has more replies than the two slots, so the
        // action is indented like a reply. Otherwise the count compares total comments with those
        // loaded: commentsCount 5 with one reply gives 5 > 2 and shows "more comments"; with
        // nothing left, the action offers adding a comment.
        if (parent.replies > 2) {
            safeBinding.showMoreAction.applyPaddings(start = 32.dpI)
            safeBinding.showMoreAction.setText(R.string.comments_show_more_replies)
            safeBinding.showMoreAction.setOnClickListener {
                onShowMoreRepliesClick(parent)
            }

        } else if (post.commentsCount > replies.size + 1) {
            safeBinding.showMoreAction.applyPaddings(start = 0.dpI)
            safeBinding.showMoreAction.setText(R.string.comments_show_more_comments)
            safeBinding.showMoreAction.setOnClickListener {
                onShowMoreCommentsClick()
            }

        } else {
            safeBinding.showMoreAction.applyPaddings(start = 0.dpI)
            safeBinding.showMoreAction.setText(R.string.comments_add_a_comment)
            safeBinding.showMoreAction.setOnClickListener {
                onAddCommentClick()
            }
        }
    }

    /**
     * Every listener is set, not added, so rebinding a row replaces the previous comment's
     * handlers.
     */
    fun NewsCardCommentBinding.bind(
        comment: PostComment,
        isReply: Boolean,
        userId: Long
    ) {
        root.isVisible = true
        commentAvatar.loadCircleAvatar(comment.author.name, comment.author.avatar)
        commentAvatar.setOnClickListener { onCommentAuthorClick(comment) }

        commentText.text = root.context.formatComment(
            comment.author.id,
            comment.author.name,
            comment.text,
            comment.contentUpdatedAt
        )

        LinkUtil.applyAll(commentText)

        commentPosted.text =
            DateFormatter.formatCommentTime(context, comment.createdAt)

        // Local like state is captured by the like listener, which updates the view at once
        // without waiting for the callback. With likeCount 3 and not liked, a tap shows 4 and
        // checked, and a second tap shows 3 again.
        var counter = comment.likeCount
        var commented = comment.isLiked

        commentLikes.text = resources.getQuantityString(
            R.plurals.comments_likes,
            counter,
            counter
        )

        commentLike.setImageResource(
            if (commented) R.drawable.ic_comment_thumb_up_checked
            else R.drawable.ic_comment_thumb_up_unchecked
        )

        // Replies are indented; the other paddings are taken from this container
        root.setPadding(if (isReply) 32.dpI else 0.dpI, paddingTop, paddingRight, paddingBottom)

        commentLike.setOnClickListener {
            onCommentLikeClick(comment)
            counter = if (commented) counter.dec() else counter.inc()
            commented = !commented

            commentLike.setImageResource(
                if (commented) R.drawable.ic_comment_thumb_up_checked
                else R.drawable.ic_comment_thumb_up_unchecked
            )

            commentLikes.text = resources.getQuantityString(
                R.plurals.comments_likes,
                counter,
                counter
            )
        }

        // isInvisible keeps the buttons' space, so demo rows keep the same layout.
        commentLike.isInvisible = isDemo
        commentReply.isInvisible = isDemo

        commentReply.setOnClickListener {
            onCommentReplyClick(comment)
        }

        // Returning true consumes the long press, so the root's click listener does not also fire.
        root.setOnLongClickListener {
            onCommentLongClick(it, comment)
            true
        }

        // Only the author of the comment gets the edit/delete menu
        commentEdit.isVisible = comment.author.id == userId

        // A new popup is built on each bind. String resource ids double as item ids so the when
        // below can match them.
        val menu = PopupMenu(commentEdit.context, commentEdit)
        menu.menu.add(0, R.string.comments_edit, 0, R.string.comments_edit)
        menu.menu.add(0, R.string.comments_popup_delete, 0, R.string.comments_popup_delete)

        menu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.string.comments_edit -> {
                    // Resolves the NavController from the view, so the row must sit inside a
                    // navigation host.
                    commentEdit.findNavController()
                        .navigate(
                            Deeplinks.Comments.Edit(
                                storyId = comment.storyId,
                                postId = comment.postId,
                                commentId = comment.id
                            )
                        )
                }

                R.string.comments_popup_delete -> {
                    // Only the Yes button calls onDeleteClick; Cancel just closes the dialog.
                    AlertDialog.Builder(commentEdit.context)
                        .setTitle(R.string.dialog_confirm_title)
                        .setNegativeButton(R.string.action_cancel) { dialog, _ -> dialog.cancel() }
                        .setPositiveButton(R.string.action_yes) { _, _ ->
                            onDeleteClick(comment)
                        }
                        .show()
                }
            }

            true
        }

        commentEdit.setOnClickListener {
            menu.show()
        }
    }

    /**
     * Entry point for callers. With isInflated already true from init, it binds immediately.
     */
    fun setComments(post: PostTable, isDemo: Boolean, userId: Long) {
        if (isInflated) {
            _setComments(post, isDemo, userId)
        } else {
            bindFunction = { _setComments(post, isDemo, userId) }
        }
    }
}
