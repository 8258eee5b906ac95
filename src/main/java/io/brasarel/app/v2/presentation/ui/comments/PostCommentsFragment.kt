/*
 * Shows a post's comments in a list, optionally under a post header, with an input bar for
 * writing, replying to or editing comments. Clicks from both adapters go to one handler, which
 * either calls the view model directly or switches its mode. The view model's flows (comments,
 * post, mode, errors, user state) are collected in onViewCreated to update the views. Each mode
 * change sets the banner above the input, focus, the keyboard and a delayed scroll. Unsent text is
 * saved as a draft on pause and put back into the input on start.
 */
package io.brasarel.app.v2.presentation.ui.comments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.snackbar.Snackbar

import io.brasarel.app.Navigator
import io.brasarel.app.R
import io.brasarel.app.databinding.FragmentComments2Binding
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.app.v2.signup.popups.SignUpDialog
import io.brasarel.base.ui.launchWhenResumed
import io.brasarel.base.ui.launchWhenStarted
import io.brasarel.base.utils.launch
import io.brasarel.config.Configuration
import io.brasarel.core.config.AppConfiguration
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.entity.Comment

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PostCommentsFragment : Fragment(R.layout.fragment_comments_2) {
    private val config by inject<Configuration>()
    private val args by navArgs<PostCommentsFragmentArgs>()
    /**
     * Computed once, on first use, from the navigation arguments, then passed to the view model
     * factory through parametersOf, so the view model is built with this launch mode.
     */
    private val mode by lazy {
        PostCommentsLaunchMode.from(args)
    }

    private val binding by viewBinding(FragmentComments2Binding::bind)
    private val viewModel by viewModel<PostCommentsViewModel> { parametersOf(mode) }

    /**
     * Both adapters share onCommentClick, so a click in the header and a click in a list row take
     * the same path.
     */
    private val adapter = CommentsAdapter(::onCommentClick)
    private val headerAdapter = CommentHeaderAdapter(::onCommentClick)
    /**
     * Read again on each access; it is null when the recycler's layout manager is not a
     * LinearLayoutManager, and then postScroll does nothing.
     */
    private val lm get() = binding.recycler.layoutManager as? LinearLayoutManager


    /** The function to handle a [CommentsAdapter.Click] action applied to a [Comment].
     *
     * Note that this function is used to handle both:
     * - [CommentsAdapter]: the adapter responsible for rendering the comments list
     * - [CommentHeaderAdapter]: the adapter responsible for rendering the post header
     */
    private fun onCommentClick(click: CommentsAdapter.Click) {
        // Like and Delete act on the view model (Delete after a confirmation dialog), Reply and
        // Edit only change the mode, and Report navigates only when abuse reports are enabled;
        // otherwise the click is ignored.
        when (click) {
            is CommentsAdapter.Click.Like -> onCommentLike(click.comment)
            is CommentsAdapter.Click.Reply -> onCommentReply(click.comment)
            is CommentsAdapter.Click.Delete -> onCommentDelete(click.comment)
            is CommentsAdapter.Click.Edit -> onCommentEdit(click.comment)
            is CommentsAdapter.Click.Report -> if (config.abuseReports.isEnabled()) findNavController().navigate(
                Deeplinks.AbuseReports.ReportOnComment(click.comment.id)
            )
            is CommentsAdapter.Click.PostDetails -> {
                // The destination follows the content type of the clicked post, but every branch
                // builds it from args.storyId and args.postId, not from ids on the clicked post.
                val deeplink = when (click.post?.post?.content) {
                    is PostTableContent.Article -> Deeplinks.Posts.Article(args.storyId, args.postId)
                    is PostTableContent.Audio -> Deeplinks.Posts.Audio(args.storyId, args.postId)
                    is PostTableContent.Gallery -> Deeplinks.Posts.Gallery(args.storyId, args.postId)
                    is PostTableContent.Pdf -> Deeplinks.Posts.Pdf(args.storyId, args.postId)
                    is PostTableContent.RichTextPost -> Deeplinks.Posts.RichText(args.storyId, args.postId)
                    is PostTableContent.Social -> Deeplinks.Posts.Social(args.storyId, args.postId)
                    is PostTableContent.Text -> Deeplinks.Posts.Editorial(args.storyId, args.postId)
                    is PostTableContent.Thread -> Deeplinks.Posts.ThreadDetails(
                        Brasarel.activeChannel, args.storyId, args.postId
                    )

                    is PostTableContent.Video -> Deeplinks.Posts.Video(args.storyId, args.postId)
                    // Reached when the click carries no post or the post has no content, because
                    // of the safe calls above; it falls back to the generic open link in the
                    // active channel.
                    null -> Deeplinks.Posts.Open(
                        Brasarel.activeChannel,
                        args.storyId,
                        args.postId
                    )
                }

                findNavController().navigate(deeplink)
            }
        }
    }

    private fun onCommentDelete(comment: Comment) {
        // The comment is deleted only from the positive button; Cancel and dismissing the dialog
        // leave it in place.
        AlertDialog.Builder(requireContext()).setTitle(R.string.dialog_confirm_title)
            .setNegativeButton(R.string.action_cancel) { dialog, _ -> dialog.cancel() }
            .setPositiveButton(R.string.action_yes) { dialog, _ ->
                viewModel.delete(comment)
                dialog.cancel()
            }.show()
    }

    private fun onCommentEdit(comment: Comment) {
        viewModel.changeMode(PostCommentsViewModel.Mode.Edit(comment))
    }

    private fun onCommentLike(comment: Comment) = viewModel.like(comment)
    /**
     * Only switches the mode; the reply itself is sent later from the send button.
     */
    private fun onCommentReply(comment: Comment) {
        viewModel.changeMode(PostCommentsViewModel.Mode.Reply(comment))
    }

    /**
     * Mode None and ShowComment hide the banner, while Edit and Reply show it with the target
     * comment's text; each targeted mode scrolls only when the comment is in the current list
     * (indexOfFirst gives -1 otherwise).
     */
    private fun onEditModeChanged(newMode: PostCommentsViewModel.Mode) {
        if (newMode == PostCommentsViewModel.Mode.None) {
            binding.modeLayout.isVisible = false
        } else if (newMode is PostCommentsViewModel.Mode.Edit) {
            binding.modeLayout.isVisible = true
            binding.modeIcon.setImageResource(R.drawable.ic_comment_edit)
            binding.modeTitle.text = newMode.comment.formatMessage()
            // The input is prefilled with the comment's existing text, and the cursor is placed at
            // its end, so the user edits the original rather than starting from empty.
            binding.commentInput.setText(newMode.comment.content)
            binding.commentInput.setSelection(newMode.comment.content.length)
            binding.commentInput.requestFocus()
            showKeyboard()
            viewModel.commentsList?.indexOfFirst { it.id == newMode.comment.id }?.takeIf { it >= 0 }
                ?.let { postScroll(it) }
        } else if (newMode is PostCommentsViewModel.Mode.Reply) {
            binding.modeLayout.isVisible = true
            binding.modeIcon.setImageResource(R.drawable.ic_comment_reply)
            binding.modeTitle.text = newMode.comment.formatMessage()

            showKeyboard()

            // For a reply the input text is left as it is, and this extra focus request runs only
            // when the target comment is found in the list.
            viewModel.commentsList?.indexOfFirst { it.id == newMode.comment.id }?.takeIf { it >= 0 }?.let {
                postScroll(it)
                binding.commentInput.requestFocus()
            }


        } else if (newMode is PostCommentsViewModel.Mode.ShowComment) {
            binding.modeLayout.isVisible = false
            viewModel.commentsList?.indexOfFirst { it.id == newMode.comment.id }?.takeIf { it >= 0 }
                ?.let { postScroll(it) }
        } else if (newMode == PostCommentsViewModel.Mode.AddComment) {
            binding.modeLayout.isVisible = false
            binding.commentInput.requestFocus()
            // Scrolls to the last comment; the keyboard opens only for registered users, because
            // the input bar is hidden for everyone else.
            postScroll(adapter.itemCount - 1)
            if (Brasarel.isUserRegistered()) {
                showKeyboard()
            }
        }
    }

    private fun onErrorReceived(error: PostCommentsViewModel.UIError) {
        Snackbar.make(
            binding.root, error.message, Snackbar.LENGTH_SHORT
        ).show()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onUserStateChanged(state: Brasarel.UserState) {
        // The sign-up banner never shows in Free mode; in every other auth mode it shows only to
        // unregistered users, while the input bar depends only on registration.
        binding.registerLayout.isVisible = when (AppConfiguration.authMode) {
            AppConfiguration.AuthOptions.Free -> false
            AppConfiguration.AuthOptions.Regular,
            AppConfiguration.AuthOptions.Enterprise,
            AppConfiguration.AuthOptions.SSO -> !state.isRegistered()
        }
        binding.commentInputLayout.isVisible = state.isRegistered()
        adapter.setSignedIn(state.isRegistered())
        // Rebinds every row so that each one picks up the new signed-in flag.
        adapter.notifyDataSetChanged()
    }

    /**
     * Waits two seconds on the view's lifecycle scope, so the work is cancelled if the view is
     * destroyed first. Positions are given in the comments adapter's space, so the header rows are
     * added when the header is shown: comment index 4 with one header row scrolls to 5.
     */
    private fun postScroll(pos: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            delay(2_000)
            lm?.scrollToPositionWithOffset(pos + if (args.showHeader) headerAdapter.itemCount else 0, 0)
        }
    }

    private fun showKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val input = binding.commentInput
        input.requestFocus()
        // Asks for the keyboard 100 ms after focusing the input, not in the same frame.
        input.postDelayed({ imm.showSoftInput(input, 1) }, 100)
    }

    override fun onPause() {
        super.onPause()
        // Stores whatever is typed when the fragment pauses, whether or not it was sent.
        viewModel.saveDraft(binding.commentInput.text.toString())
    }

    override fun onStart() {
        super.onStart()
        // Replaces the input's text with the saved draft each time the fragment starts, including
        // when it returns from the background.
        binding.commentInput.setText(viewModel.getDraft())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = getString(R.string.comments_title)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        // With a header, the recycler holds a ConcatAdapter with the header rows first; without
        // one, the comments adapter is used alone with a PaddingDecorator.
        if (args.showHeader) {
            binding.recycler.adapter = ConcatAdapter(headerAdapter, adapter)
        } else {
            binding.recycler.addItemDecoration(PaddingDecorator())
            binding.recycler.adapter = adapter
        }
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.modeClose.setOnClickListener {
            // Only Edit mode filled the input with old content, so only it clears the input on
            // close; text typed for a reply is kept.
            if (viewModel.mode.value is PostCommentsViewModel.Mode.Edit) {
                binding.commentInput.setText("")
            }
            viewModel.changeMode(PostCommentsViewModel.Mode.None)
        }
        binding.send.setOnClickListener {
            // The input is cleared right after handing the text to the view model, without waiting
            // for the post to succeed.
            viewModel.post(comment = binding.commentInput.text.toString())
            binding.commentInput.setText(null)
        }

        binding.commentInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Send is enabled, and drawn fully opaque, only while the text is non-null and not
                // blank; otherwise it is disabled and dimmed to half opacity.
                val isNotBlank = p0.isNotNullOrBlank()

                binding.send.isEnabled = isNotBlank
                binding.send.alpha = if (isNotBlank) 1f else 0.5f
            }

            override fun afterTextChanged(p0: Editable?) {}

        })

        // Log out, then open the sign-in flow matching the configured auth mode
        binding.tvRegistreButton.setOnClickListener {
            // Logout runs in its own coroutine and is not awaited, so the sign-in flow below opens
            // at once; in Free mode only the logout happens.
            launch {
                Brasarel.logout(true)
            }
            when (AppConfiguration.authMode) {
                AppConfiguration.AuthOptions.Free -> {}
                AppConfiguration.AuthOptions.Regular -> {
                    viewLifecycleOwner.lifecycleScope.launch {
                        SignUpDialog.launch(requireActivity())
                    }
                }
                AppConfiguration.AuthOptions.SSO -> {
                    findNavController().navigate(Deeplinks.SSO.openSSOSignIn(null))
                }
                AppConfiguration.AuthOptions.Enterprise -> {
                    Navigator.openEnterpriseLogin(requireActivity())
                }
            }
        }

        launchWhenStarted {
            viewModel.comments.collectLatest {
                // A null value means the comments have not loaded, so the loading indicator stays
                // up and the empty view stays hidden; the empty view shows only for a loaded,
                // empty value.
                if (it != null) {
                    adapter.submitData(it)
                }
                if (it != null) {
                    binding.loadingIndicator.visibility = View.GONE
                }
                binding.emptyView.isVisible = it?.isEmpty() == true
                // Makes the decorations recompute their offsets after the data changes.
                binding.recycler.invalidateItemDecorations()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The post header is updated only while the fragment is resumed; collectLatest keeps
            // just the newest post.
            launchWhenResumed {
                viewModel.post.collectLatest {
                    headerAdapter.post = it
                }
            }
        }

        launchWhenStarted {
            // Mode, errors and user state are collected while the fragment is started, and each
            // new value replaces any handling still in progress for the previous one.
            viewModel.mode.collectLatest { this@PostCommentsFragment.onEditModeChanged(it) }
        }

        launchWhenStarted {
            viewModel.errors.collectLatest { this@PostCommentsFragment.onErrorReceived(it) }
        }

        launchWhenStarted {
            viewModel.userState.collectLatest { this@PostCommentsFragment.onUserStateChanged(it) }
        }
    }
}
