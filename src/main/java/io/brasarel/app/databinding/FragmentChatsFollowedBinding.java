/*
 * Binds fragment_chats_followed to typed references for a RecyclerView chat list and an EmptyView.
 * inflate builds the tree from the layout and forwards it to bind, which looks up both children
 * under the root and wraps them together with the root. No state is shared beyond these final
 * references.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;
import io.brasarel.app.views.EmptyView;

public final class FragmentChatsFollowedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chatsList;

  @NonNull
  public final EmptyView emptyView;

  private FragmentChatsFollowedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chatsList, @NonNull EmptyView emptyView) {
    this.rootView = rootView;
    this.chatsList = chatsList;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatsFollowedBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment, so the returned root gets
    // no layout params derived from a parent until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatsFollowedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chats_followed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatsFollowedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chatsList;
      RecyclerView chatsList = ViewBindings.findChildViewById(rootView, id);
      if (chatsList == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException, after both children have been found.
      return new FragmentChatsFollowedBinding((ConstraintLayout) rootView, chatsList, emptyView);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form, so a missing
    // emptyView is reported as "...:id/emptyView" rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
