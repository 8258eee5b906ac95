/*
 * Wraps fragment_register, a LinearLayout root with two EditText fields and four TextViews. Only
 * the three-argument inflate exists, so callers always choose a parent and whether to attach. It
 * inflates, attaches if asked, then passes the root to bind. bind finds each child below the root
 * in a fixed order and throws a NullPointerException naming the first one missing.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;

/**
 * Holds the views of fragment_register, in the form the view binding generator writes.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvAlreadyHaveAccount;

  @NonNull
  public final TextView tvCreateAccount;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvToSPP;

  /**
   * Private, so instances come only from bind, with all six children found.
   */
  private FragmentRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etEmail,
      @NonNull EditText etName,
      @NonNull TextView tvAlreadyHaveAccount,
      @NonNull TextView tvCreateAccount,
      @NonNull TextView tvLogin,
      @NonNull TextView tvToSPP) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etName = etName;
    this.tvAlreadyHaveAccount = tvAlreadyHaveAccount;
    this.tvCreateAccount = tvCreateAccount;
    this.tvLogin = tvLogin;
    this.tvToSPP = tvToSPP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root, and the parent, if given, supplies
    // layout params. attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // id is set before each lookup and lives outside the block, so a break leaves it naming the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tvAlreadyHaveAccount;
      TextView tvAlreadyHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyHaveAccount == null) {
        break missingId;
      }

      id = R.id.tvCreateAccount;
      TextView tvCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAccount == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvToSPP;
      TextView tvToSPP = ViewBindings.findChildViewById(rootView, id);
      if (tvToSPP == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentRegisterBinding((LinearLayout) rootView, etEmail, etName, tvAlreadyHaveAccount, tvCreateAccount, tvLogin, tvToSPP);
    }
    // For example, a layout lacking tvLogin fails at that lookup, and the message ends with its
    // resource name, id/tvLogin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
