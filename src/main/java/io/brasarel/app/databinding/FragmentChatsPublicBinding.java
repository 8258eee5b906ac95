/*
 * Binds fragment_chats_public, whose chat list is a VeilRecyclerFrameView from the androidveil
 * library rather than a plain RecyclerView, together with an EmptyView. bind resolves the two
 * children in order and fails on the first one that is missing. inflate only adds creating the
 * tree and the optional attachment before delegating to bind.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.androidveil.VeilRecyclerFrameView;

import io.brasarel.app.R;
import io.brasarel.app.views.EmptyView;

public final class FragmentChatsPublicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field uses the same chatsList id as the RecyclerView fields of the direct and followed
   * chat bindings but has a different type, so code written against those fields will not compile
   * against this one.
   */
  @NonNull
  public final VeilRecyclerFrameView chatsList;

  @NonNull
  public final EmptyView emptyView;

  private FragmentChatsPublicBinding(@NonNull ConstraintLayout rootView,
      @NonNull VeilRecyclerFrameView chatsList, @NonNull EmptyView emptyView) {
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
  public static FragmentChatsPublicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatsPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chats_public, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatsPublicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chatsList;
      // findChildViewById takes its result type from this assignment. If the view under this id is
      // of another class, the failure is a ClassCastException at this line, not the missing-id
      // exception.
      VeilRecyclerFrameView chatsList = ViewBindings.findChildViewById(rootView, id);
      if (chatsList == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new FragmentChatsPublicBinding((ConstraintLayout) rootView, chatsList, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
