/*
 * Binds the sign welcome screen, a ConstraintLayout root holding two text views, into final
 * fields. inflate builds the tree and passes it to bind, which resolves tvGetStarted and then
 * tvToSPP. bind throws on the first of these it cannot find. Only the three-argument inflate is
 * offered, so callers always pass a parent argument, which may be null when attachToParent is
 * false.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;

/**
 * Holds the views of fragment_sign_welcome, in the form the view binding generator writes.
 */
public final class FragmentSignWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGetStarted;

  @NonNull
  public final TextView tvToSPP;

  private FragmentSignWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvGetStarted, @NonNull TextView tvToSPP) {
    this.rootView = rootView;
    this.tvGetStarted = tvGetStarted;
    this.tvToSPP = tvToSPP;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root. The parent, if any,
    // only supplies layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_sign_welcome, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignWelcomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which the code after the labelled block turns into a
    // resource name for the error.
    int id;
    missingId: {
      id = R.id.tvGetStarted;
      TextView tvGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (tvGetStarted == null) {
        break missingId;
      }

      id = R.id.tvToSPP;
      TextView tvToSPP = ViewBindings.findChildViewById(rootView, id);
      if (tvToSPP == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new FragmentSignWelcomeBinding((ConstraintLayout) rootView, tvGetStarted, tvToSPP);
    }
    // Example: if tvGetStarted exists but tvToSPP does not, id is R.id.tvToSPP and the
    // NullPointerException message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
