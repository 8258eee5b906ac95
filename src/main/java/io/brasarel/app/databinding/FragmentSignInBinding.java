/*
 * Wraps fragment_sign_in, a LinearLayout root with two EditTexts, an ImageView and six TextViews,
 * nine required children in all. The only inflate takes an explicit parent and attach flag; it
 * inflates detached, attaches on request, then calls bind. bind checks the children one by one
 * below the root. It either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first missing id.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;

/**
 * Holds the views of fragment_sign_in, in the form the view binding generator writes.
 */
public final class FragmentSignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView imLogo;

  @NonNull
  public final TextView tvContinueFree;

  @NonNull
  public final TextView tvDontHaveAccount;

  @NonNull
  public final TextView tvForgotPassowrd;

  @NonNull
  public final TextView tvOptionEmail;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvToSPP;

  /**
   * Private, so the nine views reach it only through bind's checks.
   */
  private FragmentSignInBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etEmail,
      @NonNull EditText etPassword,
      @NonNull ImageView imLogo,
      @NonNull TextView tvContinueFree,
      @NonNull TextView tvDontHaveAccount,
      @NonNull TextView tvForgotPassowrd,
      @NonNull TextView tvOptionEmail,
      @NonNull TextView tvRegister,
      @NonNull TextView tvToSPP) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.imLogo = imLogo;
    this.tvContinueFree = tvContinueFree;
    this.tvDontHaveAccount = tvDontHaveAccount;
    this.tvForgotPassowrd = tvForgotPassowrd;
    this.tvOptionEmail = tvOptionEmail;
    this.tvRegister = tvRegister;
    this.tvToSPP = tvToSPP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the result is the layout root, not the parent. attachToParent
    // true requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null.
    int id;
    missingId: {
      // Order matters for the error: if etEmail and tvToSPP were both absent, the search stops at
      // etEmail and only that name is reported.
      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.imLogo;
      // findChildViewById returns the type the variable declares. A view with this id that is not
      // an ImageView fails with ClassCastException instead of the missing-view error.
      ImageView imLogo = ViewBindings.findChildViewById(rootView, id);
      if (imLogo == null) {
        break missingId;
      }

      id = R.id.tvContinueFree;
      TextView tvContinueFree = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueFree == null) {
        break missingId;
      }

      id = R.id.tvDontHaveAccount;
      TextView tvDontHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDontHaveAccount == null) {
        break missingId;
      }

      id = R.id.tvForgotPassowrd;
      TextView tvForgotPassowrd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassowrd == null) {
        break missingId;
      }

      id = R.id.tvOptionEmail;
      TextView tvOptionEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionEmail == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tvToSPP;
      TextView tvToSPP = ViewBindings.findChildViewById(rootView, id);
      if (tvToSPP == null) {
        break missingId;
      }

      // The root cast comes last, after all nine children were found. A root other than a
      // LinearLayout throws ClassCastException.
      return new FragmentSignInBinding((LinearLayout) rootView, etEmail, etPassword, imLogo, tvContinueFree, tvDontHaveAccount, tvForgotPassowrd, tvOptionEmail, tvRegister, tvToSPP);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
