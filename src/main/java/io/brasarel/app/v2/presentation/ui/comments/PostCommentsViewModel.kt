/*
 * Backs a post's comment screen: it keeps the post's comments in display order, tracks which mode
 * the comment input is in, and reports failures as UI errors. Each distinct value of the user's
 * logged-in flow reloads the comments, and the first such load also turns the launch mode into an
 * initial screen mode. Posting, replying, editing, deleting and liking call injected use cases,
 * then patch the local list instead of reloading it, and re-sort it after each change. Comments
 * are exposed paired with the current user's permissions so each row can decide which actions to
 * offer.
 */
package io.brasarel.app.v2.presentation.ui.comments

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.brasarel.app.analytic.Analytics
import io.brasarel.app.analytic.events.content.CardView
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.entity.Comment
import io.brasarel.sdk.data.usecases.comments.DeleteComment
import io.brasarel.sdk.data.usecases.comments.GetCommentDraft
import io.brasarel.sdk.data.usecases.comments.LikeComment
import io.brasarel.sdk.data.usecases.comments.LoadComments
import io.brasarel.sdk.data.usecases.comments.PostComment
import io.brasarel.sdk.data.usecases.comments.SaveCommentDraft
import io.brasarel.sdk.data.usecases.comments.UpdateComment
import io.brasarel.sdk.domain.entity.Role
import io.brasarel.sdk.domain.usecases.channel.GetUserChannelsFlow
import io.brasarel.sdk.domain.usecases.posts.LoadPost
import java.util.Date
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PostCommentsViewModel(private val launchMode: PostCommentsLaunchMode) : ViewModel(),
    KoinComponent {
    private val loadComments by inject<LoadComments>()
    private val postComment by inject<PostComment>()
    private val updateComment by inject<UpdateComment>()
    private val deleteComment by inject<DeleteComment>()
    private val likeComment by inject<LikeComment>()
    private val getCommentDraft by inject<GetCommentDraft>()
    private val saveCommentDraft by inject<SaveCommentDraft>()
    internal val getChannels by inject<GetUserChannelsFlow>()
    private val loadPost by inject<LoadPost>()

    /**
     * Selects what post() does with the input text: Reply posts under a comment, Edit updates a
     * comment, and every other mode posts a new top-level comment. A successful post or edit
     * switches to ShowComment for the resulting comment.
     */
    sealed class Mode {
        object None : Mode()
        object AddComment : Mode()
        data class Reply(val comment: Comment) : Mode()
        data class ShowComment(val comment: Comment) : Mode()
        data class Edit(val comment: Comment) : Mode()
    }

    val userState = Brasarel.userState.asStateFlow().filterNotNull()
    private val _comments = MutableStateFlow<List<Comment>?>(null)
    private val _mode = MutableStateFlow<Mode>(Mode.None)
    /**
     * With replay = 1, a collector that subscribes after a failure still receives the latest
     * error.
     */
    private val _errors = MutableSharedFlow<UIError>(replay = 1)

    // The current user's id (or -1) and whether they are an admin of the active channel
    private val _permissions = userState
        .map {
            // Falls back to -1 when there is no current user, so no comment id-based ownership
            // check can match.
            val userId = Brasarel.getMe()?.id ?: -1L
            val activeChannelId = Brasarel.activeChannel
            // Takes only the first emission of the channels flow. If the active channel is not
            // among the user's channels, role is null and the user is treated as a non-admin.
            val role = getChannels().firstOrNull()?.firstOrNull { channel -> channel.id == activeChannelId }?.role
            UserPermissions(userId, role == Role.Admin)
        }
        .distinctUntilChanged()

    /**
     * Stays null until the first successful load. It re-emits whenever either the list or the
     * permissions change, pairing every comment with the same permissions value.
     */
    val comments = _comments.combine(_permissions) { comments, permissions -> comments?.map { permissions to it } }
    val mode = _mode.asStateFlow()
    val errors = _errors.asSharedFlow()
    val post = MutableStateFlow<PostEntity?>(null)

    data class UIError(val message: String, val action: (() -> Unit)? = null)

    /**
     * Ensures the launch mode is applied only once, even if the logged-in state emits again later
     * and triggers another reload.
     */
    private var started = false

    init {
        userState
            .loggedInFlow()
            .distinctUntilChanged()
            .onEach {
                // This call suspends until loading finishes, so the _comments value read below
                // already reflects this load. If the load fails, that value is still null or holds
                // the previous list.
                loadComments()

                if (!started) {
                    started = true

                    val comments = _comments.value
                    when (launchMode) {
                        is PostCommentsLaunchMode.None -> { /* no-op */
                        }
                        is PostCommentsLaunchMode.AddComment -> {
                            changeMode(Mode.AddComment)
                        }
                        is PostCommentsLaunchMode.Comment -> {
                            // If the target comment is missing, or no list has loaded yet, the
                            // mode stays None.
                            val comment = comments?.firstOrNull { it.id == launchMode.commentId }

                            if (comment != null) {
                                changeMode(Mode.ShowComment(comment))
                            }
                        }
                        is PostCommentsLaunchMode.AddReply -> {
                            val comment = comments?.firstOrNull { it.id == launchMode.commentId }

                            if (comment != null) {
                                changeMode(Mode.Reply(comment))
                            }
                        }
                        is PostCommentsLaunchMode.Edit -> {
                            val comment = comments?.firstOrNull { it.id == launchMode.commentId }

                            if (comment != null) {
                                changeMode(Mode.Edit(comment))
                            }
                        }
                    }
                }
            }
            .launchIn(viewModelScope)

        // Runs independently of the comments loading. The post is stored even when it is null, and
        // a CardView event is tracked only for Thread content.
        viewModelScope.launch {
            loadPost(launchMode.storyId, launchMode.postId)
                .let {
                    post.value = it

                    it?.post?.let { post ->
                        if (post.content is PostTableContent.Thread) {
                            Analytics.trackEvent(CardView(post))
                        }
                    }
                }
        }
    }

    private fun MutableStateFlow<List<Comment>?>.add(comment: Comment) {
        // A null list counts as empty. sortComments puts top-level comments in id order, each
        // followed by its direct replies in id order. For example, ids 5 (parent 2), 2, 3 and 4
        // (parent 2) become 2, 4, 5, 3. Comments whose parent is not a top-level comment in the
        // list do not appear in the result.
        value = (value ?: listOf()).plus(comment).sortComments()
    }

    /**
     * Replaces every element that matches the condition. If nothing matches, nothing is inserted
     * and the list is only re-sorted.
     */
    private fun MutableStateFlow<List<Comment>?>.update(comment: Comment, condition: (Comment) -> Boolean) {
        value = (value ?: listOf()).map {
            if (condition(it)) {
                comment
            } else {
                it
            }
        }.sortComments()
    }

    private suspend fun loadComments() {
        // A failure is only printed, and _comments keeps its previous value.
        loadComments(launchMode.storyId, launchMode.postId)
            .onFailure { it.printStackTrace() }
            .getOrNull()
            ?.let { comments -> _comments.value = comments.sortComments() }
    }

    // Top-level comments, each followed by its replies
    private fun List<Comment>.sortComments(): List<Comment> =
        asSequence()
            .filter { it.parentId == null }
            .map { it to this.filter { comment -> comment.parentId == it.id }.sortedBy { comment -> comment.id } }
            .sortedBy { it.first.id }
            .flatMap { listOf(it.first) + it.second }
            .toList()

    fun changeMode(mode: Mode) {
        _mode.value = mode
    }

    /**
     * Passes the number of direct replies to deleteComment, or 0 when no list is loaded. On
     * success only the comment itself is filtered out. Its replies then have a parent that is no
     * longer top-level, so sortComments drops them from the list as well.
     */
    fun delete(comment: Comment) = viewModelScope.launch {
        _comments.value
            ?.count { it.parentId == comment.id }
            .let { repliesCount ->
                deleteComment(
                    comment.storyId,
                    comment.itemId,
                    comment.id,
                    repliesCount ?: 0
                )
            }
            .onSuccess { _comments.value = _comments.value?.filter { it.id != comment.id }?.sortComments() }
            .onFailure { _errors.tryEmit(UIError("Failed to delete comment, reason: ${it.message}")).let { success -> Log.d("PostComments", "error: $success", it) } }
    }

    /**
     * A one-time snapshot of the sorted list without permissions, not a flow.
     */
    val commentsList get() = _comments.value

    /**
     * Drafts are keyed by postId alone, so every launch mode for the same post shares one draft.
     */
    fun getDraft() = getCommentDraft(launchMode.postId)

    fun like(comment: Comment) = viewModelScope.launch {
        // The result is destructured into the new like count and liked flag. All other fields come
        // from the caller's instance of the comment, not from the current list.
        likeComment(comment.storyId, comment.itemId, comment.id)
            .onSuccess { (likeCount, liked) ->
                val newComment = comment.copy(likes = likeCount, liked = liked)

                _comments.update(newComment) { it.id == newComment.id }
            }
            .onFailure { it.printStackTrace() }
    }

    fun saveDraft(comment: String) {
        saveCommentDraft(launchMode.postId, comment)
    }

    fun post(comment: String) = viewModelScope.launch {
        // The mode is read when the coroutine starts. In Reply mode, replying to a reply attaches
        // the new comment to that reply's parent, which keeps nesting at one level. For example,
        // replying to comment 7 with parent 3 posts with parentId 3.
        when (val currentMode = mode.value) {
            is Mode.Reply -> {
                (currentMode.comment.parentId ?: currentMode.comment.id)
                    .let { parentId ->
                        postComment(launchMode.storyId, launchMode.postId, parentId, comment)
                            .onSuccess {
                                // The new comment is inserted into the local list at its sorted
                                // position, and the screen switches to showing it.
                                _comments.add(it)
                                _mode.value = Mode.ShowComment(it)
                            }
                            .onFailure {
                                _errors.tryEmit(UIError("Failed to reply to comment, reason: ${it.message}"))
                                Log.d("PostComments", "error", it)
                            }
                    }
            }
            is Mode.Edit -> {
                // Edits always target the launch post's ids, even if the edited comment's storyId
                // or itemId differ.
                updateComment(launchMode.storyId, launchMode.postId, currentMode.comment.id, comment)
                    .map { success ->
                        if (success) {
                            // If the server reports false, or the text is unchanged, the original
                            // comment is kept. Otherwise a local copy gets the new content and a
                            // contentUpdatedAt set from the device clock.
                            currentMode.comment.let {
                                if (it.content == comment) {
                                    currentMode.comment
                                } else {
                                    it.copy(
                                        content = comment,
                                        contentUpdatedAt = Date()
                                    )
                                }
                            }
                        } else {
                            currentMode.comment
                        }
                    }
                    .onSuccess {
                        // Matches by the original comment's id, so the edited copy replaces it in
                        // place.
                        _comments.update(it) { existing -> existing.id == currentMode.comment.id }
                        _mode.value = Mode.ShowComment(it)
                    }
                    .onFailure {
                        _errors.tryEmit(UIError("Failed to edit comment, reason: ${it.message}"))
                        Log.d("PostComments", "error", it)
                    }
            }
            else -> {
                // Covers None, AddComment and ShowComment. A null parent makes the new comment
                // top-level.
                postComment(launchMode.storyId, launchMode.postId, null, comment)
                    .onSuccess {
                        _comments.add(it)
                        _mode.value = Mode.ShowComment(it)
                    }
                    .onFailure {
                        _errors.tryEmit(UIError("Failed to send comment, reason: ${it.message}"))
                        Log.d("PostComments", "error", it)
                    }
            }
        }
    }

}
