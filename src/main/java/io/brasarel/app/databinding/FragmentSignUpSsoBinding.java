/*
 * Wraps the inflated sign-up SSO screen into one object of final view references: a FrameLayout
 * root with six text views and one included progress layout. Either inflate path builds the view
 * tree and hands it to bind. bind looks up each child by id in a fixed order and delegates the
 * included progress layout to IncludeProgressBinding.bind. Callers then read the public fields
 * instead of searching the tree again. A missing child stops bind with an exception, so no partly
 * filled binding is returned.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;

/**
 * Holds the views of fragment_sign_up_sso, in the form the view binding generator writes.
 */
public final class FragmentSignUpSsoBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It stays private and is exposed only through getRoot, typed as
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView optionSso;

  @NonNull
  public final TextView privacyPolicy;

  /**
   * A nested binding rather than a raw view, so the included layout's own children are reachable
   * through this field.
   */
  @NonNull
  public final IncludeProgressBinding progress;

  @NonNull
  public final TextView signInWithCredentials;

  @NonNull
  public final TextView signInWithCredentialsHint;

  @NonNull
  public final TextView termsOfService;

  @NonNull
  public final TextView tvContinueFree;

  private FragmentSignUpSsoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView optionSso,
      @NonNull TextView privacyPolicy,
      @NonNull IncludeProgressBinding progress,
      @NonNull TextView signInWithCredentials,
      @NonNull TextView signInWithCredentialsHint,
      @NonNull TextView termsOfService,
      @NonNull TextView tvContinueFree) {
    // The constructor is private, so only bind calls it, and only after every lookup returned a
    // non-null view.
    this.rootView = rootView;
    this.optionSso = optionSso;
    this.privacyPolicy = privacyPolicy;
    this.progress = progress;
    this.signInWithCredentials = signInWithCredentials;
    this.signInWithCredentialsHint = signInWithCredentialsHint;
    this.termsOfService = termsOfService;
    this.tvContinueFree = tvContinueFree;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpSsoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpSsoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when the caller asks to attach, so this returns the layout's
    // own root rather than the parent. The parent, when given, still supplies layout params until
    // the explicit add below.
    View root = inflater.inflate(R.layout.fragment_sign_up_sso, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpSsoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break out of the labelled block id still names the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.optionSso;
      TextView optionSso = ViewBindings.findChildViewById(rootView, id);
      if (optionSso == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.progress;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // Reached only after progressView is known to be non-null. Any exception from the nested
      // bind propagates from that call rather than through the missingId path below.
      IncludeProgressBinding progress = IncludeProgressBinding.bind(progressView);

      id = R.id.signInWithCredentials;
      TextView signInWithCredentials = ViewBindings.findChildViewById(rootView, id);
      if (signInWithCredentials == null) {
        break missingId;
      }

      id = R.id.signInWithCredentialsHint;
      TextView signInWithCredentialsHint = ViewBindings.findChildViewById(rootView, id);
      if (signInWithCredentialsHint == null) {
        break missingId;
      }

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

      // The cast assumes the layout's root is a FrameLayout; any other root type fails with
      // ClassCastException.
      return new FragmentSignUpSsoBinding((FrameLayout) rootView, optionSso, privacyPolicy, progress, signInWithCredentials, signInWithCredentialsHint, termsOfService, tvContinueFree);
    }
    // Reached only by a break. Example: if optionSso and privacyPolicy resolve but progress does
    // not, id still holds R.id.progress and the message ends with its full resource name. Lookups
    // after the first failure are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
