package io.brasarel.app.v2.presentation.ui.previews.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.api.posts.PostsRemote
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.domain.entity.RichText
import io.brasarel.sdk.domain.usecases.details.LoadRichText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The post [postId] of the story [storyId] that a detail screen shows, as the database holds it. */
class PostDetailsViewModel(
    val storyId: Long,
    val postId: Long,
    private val db: AppDatabase,
    private val remote: PostsRemote,
    private val loadRichText: LoadRichText
) : ViewModel() {

    init {
        // A post that no list stored (a link from outside) is fetched and kept with its story's posts.
        viewModelScope.launch(Dispatchers.IO) {
            if (db.allPostsDao().getPost(postId) == null) remote.getPost(storyId, postId).onSuccess {
                db.storiesDao().saveStoryItems(listOf(it.post), listOfNotNull(it.reactions))
            }
        }
    }

    /** The post, from the active channel's feed or from its story's posts. */
    val post: StateFlow<PostTable?> = flow {
        db.feedDao().getPosts(Brasarel.activeChannel)
            .combine(db.storiesDao().observePosts(storyId)) { feed, story -> feed + story }
            .collect(PostFilterCollector(this, this@PostDetailsViewModel))
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Whether the post shows its comments, and how many it has. */
    val comments: Flow<Pair<Boolean, Int>> = flow { post.filterNotNull().collect(PostOptionsCollector<Unit>(this)) }

    val reactions: Flow<ReactionsTable?> = db.allPostsDao().observePost(postId).map { it?.reactions }

    /** Gives the post a like, or takes back the user's own reaction, and stores the counts that the server answers. */
    fun react(own: ReactionsTable.Reaction?) {
        viewModelScope.launch {
            remote.react(storyId, postId, own ?: ReactionsTable.Reaction.Like).onSuccess { db.feedDao().saveReactions(listOf(it)) }
        }
    }

    /** The blocks of a rich-text post, once loaded. */
    val richText = MutableStateFlow<Result<RichText>?>(null)

    fun loadRichText() {
        viewModelScope.launch { richText.value = loadRichText(storyId, postId) }
    }
}
