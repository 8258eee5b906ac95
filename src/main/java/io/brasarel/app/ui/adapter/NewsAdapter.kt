/*
 * Paged news adapter that is also the cards' PostCell.Delegate: a cell finds it through its
 * bindingAdapter and calls the interface, and each call is forwarded to the lambda the screen set
 * for that tap.
 */
package io.brasarel.app.ui.adapter

import android.view.View
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable

/** The paged news list of cards, whose taps go to the handlers set on it. */
class NewsAdapter : BasePagedAdapter<Any, NewsCell>(BaseNewsAdapter(), BaseNewsAdapterDiffer()), PostCell.Delegate {

    /**
     * Each handler starts as a no-op, so taps on cells that are bound before the screen sets its
     * handlers are dropped rather than failing.
     */
    private var onPostClick: (View, PostTable) -> Unit = { _, _ -> }
    private var onTranslateClick: (View, PostTable) -> Unit = { _, _ -> }
    private var onUserClick: (View, Long) -> Unit = { _, _ -> }
    private var onMoreActionsClick: (View, PostTable) -> Unit = { _, _ -> }
    /**
     * The reactions argument is null when the post's entity holds no stored reactions, and it is
     * passed on as given.
     */
    private var onReactionsClick: (View, PostTable, ReactionsTable.Reactions?) -> Unit = { _, _, _ -> }
    private var onCommentLike: (View, PostTable, PostTable.PostComment) -> Unit = { _, _, _ -> }
    private var onCommentLongClick: (View, PostTable.PostComment) -> Unit = { _, _ -> }

    /**
     * Each setter keeps one listener; calling it again replaces the earlier one.
     */
    fun setOnPostClick(listener: (View, PostTable) -> Unit) { onPostClick = listener }
    fun setOnTranslateClick(listener: (View, PostTable) -> Unit) { onTranslateClick = listener }
    fun setOnUserClick(listener: (View, Long) -> Unit) { onUserClick = listener }
    fun setOnMoreActionsClick(listener: (View, PostTable) -> Unit) { onMoreActionsClick = listener }
    fun setOnReactionsClick(listener: (View, PostTable, ReactionsTable.Reactions?) -> Unit) { onReactionsClick = listener }
    fun setOnCommentLike(listener: (View, PostTable, PostTable.PostComment) -> Unit) { onCommentLike = listener }
    fun setOnCommentLongClick(listener: (View, PostTable.PostComment) -> Unit) { onCommentLongClick = listener }

    /**
     * The overrides pass their arguments through unchanged, and the lambda is read at tap time, so
     * a handler set after a cell was bound still receives that cell's later taps.
     */
    override fun onPostClick(view: View, post: PostTable) = onPostClick.invoke(view, post)
    override fun onTranslateClick(view: View, post: PostTable) = onTranslateClick.invoke(view, post)
    override fun onUserClick(view: View, userId: Long) = onUserClick.invoke(view, userId)
    override fun onMoreActionsClick(view: View, post: PostTable) = onMoreActionsClick.invoke(view, post)
    override fun onReactionsClick(view: View, post: PostTable, reactions: ReactionsTable.Reactions?) = onReactionsClick.invoke(view, post, reactions)
    override fun onCommentLike(view: View, post: PostTable, comment: PostTable.PostComment) = onCommentLike.invoke(view, post, comment)
    override fun onCommentLongClick(view: View, comment: PostTable.PostComment) = onCommentLongClick.invoke(view, comment)
}
