/*
 * Wraps a sign-in screen whose LinearLayout root must contain eleven views, among them two
 * InputField fields, a Button, a ProgressBar and a LinearLayout. inflate creates the tree and
 * hands it to bind. bind looks each id up in a fixed order, stops at the first absent one and
 * throws with its resource name, and otherwise returns a holder with every field set. Each lookup
 * is scoped to this root, so the ids wsPPBtn and wsToSBtn, which ScreenStartWelcomeBinding also
 * looks up, do not clash.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.views.InputField;

import io.brasarel.app.R;

/**
 * Holds the views of screen_start_login, in the form the view binding generator writes.
 */
public final class ScreenStartLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The generic lookup in bind returns InputField without a type check, so a view with this id of
   * another class fails there with ClassCastException.
   */
  @NonNull
  public final InputField email;

  @NonNull
  public final TextView loginForgotPassword;

  @NonNull
  public final Button loginLoginBtn;

  @NonNull
  public final InputField password;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvContinueFree;

  @NonNull
  public final TextView tvDontHaveAccount;

  @NonNull
  public final TextView tvRegister;

  /**
   * Typed as a LinearLayout container rather than a TextView; bind's lookup and the constructor
   * both use that type.
   */
  @NonNull
  public final LinearLayout tvToSPP;

  @NonNull
  public final TextView wsPPBtn;

  @NonNull
  public final TextView wsToSBtn;

  private ScreenStartLoginBinding(@NonNull LinearLayout rootView,
      @NonNull InputField email,
      @NonNull TextView loginForgotPassword,
      @NonNull Button loginLoginBtn,
      @NonNull InputField password,
      @NonNull ProgressBar progress,
      @NonNull TextView tvContinueFree,
      @NonNull TextView tvDontHaveAccount,
      @NonNull TextView tvRegister,
      @NonNull LinearLayout tvToSPP,
      @NonNull TextView wsPPBtn,
      @NonNull TextView wsToSBtn) {
    this.rootView = rootView;
    this.email = email;
    this.loginForgotPassword = loginForgotPassword;
    this.loginLoginBtn = loginLoginBtn;
    this.password = password;
    this.progress = progress;
    this.tvContinueFree = tvContinueFree;
    this.tvDontHaveAccount = tvDontHaveAccount;
    this.tvRegister = tvRegister;
    this.tvToSPP = tvToSPP;
    this.wsPPBtn = wsPPBtn;
    this.wsToSBtn = wsToSBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenStartLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. With false, the returned view stays the screen's own
    // root, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.screen_start_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenStartLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the labelled block always reports
    // the one that failed. If email through tvRegister are found but tvToSPP is not, the message
    // names tvToSPP.
    int id;
    missingId: {
      id = R.id.email;
      InputField email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.loginForgotPassword;
      TextView loginForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginForgotPassword == null) {
        break missingId;
      }

      id = R.id.loginLoginBtn;
      Button loginLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginLoginBtn == null) {
        break missingId;
      }

      id = R.id.password;
      InputField password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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

      id = R.id.tvRegister;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tvToSPP;
      LinearLayout tvToSPP = ViewBindings.findChildViewById(rootView, id);
      if (tvToSPP == null) {
        break missingId;
      }

      id = R.id.wsPPBtn;
      TextView wsPPBtn = ViewBindings.findChildViewById(rootView, id);
      if (wsPPBtn == null) {
        break missingId;
      }

      id = R.id.wsToSBtn;
      TextView wsToSBtn = ViewBindings.findChildViewById(rootView, id);
      if (wsToSBtn == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root cast comes last, so a missing
      // child is reported before a root type mismatch.
      return new ScreenStartLoginBinding((LinearLayout) rootView, email, loginForgotPassword, loginLoginBtn, password, progress, tvContinueFree, tvDontHaveAccount, tvRegister, tvToSPP, wsPPBtn, wsToSBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the full resource name, so a layout edit that drops or renames one of
    // these ids fails on the first bind with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
