/*
 * Wraps the card_google_ad layout, whose only bound view is its root FrameLayout. inflate builds
 * the layout and hands it to bind, which checks nothing but the root's type.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.brasarel.app.R;

/**
 * Holds the views of card_google_ad, in the form the view binding generator writes.
 */
public final class CardGoogleAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CardGoogleAdBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardGoogleAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardGoogleAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind receives the layout root. attachToParent true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.card_google_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardGoogleAdBinding bind(@NonNull View rootView) {
    // No child is looked up here. A root that is not a FrameLayout throws ClassCastException.
    return new CardGoogleAdBinding((FrameLayout) rootView);
  }
}
