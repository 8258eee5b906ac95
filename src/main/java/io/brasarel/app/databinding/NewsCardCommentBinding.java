/*
 * Wraps one comment row whose ConstraintLayout root holds seven required children: three
 * ImageViews and four TextViews. Only the three-argument inflate exists, so callers must state a
 * parent and whether to attach. NewsCardCommentsBinding also calls bind on each of its slots,
 * which makes this the holder for every comment row of that card.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;

/**
 * Holds the views of news_card_comment, in the form the view binding generator writes.
 */
public final class NewsCardCommentBinding implements ViewBinding {
  /**
   * The root type is ConstraintLayout, and both getRoot and the cast in bind expect that class, so
   * the layout's root element and these two places must agree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commentAvatar;

  @NonNull
  public final ImageView commentEdit;

  @NonNull
  public final ImageView commentLike;

  @NonNull
  public final TextView commentLikes;

  @NonNull
  public final TextView commentPosted;

  @NonNull
  public final TextView commentReply;

  @NonNull
  public final TextView commentText;

  private NewsCardCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView commentAvatar,
      @NonNull ImageView commentEdit, @NonNull ImageView commentLike, @NonNull TextView commentLikes,
      @NonNull TextView commentPosted, @NonNull TextView commentReply, @NonNull TextView commentText) {
    this.rootView = rootView;
    this.commentAvatar = commentAvatar;
    this.commentEdit = commentEdit;
    this.commentLike = commentLike;
    this.commentLikes = commentLikes;
    this.commentPosted = commentPosted;
    this.commentReply = commentReply;
    this.commentText = commentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsCardCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params while still returning the
    // row's own root for bind; attachment, if requested, happens through addView.
    View root = inflater.inflate(R.layout.news_card_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsCardCommentBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order, and each sets id first. If commentAvatar and commentEdit
    // are found but commentLike is not, the thrown message names commentLike.
    int id;
    missingId: {
      id = R.id.commentAvatar;
      // The search covers only rootView's descendants, so when this row is one of several, the
      // same ids in other rows are not picked up.
      ImageView commentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (commentAvatar == null) {
        break missingId;
      }

      id = R.id.commentEdit;
      ImageView commentEdit = ViewBindings.findChildViewById(rootView, id);
      if (commentEdit == null) {
        break missingId;
      }

      id = R.id.commentLike;
      ImageView commentLike = ViewBindings.findChildViewById(rootView, id);
      if (commentLike == null) {
        break missingId;
      }

      id = R.id.commentLikes;
      TextView commentLikes = ViewBindings.findChildViewById(rootView, id);
      if (commentLikes == null) {
        break missingId;
      }

      id = R.id.commentPosted;
      TextView commentPosted = ViewBindings.findChildViewById(rootView, id);
      if (commentPosted == null) {
        break missingId;
      }

      id = R.id.commentReply;
      TextView commentReply = ViewBindings.findChildViewById(rootView, id);
      if (commentReply == null) {
        break missingId;
      }

      id = R.id.commentText;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      // The cast runs only after all seven children are found, so a missing child is reported
      // before a wrong root type would be.
      return new NewsCardCommentBinding((ConstraintLayout) rootView, commentAvatar, commentEdit,
          commentLike, commentLikes, commentPosted, commentReply, commentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
