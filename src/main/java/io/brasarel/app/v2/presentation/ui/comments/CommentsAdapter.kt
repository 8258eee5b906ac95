/*
 * Holds a post's comment rows as pairs of the viewer's permissions and the comment, and hands each
 * pair with one shared signed-in flag to a CommentViewHolder. Taps on a row leave through the
 * single onClick callback as Click values.
 */
package io.brasarel.app.v2.presentation.ui.comments

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.databinding.LiCommentBinding
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.entity.Comment

/** The rows of a post's comments, each with the permissions it was loaded with. */
class CommentsAdapter(private val onClick: (Click) -> Unit) : RecyclerView.Adapter<CommentViewHolder>() {

    /** What the user asked for on a row or on the post header. */
    sealed class Click {
        data class Like(val comment: Comment) : Click()
        data class Reply(val comment: Comment) : Click()
        data class Delete(val comment: Comment) : Click()
        data class Edit(val comment: Comment) : Click()
        data class Report(val comment: Comment) : Click()
        data class PostDetails(val post: PostEntity?) : Click()
    }

    private var items: List<Pair<UserPermissions, Comment>> = emptyList()
    private var signedIn = false

    /**
     * Only stores the flag: rows already on screen keep the old value until they are bound again,
     * so set it before submitData or follow it with a redraw.
     */
    fun setSignedIn(signedIn: Boolean) {
        this.signedIn = signedIn
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitData(items: List<Pair<UserPermissions, Comment>>) {
        this.items = items
        // The whole list is swapped at once, so every row is redrawn; no change per item is worked
        // out.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder =
        CommentViewHolder(LiCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false), onClick)

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val (permissions, comment) = items[position]
        holder.bind(permissions, comment, signedIn)
    }
}
