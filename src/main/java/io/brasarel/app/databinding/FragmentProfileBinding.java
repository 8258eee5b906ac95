/*
 * Wraps fragment_profile, whose LinearLayout root holds two included layouts, a ComposeView, a
 * RecyclerView and a TextView. bind looks up each child below the root in order. The included ones
 * are found as plain views and handed to their own binding classes, so this binding exposes them
 * as nested bindings rather than views. A missing id anywhere raises a NullPointerException that
 * names it.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;

/**
 * Holds the views of fragment_profile, in the form the view binding generator writes.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeDemoProfileViewBinding demoProfileView;

  @NonNull
  public final IncludeProfileViewBinding profileView;

  @NonNull
  public final ComposeView postTabs;

  @NonNull
  public final RecyclerView posts;

  @NonNull
  public final TextView emptyViewText;

  private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull IncludeDemoProfileViewBinding demoProfileView, @NonNull IncludeProfileViewBinding profileView, @NonNull ComposeView postTabs, @NonNull RecyclerView posts, @NonNull TextView emptyViewText) {
    this.rootView = rootView;
    this.demoProfileView = demoProfileView;
    this.profileView = profileView;
    this.postTabs = postTabs;
    this.posts = posts;
    this.emptyViewText = emptyViewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Because attachToRoot is false, the call returns the layout root rather than the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.demoProfileView;
      // The include's root is typed as a plain View here, and what lies inside it is left to that
      // class's bind.
      View demoProfileView = ViewBindings.findChildViewById(rootView, id);
      if (demoProfileView == null) {
        break missingId;
      }
      // This runs before profileView and the later views are looked up. Any error the nested bind
      // throws therefore comes first, even if a later required view is also absent.
      IncludeDemoProfileViewBinding binding_demoProfileView = IncludeDemoProfileViewBinding.bind(demoProfileView);

      id = R.id.profileView;
      View profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }
      IncludeProfileViewBinding binding_profileView = IncludeProfileViewBinding.bind(profileView);

      id = R.id.postTabs;
      ComposeView postTabs = ViewBindings.findChildViewById(rootView, id);
      if (postTabs == null) {
        break missingId;
      }

      id = R.id.posts;
      RecyclerView posts = ViewBindings.findChildViewById(rootView, id);
      if (posts == null) {
        break missingId;
      }

      id = R.id.emptyViewText;
      TextView emptyViewText = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewText == null) {
        break missingId;
      }

      // The root is cast only after every lookup passed. A root that is not a LinearLayout throws
      // ClassCastException.
      return new FragmentProfileBinding((LinearLayout) rootView, binding_demoProfileView, binding_profileView, postTabs, posts, emptyViewText);
    }
    // After a break, id holds the failed lookup's id, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
