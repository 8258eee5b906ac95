/*
 * Binds the li_comment layout, whose SwipeRevealLayout root holds an actions include and a content
 * include. bind finds each child by ID and hands it to LiCommentActionsBinding or
 * LiCommentContentBinding. One call therefore validates the whole comment row, and a missing inner
 * view throws from the nested bind.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;
import io.brasarel.base.views.SwipeRevealLayout;

/**
 * Holds the views of li_comment, in the form the view binding generator writes.
 */
public final class LiCommentBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final LiCommentActionsBinding actions;

  @NonNull
  public final LiCommentContentBinding content;

  private LiCommentBinding(@NonNull SwipeRevealLayout rootView, @NonNull LiCommentActionsBinding actions, @NonNull LiCommentContentBinding content) {
    this.rootView = rootView;
    this.actions = actions;
    this.content = content;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // actions is searched and bound before content, so a fault in the actions subtree is
      // reported first.
      id = R.id.actions;
      View actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }
      LiCommentActionsBinding binding_actions = LiCommentActionsBinding.bind(actions);

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      LiCommentContentBinding binding_content = LiCommentContentBinding.bind(content);

      // The root cast needs a SwipeRevealLayout, and any other root type throws
      // ClassCastException.
      return new LiCommentBinding((SwipeRevealLayout) rootView, binding_actions, binding_content);
    }
    // Only missing top-level children reach here, because the nested bind calls throw their own
    // exceptions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
