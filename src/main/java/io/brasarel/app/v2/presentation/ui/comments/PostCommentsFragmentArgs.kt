package io.brasarel.app.v2.presentation.ui.comments

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the comments screen: the post, whether to show its header row, and what to do at the start. */
data class PostCommentsFragmentArgs(
    val storyId: Long,
    val postId: Long,
    val showHeader: Boolean = true,
    val mode: String = "none",
    val commentId: Long = -1L
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostCommentsFragmentArgs = PostCommentsFragmentArgs(
            bundle.getLong("story_id"),
            bundle.getLong("post_id"),
            bundle.getBoolean("show_header", true),
            bundle.getString("mode") ?: "none",
            bundle.getLong("comment_id", -1L)
        )
    }
}
