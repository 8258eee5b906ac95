package io.brasarel.app.ui.main.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.room.withTransaction
import io.brasarel.app.commercial.AdUnit
import io.brasarel.app.ui.translatePost
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.api.ChatPromotionApi
import io.brasarel.sdk.data.api.posts.PostsRemote
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.db.dto.FeedSectionDto
import io.brasarel.sdk.data.db.tables.ChatTable
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.session.SessionStore
import io.brasarel.sdk.data.usecases.comments.LikeComment
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The active channel's composed feed: its first page (and the chats it promotes) loaded from the server into the
 * database, then paged from the database, with [FeedRemoteMediator] appending the next pages; and what the cards send
 * (reactions, translations, comment likes), kept in the stored posts.
 */
class FeedViewModel : ViewModel(), KoinComponent {

    sealed class State {
        object Loading : State()
        data class Success(val empty: Boolean) : State()
        data class Error(val reason: Throwable) : State()
    }

    private val db by inject<AppDatabase>()
    private val remote by inject<PostsRemote>()
    private val likeComment by inject<LikeComment>()
    private val promotion by inject<ChatPromotionApi>()

    private val session by inject<SessionStore>()

    /** The active channel, read anew on each use, so the feed follows a channel switch. */
    val channelId: Long get() = Brasarel.activeChannel

    val state = MutableStateFlow<State>(State.Loading)

    /** The active channel's sections, with the ads placed among them; a channel switch starts them over. */
    val news: Flow<PagingData<Any>> = session.activeChannelFlow.map { channelId }.distinctUntilChanged().flatMapLatest { channelId ->
        refresh().join()
        Pager(PagingConfig(PAGE_SIZE, prefetchDistance = 3, enablePlaceholders = false), remoteMediator = FeedRemoteMediator(channelId)) {
            db.feedDao().getComposedFeed(channelId)
        }.flow
    }.map { data -> data.insertSeparators<FeedSectionDto, Any> { _, next -> next?.let { adBefore(it.item.position) } } }
        .cachedIn(viewModelScope)

    /**
     * The ad shown before the section at [position] of the feed: the section at position k sits at list position k
     * plus the ads before it, so Banner1 comes at list position 2, Banner2 at 7 and BannerFeed at 14 and every
     * seventh after, where the main screen preloads them and each BannerFeed preloads the next.
     */
    private fun adBefore(position: Int): AdUnit? = when {
        position == 2 -> AdUnit.Banner1
        position == 6 -> AdUnit.Banner2
        position >= 12 && position % 6 == 0 -> AdUnit.BannerFeed
        else -> null
    }

    /** Loads the feed's first page again in place of the stored sections. */
    fun refresh(): Job = viewModelScope.launch {
        state.value = State.Loading
        val channel = channelId
        state.value = remote.getComposedFeed(channel, 0).fold({ page ->
            val chats = if (page.items.any { it.chats != null }) promotedChats(channel) else emptyList()
            db.withTransaction {
                db.feedDao().clearFeedItems()
                db.feedDao().insertComposedFeed(channel, page)
                db.feedDao().saveAppChats(chats)
            }
            State.Success(page.items.isEmpty())
        }, { State.Error(it) })
    }

    /** The channel's public chats that the user has not joined, which the feed's chats section shows. */
    private suspend fun promotedChats(channelId: Long): List<ChatTable> =
        runCatching { promotion.getPublicChats(channelId) }.getOrNull()?.chats.orEmpty().map {
            ChatTable(it.id, channelId, it.name, null, ChatTable.Type.Group, ChatTable.AccessType.valueOf(it.type), null,
                Date(), Date(), false, it.thumb?.url, 0, null)
        }

    fun react(post: PostTable, reaction: ReactionsTable.Reaction) = viewModelScope.launch {
        remote.react(post.story.id, post.id, reaction).onSuccess { db.feedDao().saveReactions(listOf(it)) }
    }

    /** Translates the post into the device's language, or switches between its stored translation and the original. */
    fun translate(post: PostTable) = viewModelScope.launch { translatePost(db, remote, post) }

    fun likeComment(post: PostTable, comment: PostTable.PostComment) = viewModelScope.launch {
        likeComment(post.story.id, post.id, comment.id).onSuccess { (count, liked) ->
            val stored = db.feedDao().getPost(post.id)?.post ?: return@onSuccess
            db.feedDao().savePosts(listOf(stored.copy(comments = stored.comments.map {
                if (it.id == comment.id) it.copy(likeCount = count, isLiked = liked) else it
            })))
        }
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
