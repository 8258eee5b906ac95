/*
 * Binds fragment_comments: a Toolbar, a SwipeRefreshLayout and a RecyclerView for comments, the
 * clCommentsEmpty block, and the lCommentEdit row with an AppCompatEditText, image views, a
 * ProgressBar and reply TextViews, plus a registerLayout. bind resolves sixteen child ids in order
 * and also exposes the root itself as the field root, then builds the binding. inflate creates the
 * tree and delegates to bind.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;

public final class FragmentCommentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier5;

  @NonNull
  public final ConstraintLayout clCommentsEmpty;

  @NonNull
  public final AppCompatEditText etComment;

  @NonNull
  public final ImageView imReplyTargetCancel;

  @NonNull
  public final ImageView imSend;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ConstraintLayout lCommentEdit;

  @NonNull
  public final ProgressBar pbSend;

  @NonNull
  public final ConstraintLayout registerLayout;

  /**
   * This field is not looked up: bind assigns the root view itself, so root and getRoot() return
   * one and the same ConstraintLayout, and changes made through either affect both.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * rvComments and srRefreshComments are resolved separately from the root, so the binding does
   * not depend on whether the RecyclerView sits inside the SwipeRefreshLayout, only on both ids
   * existing somewhere below the root.
   */
  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final SwipeRefreshLayout srRefreshComments;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvRegistreButton;

  @NonNull
  public final TextView tvRegistreHint;

  @NonNull
  public final TextView tvReplyTarget;

  /**
   * The constructor receives the root twice, as rootView and as root; bind passes the same
   * reference to both, so nothing in this class can make them differ.
   */
  private FragmentCommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier5, @NonNull ConstraintLayout clCommentsEmpty,
      @NonNull AppCompatEditText etComment, @NonNull ImageView imReplyTargetCancel,
      @NonNull ImageView imSend, @NonNull ImageView imageView5,
      @NonNull ConstraintLayout lCommentEdit, @NonNull ProgressBar pbSend,
      @NonNull ConstraintLayout registerLayout, @NonNull ConstraintLayout root,
      @NonNull RecyclerView rvComments, @NonNull SwipeRefreshLayout srRefreshComments,
      @NonNull TextView textView2, @NonNull Toolbar toolbar, @NonNull TextView tvRegistreButton,
      @NonNull TextView tvRegistreHint, @NonNull TextView tvReplyTarget) {
    this.rootView = rootView;
    this.barrier5 = barrier5;
    this.clCommentsEmpty = clCommentsEmpty;
    this.etComment = etComment;
    this.imReplyTargetCancel = imReplyTargetCancel;
    this.imSend = imSend;
    this.imageView5 = imageView5;
    this.lCommentEdit = lCommentEdit;
    this.pbSend = pbSend;
    this.registerLayout = registerLayout;
    this.root = root;
    this.rvComments = rvComments;
    this.srRefreshComments = srRefreshComments;
    this.textView2 = textView2;
    this.toolbar = toolbar;
    this.tvRegistreButton = tvRegistreButton;
    this.tvRegistreHint = tvRegistreHint;
    this.tvReplyTarget = tvReplyTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view, not parent, must reach bind, which is why attachment uses addView instead
    // of letting inflate attach and return parent. Calling with attachToParent true and a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentsBinding bind(@NonNull View rootView) {
    // As in every step below, id is set before its lookup, so breaking out of the labelled block
    // leaves the first missing view's id for the message at the end. Once one lookup fails, the
    // later ids are never checked.
    int id;
    missingId: {
      id = R.id.barrier5;
      Barrier barrier5 = ViewBindings.findChildViewById(rootView, id);
      if (barrier5 == null) {
        break missingId;
      }

      id = R.id.clCommentsEmpty;
      ConstraintLayout clCommentsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clCommentsEmpty == null) {
        break missingId;
      }

      id = R.id.etComment;
      AppCompatEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.imReplyTargetCancel;
      ImageView imReplyTargetCancel = ViewBindings.findChildViewById(rootView, id);
      if (imReplyTargetCancel == null) {
        break missingId;
      }

      id = R.id.imSend;
      ImageView imSend = ViewBindings.findChildViewById(rootView, id);
      if (imSend == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.lCommentEdit;
      ConstraintLayout lCommentEdit = ViewBindings.findChildViewById(rootView, id);
      if (lCommentEdit == null) {
        break missingId;
      }

      id = R.id.pbSend;
      ProgressBar pbSend = ViewBindings.findChildViewById(rootView, id);
      if (pbSend == null) {
        break missingId;
      }

      id = R.id.registerLayout;
      ConstraintLayout registerLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerLayout == null) {
        break missingId;
      }

      // This cast sits between the registerLayout and rvComments lookups. A root that is not a
      // ConstraintLayout throws ClassCastException before rvComments and the later ids are
      // checked, so a missing later view would then go unreported.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rvComments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.srRefreshComments;
      SwipeRefreshLayout srRefreshComments = ViewBindings.findChildViewById(rootView, id);
      if (srRefreshComments == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvRegistreButton;
      TextView tvRegistreButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistreButton == null) {
        break missingId;
      }

      id = R.id.tvRegistreHint;
      TextView tvRegistreHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistreHint == null) {
        break missingId;
      }

      id = R.id.tvReplyTarget;
      TextView tvReplyTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyTarget == null) {
        break missingId;
      }

      // The first argument casts rootView again, giving the constructor the same reference that is
      // already held in root.
      return new FragmentCommentsBinding((ConstraintLayout) rootView, barrier5, clCommentsEmpty,
          etComment, imReplyTargetCancel, imSend, imageView5, lCommentEdit, pbSend, registerLayout,
          root, rvComments, srRefreshComments, textView2, toolbar, tvRegistreButton, tvRegistreHint,
          tvReplyTarget);
    }
    // The message names the view by its resource name, for example "Missing required view with ID:
    // ...:id/tvReplyTarget" when only that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
