/*
 * Wraps the profile completion hint layout, whose root is itself a TextView, so the binding has no
 * child fields and getRoot returns that text view. bind only casts the view it is given.
 * IncludeProfileViewBinding calls it on the child found under R.id.completeHint.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.brasarel.app.R;

/**
 * Holds the views of include_profile_complete_hint, in the form the view binding generator writes.
 */
public final class IncludeProfileCompleteHintBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private IncludeProfileCompleteHintBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProfileCompleteHintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProfileCompleteHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_profile_complete_hint, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProfileCompleteHintBinding bind(@NonNull View rootView) {
    // There are no lookups: a view that is not a TextView throws ClassCastException, including a
    // completeHint child of another type.
    return new IncludeProfileCompleteHintBinding((TextView) rootView);
  }
}
