/*
 * Turns the video player screen's layout into typed view references. inflate parses the layout
 * without attaching it, adds it to the parent if asked, and hands the root to bind. bind looks up
 * the toolbar and the embedded player by id under that root and keeps them with the root. The root
 * must be a LinearLayout. If either view is not found, the binding fails with a
 * NullPointerException that names the missing id.
 */
package io.brasarel.video_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.video_player.EmbeddedVideoPlayerView;
import io.brasarel.video_player.R;

/**
 * Holds the views of lib_vp_activity_video_player, in the form the view binding generator writes.
 */
public final class LibVpActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EmbeddedVideoPlayerView videoView;

  private LibVpActivityVideoPlayerBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull EmbeddedVideoPlayerView videoView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibVpActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibVpActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the inflated root itself comes back. It is
    // added to the parent only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.lib_vp_activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibVpActivityVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id it was
    // looking for. Only when both views are found does the block return, so the code after it runs
    // just for a missing view.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoView;
      EmbeddedVideoPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // If the layout's root is not a LinearLayout, this cast throws ClassCastException.
      return new LibVpActivityVideoPlayerBinding((LinearLayout) rootView, toolbar, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
