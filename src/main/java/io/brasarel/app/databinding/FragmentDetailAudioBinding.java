/*
 * Holds typed references to the views of the fragment_detail_audio layout, whose root is a
 * CoordinatorLayout. Both inflate overloads end in bind, which can also be called directly on a
 * root that is already inflated. bind looks up seven ids in a fixed order and wraps the included
 * details view in its own binding. It builds the instance only when every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import io.brasarel.app.views.FloatingAudioPlayer;

public final class FragmentDetailAudioBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout audioPlayerSheet;

  @NonNull
  public final PostBottomBar bottobBar;

  /**
   * This is the binding of the included layout, not a View, and that layout's child views are
   * reached through this object.
   */
  @NonNull
  public final IncludeDetailsImageBinding details;

  @NonNull
  public final FloatingAudioPlayer floatingPlayer;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Toolbar toolbar;

  private FragmentDetailAudioBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FrameLayout audioPlayerSheet,
      @NonNull PostBottomBar bottobBar, @NonNull IncludeDetailsImageBinding details,
      @NonNull FloatingAudioPlayer floatingPlayer, @NonNull NestedScrollView scroll,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.audioPlayerSheet = audioPlayerSheet;
    this.bottobBar = bottobBar;
    this.details = details;
    this.floatingPlayer = floatingPlayer;
    this.scroll = scroll;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because the inflater would otherwise return
    // the parent instead of the layout root that bind needs. The parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_detail_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailAudioBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found. If
    // appbar resolves but audio_player_sheet does not, the message names audio_player_sheet.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.audio_player_sheet;
      FrameLayout audioPlayerSheet = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerSheet == null) {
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
      // The included view is bound at once, before floatingPlayer and the later ids are checked.
      IncludeDetailsImageBinding binding_details = IncludeDetailsImageBinding.bind(details);

      id = R.id.floatingPlayer;
      FloatingAudioPlayer floatingPlayer = ViewBindings.findChildViewById(rootView, id);
      if (floatingPlayer == null) {
        break missingId;
      }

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

      // The root is cast without a check, so a layout whose root is not a CoordinatorLayout throws
      // ClassCastException here.
      return new FragmentDetailAudioBinding((CoordinatorLayout) rootView, appbar, audioPlayerSheet,
          bottobBar, binding_details, floatingPlayer, scroll, toolbar);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
