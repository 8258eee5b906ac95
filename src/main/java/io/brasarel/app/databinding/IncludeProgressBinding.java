/*
 * Wraps the include_progress layout, whose FrameLayout root has no children held by ID, so binding
 * only casts the root. Both inflate methods end in bind, which rejects a null view and builds the
 * wrapper.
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
 * Holds the views of include_progress, in the form the view binding generator writes.
 */
public final class IncludeProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private IncludeProgressBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent with attach set to false so parent can shape the root's layout
    // params. The view is added below only on request, and with attachToParent true a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.include_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProgressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the view is not a FrameLayout.
    return new IncludeProgressBinding((FrameLayout) rootView);
  }
}
