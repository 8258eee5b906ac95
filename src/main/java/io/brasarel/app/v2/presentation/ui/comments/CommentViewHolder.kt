/*
 * Binds one comment row held in a swipe-reveal layout. The front shows the avatar, text, posted
 * time, like count and the like and reply controls, and swiping reveals the reply, edit and delete
 * actions. Which controls and menu items appear depends on sign-in state, on whether
 * permissions.userId matches the author id, and on the admin flag. A tap on the avatar navigates
 * to the author's profile, and every other action is sent to the adapter as a
 * CommentsAdapter.Click event. The swipe listener is set once in init and stops the long-press
 * popup while the row is swiped open.
 */
package io.brasarel.app.v2.presentation.ui.comments

import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import io.kit.base.LinkUtil
import io.kit.base.glide.loadCircleAvatar
import io.brasarel.app.R
import io.brasarel.app.databinding.LiCommentBinding
import io.brasarel.app.utils.DateFormatter
import io.brasarel.app.utils.android.getDpI
import io.brasarel.base.views.SwipeRevealLayout
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.data.entity.Comment

class CommentViewHolder(
    val binding: LiCommentBinding,
    private val onClick: (CommentsAdapter.Click) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // While the row is open or sliding, long clicks are turned off on both the row and the
        // text, so a swipe cannot also open the popup menu.
        binding.root.setSwipeListener(object : SwipeRevealLayout.SimpleSwipeListener() {
            override fun onClosed(view: SwipeRevealLayout?) {
                binding.root.isLongClickable = true
                binding.content.text.isLongClickable = true
            }

            override fun onOpened(view: SwipeRevealLayout?) {
                binding.root.isLongClickable = false
                binding.content.text.isLongClickable = false
            }

            override fun onSlide(view: SwipeRevealLayout?, slideOffset: Float) {
                // Offsets below 0.01 count as closed: at 0.005 a long press still works, while at
                // 0.3 long clicks are disabled and any pending press is cancelled.
                binding.root.isLongClickable = slideOffset < 0.01f
                binding.content.text.isLongClickable = slideOffset < 0.01f
                if (slideOffset >= 0.01f) {
                    binding.root.cancelLongPress()
                    binding.content.text.cancelLongPress()
                }
            }
        })
    }

    fun bind(permissions: UserPermissions, comment: Comment, signedIn: Boolean) {
        binding.content.avatar.loadCircleAvatar(comment.author.name, comment.author.avatar, true)
        binding.content.avatar.setOnClickListener {
            itemView.findNavController().navigate(Deeplinks.Users.Profile(comment.author.id))
        }
        binding.content.text.text = comment.formatMessage2(itemView.context)
        LinkUtil.applyAll(binding.content.text)
        binding.content.text.isLongClickable = true
        // A long press on the text is routed to the row, so it opens the same popup as a long
        // press elsewhere on the row.
        binding.content.text.setOnLongClickListener { itemView.performLongClick() }

        binding.content.like.setImageResource(
            if (comment.liked) R.drawable.ic_comment_thumb_up_checked else R.drawable.ic_comment_thumb_up_unchecked
        )
        binding.content.posted.text = DateFormatter.formatCommentTime(itemView.context, comment.createdAt)
        // getQuantityString picks the plural form from the like count and also inserts that count
        // as the format argument.
        binding.content.likes.text =
            itemView.context.resources.getQuantityString(R.plurals.comments_likes, comment.likes, comment.likes)
        // Replies, which have a non-null parentId, get a 34 dp left indent; top-level comments get
        // none, and the other paddings keep their values.
        binding.content.root.setPadding(
            if (comment.parentId == null) 0.getDpI() else 34.getDpI(),
            binding.content.root.paddingTop,
            binding.content.root.paddingRight,
            binding.content.root.paddingBottom
        )

        binding.content.like.setOnClickListener { onClick(CommentsAdapter.Click.Like(comment)) }
        binding.content.like.isEnabled = signedIn
        binding.content.like.visibility = if (signedIn) View.VISIBLE else View.GONE
        binding.content.reply.setOnClickListener { onClick(CommentsAdapter.Click.Reply(comment)) }
        binding.content.reply.isEnabled = signedIn
        binding.content.reply.visibility = if (signedIn) View.VISIBLE else View.GONE
        // Edit is shown only to the signed-in author, while delete is shown to the signed-in
        // author and to signed-in admins.
        binding.actions.actionEdit.visibility = if (permissions.userId == comment.author.id && signedIn) View.VISIBLE else View.GONE
        binding.actions.actionDelete.visibility = if ((permissions.userId == comment.author.id
                    || permissions.isAdmin) && signedIn
        ) View.VISIBLE else View.GONE
        binding.actions.actionReply.visibility = if (signedIn) View.VISIBLE else View.GONE
        binding.actions.actionReply.setOnClickListener {
            // Each revealed action first closes the swipe layout and then emits its event.
            binding.root.close(true)
            onClick(CommentsAdapter.Click.Reply(comment))
        }
        binding.actions.actionEdit.setOnClickListener {
            binding.root.close(true)
            onClick(CommentsAdapter.Click.Edit(comment))
        }
        binding.actions.actionDelete.setOnClickListener {
            binding.root.close(true)
            onClick(CommentsAdapter.Click.Delete(comment))
        }

        // A fresh popup anchored to the like button is built on every bind. Its item ids reuse the
        // string resource ids, which the click handler below matches against.
        val popup = PopupMenu(itemView.context, binding.content.like)
        if (signedIn) {
            popup.menu.add(
                Menu.NONE, R.string.comments_popup_reply,
                Menu.NONE, R.string.comments_popup_reply
            )
        }
        if (permissions.userId == comment.author.id && signedIn) {
            popup.menu.add(
                Menu.NONE, R.string.comments_popup_edit,
                Menu.NONE, R.string.comments_popup_edit
            )
        }
        if ((permissions.userId == comment.author.id || permissions.isAdmin) && signedIn) {
            popup.menu.add(
                Menu.NONE, R.string.comments_popup_delete,
                Menu.NONE, R.string.comments_popup_delete
            )
        }
        // Report is added whatever the sign-in state, so this popup always has at least one item.
        popup.menu.add(
            Menu.NONE, R.string.comments_popup_report,
            Menu.NONE, R.string.comments_popup_report
        )
        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.string.comments_popup_reply -> onClick(CommentsAdapter.Click.Reply(comment))
                R.string.comments_popup_edit -> onClick(CommentsAdapter.Click.Edit(comment))
                R.string.comments_popup_delete -> onClick(CommentsAdapter.Click.Delete(comment))
                R.string.comments_popup_report -> onClick(CommentsAdapter.Click.Report(comment))
            }
            true
        }

        // Returning true consumes the long press after showing the popup.
        binding.root.setOnLongClickListener {
            popup.show()
            true
        }

        // A second popup, anchored to the edit icon, lists edit and delete only for the signed-in
        // author.
        val editPopup = PopupMenu(itemView.context, binding.content.edit)
        if (permissions.userId == comment.author.id && signedIn) {
            editPopup.menu.add(
                Menu.NONE, R.string.comments_edit_option_edit,
                Menu.NONE, R.string.comments_edit_option_edit
            )
        }
        if (permissions.userId == comment.author.id && signedIn) {
            editPopup.menu.add(
                Menu.NONE, R.string.comments_edit_option_delete,
                Menu.NONE, R.string.comments_edit_option_delete
            )
        }
        editPopup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.string.comments_edit_option_edit -> onClick(CommentsAdapter.Click.Edit(comment))
                R.string.comments_edit_option_delete -> onClick(CommentsAdapter.Click.Delete(comment))
            }
            true
        }
        binding.content.edit.setOnClickListener {
            editPopup.show()
        }
        // This check uses authorship alone and does not look at the signed-in flag.
        binding.content.edit.visibility = if (permissions.userId == comment.author.id) View.VISIBLE else View.GONE
    }
}
