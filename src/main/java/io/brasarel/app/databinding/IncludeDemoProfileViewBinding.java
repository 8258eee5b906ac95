/*
 * Binds the demo profile layout: a LinearLayout root with one required text view,
 * demoTvRegistreButton. Both inflate overloads produce the tree and pass it to bind. bind looks
 * that view up by id and either builds the binding or throws a NullPointerException naming the id.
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
 * Holds the views of include_demo_profile_view, in the form the view binding generator writes.
 */
public final class IncludeDemoProfileViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView demoTvRegistreButton;

  private IncludeDemoProfileViewBinding(@NonNull LinearLayout rootView, @NonNull TextView demoTvRegistreButton) {
    this.rootView = rootView;
    this.demoTvRegistreButton = demoTvRegistreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDemoProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDemoProfileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; the returned view is this layout's root.
    View root = inflater.inflate(R.layout.include_demo_profile_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDemoProfileViewBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only be R.id.demoTvRegistreButton when the error path runs.
    int id;
    missingId: {
      id = R.id.demoTvRegistreButton;
      TextView demoTvRegistreButton = ViewBindings.findChildViewById(rootView, id);
      if (demoTvRegistreButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new IncludeDemoProfileViewBinding((LinearLayout) rootView, demoTvRegistreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
