/*
 * Wraps a welcome screen: a LinearLayout root with two CircularProgressButton actions and two
 * TextViews. Only the three-argument inflate exists, and it passes the tree to bind. bind checks
 * the four ids in order and throws with the resource name of the first one missing.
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

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import io.brasarel.app.R;

/**
 * Holds the views of screen_start_welcome, in the form the view binding generator writes.
 */
public final class ScreenStartWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The generic lookup returns this button type without a check, so the layout must declare this
   * id on a CircularProgressButton, or bind fails with ClassCastException.
   */
  @NonNull
  public final CircularProgressButton wsMainActionBtn;

  /**
   * ScreenStartLoginBinding uses the same id name. Each binding searches only its own root, so
   * both screens can carry it.
   */
  @NonNull
  public final TextView wsPPBtn;

  @NonNull
  public final CircularProgressButton wsRegistrationActionBtn;

  @NonNull
  public final TextView wsToSBtn;

  private ScreenStartWelcomeBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressButton wsMainActionBtn,
      @NonNull TextView wsPPBtn,
      @NonNull CircularProgressButton wsRegistrationActionBtn,
      @NonNull TextView wsToSBtn) {
    this.rootView = rootView;
    this.wsMainActionBtn = wsMainActionBtn;
    this.wsPPBtn = wsPPBtn;
    this.wsRegistrationActionBtn = wsRegistrationActionBtn;
    this.wsToSBtn = wsToSBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenStartWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_start_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenStartWelcomeBinding bind(@NonNull View rootView) {
    // Trace: if wsMainActionBtn and wsPPBtn are found but wsRegistrationActionBtn is not, the
    // break leaves id at that button's id, and the message names it.
    int id;
    missingId: {
      id = R.id.wsMainActionBtn;
      CircularProgressButton wsMainActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (wsMainActionBtn == null) {
        break missingId;
      }

      id = R.id.wsPPBtn;
      TextView wsPPBtn = ViewBindings.findChildViewById(rootView, id);
      if (wsPPBtn == null) {
        break missingId;
      }

      id = R.id.wsRegistrationActionBtn;
      CircularProgressButton wsRegistrationActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (wsRegistrationActionBtn == null) {
        break missingId;
      }

      id = R.id.wsToSBtn;
      TextView wsToSBtn = ViewBindings.findChildViewById(rootView, id);
      if (wsToSBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all four children are present.
      return new ScreenStartWelcomeBinding((LinearLayout) rootView, wsMainActionBtn, wsPPBtn, wsRegistrationActionBtn, wsToSBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
