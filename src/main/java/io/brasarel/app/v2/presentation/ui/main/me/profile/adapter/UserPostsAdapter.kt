/*
 * Turns the callbacks of the post cells into the single Event type and hands each one to the
 * onEvent lambda, so the screen handles every tap in one place. Paging and diffing come from
 * BasePagedAdapter with BaseNewsAdapter and BaseNewsAdapterDiffer, and implementing
 * PostCell.Delegate is how the cell callbacks arrive here.
 */
package io.brasarel.app.v2.presentation.ui.main.me.profile.adapter

import android.view.View
import io.brasarel.app.ui.adapter.BaseNewsAdapter
import io.brasarel.app.ui.adapter.BaseNewsAdapterDiffer
import io.brasarel.app.ui.adapter.BasePagedAdapter
import io.brasarel.app.ui.adapter.NewsCell
import io.brasarel.app.ui.adapter.PostCell
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable

/** The paged cards of a user's posts; their taps come to [onEvent]. */
class UserPostsAdapter(private val onEvent: (Event) -> Unit) :
    BasePagedAdapter<Any, NewsCell>(BaseNewsAdapter(), BaseNewsAdapterDiffer()), PostCell.Delegate {

    /** What a tap on a card asks of the screen. */
    sealed class Event {
        class OnPostClick(val view: View, val post: PostTable) : Event()
        class OnTranslateClick(val post: PostTable) : Event()
        class OnUserClick(val userId: Long) : Event()
        class OnMoreActionsClick(val view: View, val post: PostTable) : Event()
        class OnCommentDelete(val comment: PostTable.PostComment) : Event()
        class OnReactionsClick(val view: View, val post: PostTable, val reactions: ReactionsTable.Reactions) : Event()
        class OnCommentLike(val post: PostTable, val comment: PostTable.PostComment) : Event()
        class OnCommentLongClick(val comment: PostTable.PostComment) : Event()
        object OnPublicChatsClick : Event()
        class OnChatClick(val chatId: Long) : Event()
        class OnStoryClick(val storyId: Long) : Event()
    }

    override fun onPostClick(view: View, post: PostTable) = onEvent(Event.OnPostClick(view, post))
    /**
     * The tapped view is dropped here, so the screen gets only the post to translate.
     */
    override fun onTranslateClick(view: View, post: PostTable) = onEvent(Event.OnTranslateClick(post))
    override fun onUserClick(view: View, userId: Long) = onEvent(Event.OnUserClick(userId))
    override fun onMoreActionsClick(view: View, post: PostTable) = onEvent(Event.OnMoreActionsClick(view, post))
    /**
     * A null reactions value becomes a Reactions built from six zeros and a null, so
     * OnReactionsClick always carries a non-null value.
     */
    override fun onReactionsClick(view: View, post: PostTable, reactions: ReactionsTable.Reactions?) =
        onEvent(Event.OnReactionsClick(view, post, reactions ?: ReactionsTable.Reactions(0, 0, 0, 0, 0, 0, null)))
    /**
     * The comment is passed along with its post, so the screen knows which post the like belongs
     * to.
     */
    override fun onCommentLike(view: View, post: PostTable, comment: PostTable.PostComment) = onEvent(Event.OnCommentLike(post, comment))
    override fun onCommentLongClick(view: View, comment: PostTable.PostComment) = onEvent(Event.OnCommentLongClick(comment))
}
