/*
 * Binds the fragment_chats_direct layout to typed references for its RecyclerView chat list and
 * its EmptyView. Callers either call inflate, which builds the view tree and hands it to bind, or
 * call bind directly on a root that is already inflated. In both cases bind resolves both children
 * once, and the resulting object only holds those final references for later use.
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

public final class FragmentChatsDirectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chatsList;

  @NonNull
  public final EmptyView emptyView;

  private FragmentChatsDirectBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentChatsDirectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatsDirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater derive layout params from
    // parent. Attaching is then done by hand just after, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chats_direct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatsDirectBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the first absent view, and the
    // exception after the block reports that view.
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

      return new FragmentChatsDirectBinding((ConstraintLayout) rootView, chatsList, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
