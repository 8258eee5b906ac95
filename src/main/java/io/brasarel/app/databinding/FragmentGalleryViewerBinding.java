package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import io.brasarel.app.R;
import io.brasarel.app.v2.presentation.ui.views.PostBottomBar;

public final class FragmentGalleryViewerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper view. It is looked up and required like any other
   * child, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier3;

  /**
   * The spelling bottobBar is the id that bind looks up, so it must match the layout id exactly.
   */
  @NonNull
  public final PostBottomBar bottobBar;

  @NonNull
  public final ConstraintLayout caption;

  @NonNull
  public final ViewPager2 galleryPager;

  @NonNull
  public final ConstraintLayout overlay;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvPosition;

  private FragmentGalleryViewerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Barrier barrier3, @NonNull PostBottomBar bottobBar,
      @NonNull ConstraintLayout caption, @NonNull ViewPager2 galleryPager,
      @NonNull ConstraintLayout overlay, @NonNull Toolbar toolbar, @NonNull TextView tvCaption,
      @NonNull TextView tvCopyright, @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.barrier3 = barrier3;
    this.bottobBar = bottobBar;
    this.caption = caption;
    this.galleryPager = galleryPager;
    this.overlay = overlay;
    this.toolbar = toolbar;
    this.tvCaption = tvCaption;
    this.tvCopyright = tvCopyright;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params. attachToParent true
    // needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_gallery_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryViewerBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order and the first null breaks out with id unchanged. For example, if
    // caption and tvPosition are both missing, the message names caption, because it is checked
    // earlier.
    missingId: {
      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.bottobBar;
      PostBottomBar bottobBar = ViewBindings.findChildViewById(rootView, id);
      if (bottobBar == null) {
        break missingId;
      }

      id = R.id.caption;
      ConstraintLayout caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.galleryPager;
      ViewPager2 galleryPager = ViewBindings.findChildViewById(rootView, id);
      if (galleryPager == null) {
        break missingId;
      }

      id = R.id.overlay;
      ConstraintLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCaption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tvCopyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; any other root raises ClassCastException
      // rather than the missing-view error.
      return new FragmentGalleryViewerBinding((CoordinatorLayout) rootView, barrier3, bottobBar,
          caption, galleryPager, overlay, toolbar, tvCaption, tvCopyright, tvPosition);
    }
    // Reached only through a break, so id always holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
