/*
 * Binds the welcome screen: a FrameLayout root with three text views and an included progress
 * layout. Both inflate overloads end in bind. bind fetches privacyPolicy, progress, termsOfService
 * and tvGetStarted in that order and stops at the first missing one. The progress child becomes
 * its own IncludeProgressBinding, so its inner views are reached through the progress field.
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
 * Holds the views of fragment_welcome, in the form the view binding generator writes.
 */
public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView privacyPolicy;

  /**
   * Built by IncludeProgressBinding.bind from the view found under R.id.progress.
   */
  @NonNull
  public final IncludeProgressBinding progress;

  @NonNull
  public final TextView termsOfService;

  @NonNull
  public final TextView tvGetStarted;

  private FragmentWelcomeBinding(@NonNull FrameLayout rootView, @NonNull TextView privacyPolicy,
      @NonNull IncludeProgressBinding progress, @NonNull TextView termsOfService,
      @NonNull TextView tvGetStarted) {
    this.rootView = rootView;
    this.privacyPolicy = privacyPolicy;
    this.progress = progress;
    this.termsOfService = termsOfService;
    this.tvGetStarted = tvGetStarted;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the result is this layout's root; attaching, if asked, happens
    // explicitly next.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, each failed lookup breaks out to the error code below and skips the
    // constructor, while id keeps the failing lookup's id.
    missingId: {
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
      // Reached only when progressView is non-null.
      IncludeProgressBinding progress = IncludeProgressBinding.bind(progressView);

      id = R.id.termsOfService;
      TextView termsOfService = ViewBindings.findChildViewById(rootView, id);
      if (termsOfService == null) {
        break missingId;
      }

      id = R.id.tvGetStarted;
      TextView tvGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (tvGetStarted == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a different root type throws ClassCastException.
      return new FragmentWelcomeBinding((FrameLayout) rootView, privacyPolicy, progress, termsOfService, tvGetStarted);
    }
    // Example: with every view present except termsOfService, privacyPolicy and progress are
    // bound, id is R.id.termsOfService, and tvGetStarted is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
