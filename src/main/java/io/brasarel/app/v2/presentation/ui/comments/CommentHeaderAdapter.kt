/*
 * Single-row RecyclerView adapter for the header above a comment list. Assigning a different post
 * rebuilds that row. Each holder it creates shares the same click callback, and binding always
 * reads the current post.
 */
package io.brasarel.app.v2.presentation.ui.comments

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.databinding.LiCommentHeaderBinding
import io.brasarel.sdk.data.db.dto.PostEntity
import kotlin.properties.Delegates

@SuppressLint("NotifyDataSetChanged")
class CommentHeaderAdapter(private val onClick: (CommentsAdapter.Click.PostDetails) -> Unit): RecyclerView.Adapter<CommentHeaderViewHolder>() {

    /**
     * The count stays 1 even while post is null, because the holder then hides its content instead
     * of the row disappearing.
     */
    private var size: Int = 1
    override fun getItemCount(): Int = size

    override fun onBindViewHolder(holder: CommentHeaderViewHolder, position: Int) {
        holder.bind(post)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentHeaderViewHolder =
        CommentHeaderViewHolder(
            LiCommentHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClick
        )

    var post: PostEntity? by Delegates.observable(null) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            // Equal assignments, judged by PostEntity equality, skip the full rebind.
            notifyDataSetChanged()
        }
    }
}
