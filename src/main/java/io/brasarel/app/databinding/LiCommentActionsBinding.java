/*
 * Binds the li_comment_actions layout: a LinearLayout root holding three TextViews found by ID as
 * actionDelete, actionEdit and actionReply. It has no single-argument inflate, so callers always
 * pass a parent and an attach flag. LiCommentBinding calls its bind for the actions child of a
 * comment row.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;

/**
 * Holds the views of li_comment_actions, in the form the view binding generator writes.
 */
public final class LiCommentActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionDelete;

  @NonNull
  public final TextView actionEdit;

  @NonNull
  public final TextView actionReply;

  private LiCommentActionsBinding(@NonNull LinearLayout rootView, @NonNull TextView actionDelete, @NonNull TextView actionEdit, @NonNull TextView actionReply) {
    this.rootView = rootView;
    this.actionDelete = actionDelete;
    this.actionEdit = actionEdit;
    this.actionReply = actionReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiCommentActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while the parent still supplies layout
    // params. The view is attached below only on request.
    View root = inflater.inflate(R.layout.li_comment_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiCommentActionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order delete, edit, reply, and the first null breaks out with id still
    // set to that view's ID.
    missingId: {
      id = R.id.actionDelete;
      TextView actionDelete = ViewBindings.findChildViewById(rootView, id);
      if (actionDelete == null) {
        break missingId;
      }

      id = R.id.actionEdit;
      TextView actionEdit = ViewBindings.findChildViewById(rootView, id);
      if (actionEdit == null) {
        break missingId;
      }

      id = R.id.actionReply;
      TextView actionReply = ViewBindings.findChildViewById(rootView, id);
      if (actionReply == null) {
        break missingId;
      }

      // The cast requires the root of li_comment_actions to be a LinearLayout.
      return new LiCommentActionsBinding((LinearLayout) rootView, actionDelete, actionEdit, actionReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
