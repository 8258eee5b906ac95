package io.brasarel.app.v2.presentation.ui.main.me.profile

import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.map
import io.brasarel.app.v2.entities.User
import io.brasarel.app.v2.entities.toUser
import io.brasarel.app.v2.presentation.ui.main.me.profile.models.DateRange
import io.brasarel.base.arch.BaseViewModel
import io.brasarel.base.prefs.PrefsManager
import io.brasarel.core.domain.enums.PostPublishStatus
import io.brasarel.core.domain.enums.PostType
import io.brasarel.sdk.AppEvents
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.api.posts.PostsRemote
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity
import io.brasarel.sdk.data.repo.UserRepository
import io.brasarel.sdk.data.session.SessionStore
import io.brasarel.sdk.data.usecases.comments.DeleteComment
import io.brasarel.sdk.data.usecases.comments.LikeComment
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * A user's profile and posts: [profileUserId] names the user, or is [ME] for the signed-in user. The posts are paged
 * from the server by the three filters; the date range and the post types start from the prefs and are kept there
 * when they change.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ProfileViewModel(
    private val profileUserId: Long,
    private val users: UserRepository,
    private val session: SessionStore,
    private val prefs: PrefsManager,
    private val postsRemote: PostsRemote,
    private val likeComment: LikeComment,
    private val deleteComment: DeleteComment,
) : BaseViewModel<ProfileEvent>() {

    /** How far the loading of the posts' first page got. */
    enum class LoadStatus { Loading, Loaded, Empty, Failed }

    val publishStatusFilter = MutableStateFlow(PostPublishStatus.Published)
    val dateRangeFilter = MutableStateFlow(DateRange.findByValue(prefs.prefs.getString(DATE_RANGE, null)))
    val postTypesFilter = MutableStateFlow(
        prefs.prefs.getStringSet(POST_TYPES, emptySet())!!.mapNotNull { type -> PostType.values().firstOrNull { it.rawValue == type } }
    )

    /** The active channel as the app shows it: the chosen one, or while none is, the user's first. */
    val channelId: Flow<Long> = combine(session.activeChannelFlow, session.channels) { _, _ -> session.activeChannel }
        .filter { it > 0 }.distinctUntilChanged()

    val currentUser: Flow<User?> = session.userState.map { it?.user?.toUser() }

    /** Whether this is the signed-in user's own profile. */
    val isOwn: Boolean get() = profileUserId == ME || profileUserId == Brasarel.getMe()?.id

    private val userId: Long get() = if (profileUserId == ME) Brasarel.getMe()?.id ?: ME else profileUserId

    /** The profile as the server has it, loaded again whenever the signed-in user changes (as a profile edit does). */
    val user: Flow<User> = session.userState.flatMapLatest {
        flow { runCatching { users.user(userId) }.onSuccess { emit(it.toUser()) } }
    }

    private val loadStatus = MutableStateFlow(LoadStatus.Loading)
    val postLoadStatus: StateFlow<LoadStatus> = loadStatus

    /** The translations asked for here, by post id, shown over the posts as loaded. */
    private val translations = MutableStateFlow<Map<Long, TranslationEntity>>(emptyMap())

    private var source: PagingSource<Int, Any>? = null

    val posts: Flow<PagingData<Any>> = combine(channelId, publishStatusFilter, dateRangeFilter, postTypesFilter) { channel, status, range, types ->
        Query(channel, status, range, types)
    }.flatMapLatest { query ->
        Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)) { PostsSource(query).also { source = it } }.flow
    }.cachedIn(viewModelScope).combine(translations) { data, translated ->
        data.map { item -> if (item is PostEntity) item.copy(translation = translated[item.post.id] ?: item.translation) else item }
    }

    init {
        dateRangeFilter.drop(1).onEach { range -> prefs.prefs.edit { putString(DATE_RANGE, range.value) } }.launchIn(viewModelScope)
        postTypesFilter.drop(1).onEach { types -> prefs.prefs.edit { putStringSet(POST_TYPES, types.map { it.rawValue }.toSet()) } }
            .launchIn(viewModelScope)
        // The posts load again when the content changes on the server (a post published or edited) after this started.
        val started = System.currentTimeMillis()
        Brasarel.events.events.filter { it is AppEvents.Event.RefreshEvent && it.time >= started }.onEach { source?.invalidate() }
            .launchIn(viewModelScope)
    }

    private data class Query(val channelId: Long, val status: PostPublishStatus, val range: DateRange, val types: List<PostType>)

    /** The user's posts of [query], a server page at a time, keyed by offset. */
    private inner class PostsSource(private val query: Query) : PagingSource<Int, Any>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
            val offset = params.key ?: 0
            if (offset == 0) loadStatus.value = LoadStatus.Loading
            return runCatching {
                users.posts(userId, query.channelId, query.status.rawValue, query.range.value,
                    query.types.takeIf { it.isNotEmpty() }?.joinToString(",") { it.rawValue }, offset)
            }.fold({ page ->
                if (offset == 0) loadStatus.value = if (page.isEmpty()) LoadStatus.Empty else LoadStatus.Loaded
                LoadResult.Page(page, null, if (page.isEmpty()) null else offset + page.size)
            }, { error ->
                if (offset == 0) loadStatus.value = LoadStatus.Failed
                LoadResult.Error(error)
            })
        }

        override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null
    }

    /** Shows the post in the device's language, or again as written when it is shown translated. */
    fun translate(post: PostTable) {
        if (translations.value.containsKey(post.id)) {
            translations.value = translations.value - post.id
            return
        }
        viewModelScope.launch {
            postsRemote.translate(post.story.id, post.id, Locale.getDefault().language)
                .onSuccess { translations.value = translations.value + (post.id to it) }
        }
    }

    fun postReaction(storyId: Long, postId: Long, reaction: ReactionsTable.Reaction) = reload { postsRemote.react(storyId, postId, reaction) }

    fun likeComment(storyId: Long, postId: Long, commentId: Long) = reload { likeComment.invoke(storyId, postId, commentId) }

    fun deleteComment(storyId: Long, postId: Long, commentId: Long) = reload { deleteComment.invoke(storyId, postId, commentId, 0) }

    /** Runs the server call, then loads the posts again to show its result. */
    private fun reload(call: suspend () -> Result<*>) = viewModelScope.launch {
        call().onSuccess { source?.invalidate() }
    }

    companion object {
        /** The signed-in user's own profile. */
        const val ME = -1L
        const val PAGE_SIZE = 10
        private const val DATE_RANGE = "profile.filter.date_range"
        private const val POST_TYPES = "profile.filter.post_types"
    }
}
