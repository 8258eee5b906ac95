/*
 * Wraps an inflated video card whose fields reach the header include, headline, translate, pinned
 * icon and dot, source text and a media include found under the videoView id. inflate builds the
 * view tree and bind fills the fields. bind checks seven children in sequence, binds the two
 * includes with their own classes, and builds the instance only when none is missing.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.brasarel.app.R;

/**
 * Holds the views of list_item_card_video, in the form the view binding generator writes.
 */
public final class ListItemCardVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeUserHeaderBinding userView;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView translate;

  @NonNull
  public final ImageView iconPinned;

  @NonNull
  public final TextView iconPinnedDot;

  @NonNull
  public final TextView source;

  @NonNull
  public final IncludeCardMediaBinding videoView;

  private ListItemCardVideoBinding(@NonNull LinearLayout rootView, @NonNull IncludeUserHeaderBinding userView, @NonNull TextView headline, @NonNull TextView translate, @NonNull ImageView iconPinned, @NonNull TextView iconPinnedDot, @NonNull TextView source, @NonNull IncludeCardMediaBinding videoView) {
    this.rootView = rootView;
    this.userView = userView;
    this.headline = headline;
    this.translate = translate;
    this.iconPinned = iconPinned;
    this.iconPinnedDot = iconPinnedDot;
    this.source = source;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view without a parent, so it is not attached and has no LayoutParams from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses parent for LayoutParams, and attaching
    // happens below. That requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_card_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardVideoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return with id still set to that view's id. If videoView
    // alone is missing, all six earlier checks pass and the message then names videoView.
    missingId: {
      id = R.id.userView;
      View userView = ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }
      IncludeUserHeaderBinding binding_userView = IncludeUserHeaderBinding.bind(userView);

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.translate;
      TextView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      id = R.id.iconPinned;
      ImageView iconPinned = ViewBindings.findChildViewById(rootView, id);
      if (iconPinned == null) {
        break missingId;
      }

      id = R.id.iconPinnedDot;
      TextView iconPinnedDot = ViewBindings.findChildViewById(rootView, id);
      if (iconPinnedDot == null) {
        break missingId;
      }

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.videoView;
      View videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }
      IncludeCardMediaBinding binding_videoView = IncludeCardMediaBinding.bind(videoView);

      return new ListItemCardVideoBinding((LinearLayout) rootView, binding_userView, headline, translate, iconPinned, iconPinnedDot, source, binding_videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
