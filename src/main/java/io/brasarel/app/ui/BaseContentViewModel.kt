package io.brasarel.app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brasarel.reactions.Emoji
import io.brasarel.app.utils.result
import io.brasarel.sdk.data.api.posts.PostsRemote
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.data.usecases.comments.LikeComment
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** A view model of a content screen, with the SDK's content repository and what a story's cards send. */
abstract class BaseContentViewModel : ViewModel(), KoinComponent {
    protected val repo: ContentRepository by inject()
    private val db: AppDatabase by inject()
    private val remote: PostsRemote by inject()
    private val likeComment: LikeComment by inject()

    /** Sends [reaction] for the post; the counts the server answers replace the stored ones that [reactions] shows. */
    fun react(post: PostTable, reactions: ReactionsTable.Reactions?, reaction: Emoji) = viewModelScope.launch {
        remote.react(post.story.id, post.id, reaction.result).onSuccess { db.feedDao().saveReactions(listOf(it)) }
    }

    /** Translates the post into the device's language, or switches between its stored translation and the original. */
    fun translate(post: PostTable) = viewModelScope.launch { translatePost(db, remote, post) }

    /** Likes the comment or takes the like back; the stored post shows the comment's new count. */
    fun likeComment(storyId: Long, postId: Long, commentId: Long) = viewModelScope.launch {
        likeComment.invoke(storyId, postId, commentId).onSuccess { (count, liked) ->
            val stored = db.storiesDao().getPost(postId)?.post ?: return@onSuccess
            val post = stored.copy(comments = stored.comments.map { if (it.id == commentId) it.copy(likeCount = count, isLiked = liked) else it })
            withContext(Dispatchers.IO) { db.storiesDao().savePosts(listOf(post)) }
        }
    }
}

/**
 * Translates the post into the device's language, or switches between its stored translation and the original. The
 * translations are stored by post id, whichever list (the feed or a story) holds the post.
 */
internal suspend fun translatePost(db: AppDatabase, remote: PostsRemote, post: PostTable) {
    val stored = db.allPostsDao().getPost(post.id)?.translation
    if (stored != null) {
        db.feedDao().saveTranslations(listOf(stored.copy(show = !stored.show)))
    } else {
        remote.translate(post.story.id, post.id, Locale.getDefault().language)
            .onSuccess { db.feedDao().saveTranslations(listOf(it)) }
    }
}
