/*
 * Wraps fragment_sign_in_email, whose FrameLayout root holds two EditTexts, five TextViews and an
 * included progress layout. Both inflate overloads inflate the layout detached and finish in bind,
 * which finds each child below the root in a fixed order. The include is located as a plain view
 * and wrapped in its own binding, so progress is a nested binding. Any missing required id ends
 * bind with a NullPointerException that names it.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;

/**
 * Holds the views of fragment_sign_in_email, in the form the view binding generator writes.
 */
public final class FragmentSignInEmailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final IncludeProgressBinding progress;

  @NonNull
  public final TextView termsOfService;

  @NonNull
  public final TextView tvContinueFree;

  @NonNull
  public final TextView tvForgotPassowrd;

  @NonNull
  public final TextView tvOptionEmail;

  /**
   * Private, so every binding comes from bind, with all eight children found.
   */
  private FragmentSignInEmailBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etEmail,
      @NonNull EditText etPassword,
      @NonNull TextView privacyPolicy,
      @NonNull IncludeProgressBinding progress,
      @NonNull TextView termsOfService,
      @NonNull TextView tvContinueFree,
      @NonNull TextView tvForgotPassowrd,
      @NonNull TextView tvOptionEmail) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.privacyPolicy = privacyPolicy;
    this.progress = progress;
    this.termsOfService = termsOfService;
    this.tvContinueFree = tvContinueFree;
    this.tvForgotPassowrd = tvForgotPassowrd;
    this.tvOptionEmail = tvOptionEmail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. attachToParent true needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_sign_in_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.progress;
      // The include's root is looked up as a plain View because only its presence is checked here.
      // What lies inside it is left to IncludeProgressBinding.bind.
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // This is bound before termsOfService and the later views are looked up, so an exception
      // from this nested bind would surface ahead of a missing later view.
      IncludeProgressBinding progress = IncludeProgressBinding.bind(progressView);

      id = R.id.termsOfService;
      TextView termsOfService = ViewBindings.findChildViewById(rootView, id);
      if (termsOfService == null) {
        break missingId;
      }

      id = R.id.tvContinueFree;
      TextView tvContinueFree = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueFree == null) {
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

      // Reached only once every lookup passed. A root that is not a FrameLayout throws
      // ClassCastException.
      return new FragmentSignInEmailBinding((FrameLayout) rootView, etEmail, etPassword, privacyPolicy, progress, termsOfService, tvContinueFree, tvForgotPassowrd, tvOptionEmail);
    }
    // id still holds the failed lookup, so the message carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
