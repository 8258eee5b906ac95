/*
 * Holds typed references to the views of the fragment_detail_pdf_review layout, whose root is a
 * CoordinatorLayout. It has the same shape as the image detail binding, but its included details
 * view is bound as an IncludeDetailsPdfBinding. bind resolves five ids in a fixed order and throws
 * a NullPointerException naming the first one it cannot find. The inflate overloads only create
 * the layout and delegate to bind.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class FragmentDetailPdfReviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final PostBottomBar bottobBar;

  /**
   * This is the nested binding for the included PDF details layout, not a View.
   */
  @NonNull
  public final IncludeDetailsPdfBinding details;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Toolbar toolbar;

  private FragmentDetailPdfReviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull PostBottomBar bottobBar,
      @NonNull IncludeDetailsPdfBinding details, @NonNull NestedScrollView scroll,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottobBar = bottobBar;
    this.details = details;
    this.scroll = scroll;
    this.toolbar = toolbar;
  }

  /**
   * Returns the concrete root type, so callers need no cast to use CoordinatorLayout methods.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailPdfReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailPdfReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the call returns the layout root; adding it to the parent
    // is left to the check below.
    View root = inflater.inflate(R.layout.fragment_detail_pdf_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailPdfReviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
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

      id = R.id.details;
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      // Only the included root is found by id here. It is handed to the nested binding before
      // scroll and toolbar are checked.
      IncludeDetailsPdfBinding binding_details = IncludeDetailsPdfBinding.bind(details);

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentDetailPdfReviewBinding((CoordinatorLayout) rootView, appbar, bottobBar,
          binding_details, scroll, toolbar);
    }
    // id holds whichever lookup failed; if only toolbar is missing, the message names the toolbar
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
