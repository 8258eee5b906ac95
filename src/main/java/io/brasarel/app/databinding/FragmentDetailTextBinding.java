/*
 * Holds typed references to the views of the fragment_detail_text layout, whose root is a
 * CoordinatorLayout and which includes five TextViews. Both inflate overloads end in bind, which
 * resolves nine ids in a fixed order and constructs the binding only when every one is found. The
 * first missing id ends the search and is named in a NullPointerException. A layout missing
 * several views therefore reports only the earliest in that order.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import io.brasarel.app.R;
import io.brasarel.app.v2.presentation.ui.views.PostBottomBar;

public final class FragmentDetailTextBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final PostBottomBar bottobBar;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Every TextView field from here down is required, and bind fails if any of their ids is
   * missing.
   */
  @NonNull
  public final TextView translate;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvSourse;

  @NonNull
  public final TextView tvSubHeading;

  @NonNull
  public final TextView tvText;

  private FragmentDetailTextBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull PostBottomBar bottobBar,
      @NonNull NestedScrollView svContent, @NonNull Toolbar toolbar, @NonNull TextView translate,
      @NonNull TextView tvHeadline, @NonNull TextView tvSourse, @NonNull TextView tvSubHeading,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottobBar = bottobBar;
    this.svContent = svContent;
    this.toolbar = toolbar;
    this.translate = translate;
    this.tvHeadline = tvHeadline;
    this.tvSourse = tvSourse;
    this.tvSubHeading = tvSubHeading;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root, which bind must receive;
    // attaching happens below only on request.
    View root = inflater.inflate(R.layout.fragment_detail_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the same order as the fields. If tvHeadline and tvText are both missing, id
    // holds R.id.tvHeadline at the break because tvHeadline is checked first.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottobBar;
      PostBottomBar bottobBar = ViewBindings.findChildViewById(rootView, id);
      if (bottobBar == null) {
        break missingId;
      }

      id = R.id.svContent;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.translate;
      // The variable's type drives the generic lookup's cast. A view with this id that is not a
      // TextView throws ClassCastException instead of breaking out.
      TextView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      id = R.id.tvHeadline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tvSourse;
      TextView tvSourse = ViewBindings.findChildViewById(rootView, id);
      if (tvSourse == null) {
        break missingId;
      }

      id = R.id.tvSubHeading;
      TextView tvSubHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeading == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The unchecked root cast throws
      // ClassCastException for a root that is not a CoordinatorLayout.
      return new FragmentDetailTextBinding((CoordinatorLayout) rootView, appbar, bottobBar,
          svContent, toolbar, translate, tvHeadline, tvSourse, tvSubHeading, tvText);
    }
    // getResourceName renders the id as a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
