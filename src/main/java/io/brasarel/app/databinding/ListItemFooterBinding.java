/*
 * Wraps an inflated footer row whose root is a FrameLayout. It has no child fields, so bind only
 * casts the root and never raises the missing-view error.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.brasarel.app.R;

/**
 * Holds the views of list_item_footer, in the form the view binding generator writes.
 */
public final class ListItemFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ListItemFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the footer is detached and has no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only, and attaching happens just after. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFooterBinding bind(@NonNull View rootView) {
    // No ids are checked. The only failure is a ClassCastException when the given root is not a
    // FrameLayout.
    return new ListItemFooterBinding((FrameLayout) rootView);
  }
}
