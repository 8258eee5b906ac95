/*
 * Holds typed references to the views of the fragment_detail_video layout: a CoordinatorLayout
 * root with an embedded video player, a scroll container and six TextViews. The inflate overloads
 * create the layout and pass its root to bind. bind resolves eleven ids in a fixed order and stops
 * at the first one it cannot find, throwing a NullPointerException that names it. Otherwise it
 * builds a binding whose final fields are not reassigned.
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
import io.brasarel.video_player.EmbeddedVideoPlayerView;

public final class FragmentDetailVideoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final PostBottomBar bottobBar;

  /**
   * This is a player view from the io.brasarel.video_player package, and the binding only holds
   * the reference.
   */
  @NonNull
  public final EmbeddedVideoPlayerView pvPlayer;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView translate;

  /**
   * This field exists here but not in the text detail binding; the other TextViews match that
   * binding.
   */
  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvSourse;

  @NonNull
  public final TextView tvSubHeading;

  @NonNull
  public final TextView tvText;

  private FragmentDetailVideoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull PostBottomBar bottobBar,
      @NonNull EmbeddedVideoPlayerView pvPlayer, @NonNull NestedScrollView svContent,
      @NonNull Toolbar toolbar, @NonNull TextView translate, @NonNull TextView tvCaption,
      @NonNull TextView tvHeadline, @NonNull TextView tvSourse, @NonNull TextView tvSubHeading,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottobBar = bottobBar;
    this.pvPlayer = pvPlayer;
    this.svContent = svContent;
    this.toolbar = toolbar;
    this.translate = translate;
    this.tvCaption = tvCaption;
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
  public static FragmentDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the call returns the layout root rather than the parent;
    // attachment is a separate step.
    View root = inflater.inflate(R.layout.fragment_detail_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // With eleven lookups, a layout missing several views reports only the first in this order.
    // For example, missing pvPlayer and tvText yields an error for pvPlayer.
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

      id = R.id.pvPlayer;
      // The lookup's generic return is cast to EmbeddedVideoPlayerView. A different view class
      // under this id therefore throws ClassCastException rather than breaking out.
      EmbeddedVideoPlayerView pvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (pvPlayer == null) {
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
      TextView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      id = R.id.tvCaption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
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

      // Arguments must follow the constructor's order, and the root cast assumes a
      // CoordinatorLayout root.
      return new FragmentDetailVideoBinding((CoordinatorLayout) rootView, appbar, bottobBar,
          pvPlayer, svContent, toolbar, translate, tvCaption, tvHeadline, tvSourse, tvSubHeading,
          tvText);
    }
    // This is reached only through a break, with id still set to the failed lookup.
    // getResourceName turns that id into a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
