/*
 * Wraps an inflated channel entry with a ConstraintLayout root, exposing its channel icon and
 * channel name views. Callers go through the three-argument inflate or call bind on an existing
 * view. bind looks up the icon and then the name, and returns an instance only if both exist.
 * Otherwise it throws naming the first id that was missing.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;

/**
 * Holds the views of list_item_start_channel_with_image, in the form the view binding generator writes.
 */
public final class ListItemStartChannelWithImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView channelIcon;

  @NonNull
  public final TextView channelName;

  private ListItemStartChannelWithImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView channelIcon, @NonNull TextView channelName) {
    this.rootView = rootView;
    this.channelIcon = channelIcon;
    this.channelName = channelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStartChannelWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams, and the addView below attaches the view only
    // when asked. This overload is the only inflate here, so a caller wanting a detached view
    // passes null and false.
    View root = inflater.inflate(R.layout.list_item_start_channel_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStartChannelWithImageBinding bind(@NonNull View rootView) {
    int id;
    // id records the id being tried, so a break reports that view. If only channelName is absent,
    // the found icon is discarded and the message names channelName.
    missingId: {
      id = R.id.channelIcon;
      ImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.channelName;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      return new ListItemStartChannelWithImageBinding((ConstraintLayout) rootView, channelIcon, channelName);
    }
    // Resolves the failing id to its full resource name so the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
