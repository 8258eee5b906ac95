/*
 * Binds the li_comment_content layout, a ConstraintLayout root with seven required children: three
 * ImageViews and four TextViews. bind looks each one up by ID in a fixed order, stores them in
 * public final fields, and throws on the first one missing. LiCommentBinding builds this class
 * through bind from its content child rather than inflating it alone.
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
 * Holds the views of li_comment_content, in the form the view binding generator writes.
 */
public final class LiCommentContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields are public and final so callers read the views directly, and none can be null after
   * a successful bind.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final ImageView like;

  @NonNull
  public final TextView likes;

  @NonNull
  public final TextView posted;

  @NonNull
  public final TextView reply;

  @NonNull
  public final TextView text;

  private LiCommentContentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar, @NonNull ImageView edit, @NonNull ImageView like, @NonNull TextView likes, @NonNull TextView posted, @NonNull TextView reply, @NonNull TextView text) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.edit = edit;
    this.like = like;
    this.likes = likes;
    this.posted = posted;
    this.reply = reply;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiCommentContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used for layout params only. The view joins parent below when attachToParent is
    // true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.li_comment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiCommentContentBinding bind(@NonNull View rootView) {
    int id;
    // The order avatar, edit, like, likes, posted, reply, text decides which ID the error names
    // when several are missing. With like and text both absent, the message names like.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.likes;
      // like and likes are separate IDs. The ImageView and TextView types must match the layout,
      // or the assignment throws ClassCastException.
      TextView likes = ViewBindings.findChildViewById(rootView, id);
      if (likes == null) {
        break missingId;
      }

      id = R.id.posted;
      TextView posted = ViewBindings.findChildViewById(rootView, id);
      if (posted == null) {
        break missingId;
      }

      id = R.id.reply;
      TextView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new LiCommentContentBinding((ConstraintLayout) rootView, avatar, edit, like, likes, posted, reply, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
