/*
 * Wraps fragment_sign_up, a LinearLayout root with six required TextViews. The single inflate
 * takes an explicit parent and attach flag; it inflates the layout detached, attaches it when
 * asked and hands the root to bind. bind looks each TextView up below the root and stops at the
 * first absent one, throwing a NullPointerException with its resource name. Otherwise it builds
 * the binding.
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
 * Holds the views of fragment_sign_up, in the form the view binding generator writes.
 */
public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContinueFree;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvOptionEmail;

  @NonNull
  public final TextView tvOptionFacebook;

  @NonNull
  public final TextView tvOptionGoogle;

  @NonNull
  public final TextView tvToSPP;

  /**
   * Private, so instances exist only after bind found all six views.
   */
  private FragmentSignUpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContinueFree,
      @NonNull TextView tvLogin,
      @NonNull TextView tvOptionEmail,
      @NonNull TextView tvOptionFacebook,
      @NonNull TextView tvOptionGoogle,
      @NonNull TextView tvToSPP) {
    this.rootView = rootView;
    this.tvContinueFree = tvContinueFree;
    this.tvLogin = tvLogin;
    this.tvOptionEmail = tvOptionEmail;
    this.tvOptionFacebook = tvOptionFacebook;
    this.tvOptionGoogle = tvOptionGoogle;
    this.tvToSPP = tvToSPP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means bind gets the layout root. With attachToParent true, a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the break leaves it naming the lookup that failed.
    int id;
    missingId: {
      // Checks run top to bottom: with tvContinueFree and tvOptionGoogle both absent, only
      // tvContinueFree is reported.
      id = R.id.tvContinueFree;
      TextView tvContinueFree = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueFree == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvOptionEmail;
      TextView tvOptionEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionEmail == null) {
        break missingId;
      }

      id = R.id.tvOptionFacebook;
      TextView tvOptionFacebook = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionFacebook == null) {
        break missingId;
      }

      id = R.id.tvOptionGoogle;
      TextView tvOptionGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionGoogle == null) {
        break missingId;
      }

      id = R.id.tvToSPP;
      TextView tvToSPP = ViewBindings.findChildViewById(rootView, id);
      if (tvToSPP == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all six lookups. A different root type throws
      // ClassCastException.
      return new FragmentSignUpBinding((LinearLayout) rootView, tvContinueFree, tvLogin, tvOptionEmail, tvOptionFacebook, tvOptionGoogle, tvToSPP);
    }
    // getResourceName renders the id as package:type/entry, so the message ends with something
    // like id/tvLogin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
