/*
 * Wraps an inflated feed card that has a single required child, the storyHeader text. inflate
 * builds the layout and passes its root to bind, which finds that text view and, only if it is
 * present, returns an instance around the LinearLayout root.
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
import io.brasarel.app.R;

/**
 * Holds the views of list_item_card_feed, in the form the view binding generator writes.
 */
public final class ListItemCardFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView storyHeader;

  private ListItemCardFeedBinding(@NonNull LinearLayout rootView, @NonNull TextView storyHeader) {
    this.rootView = rootView;
    this.storyHeader = storyHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCardFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams here; the view is added afterwards, only when
    // attachToParent is true, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_card_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardFeedBinding bind(@NonNull View rootView) {
    int id;
    // Only one id is checked, so a failure here always names storyHeader. A root that is not a
    // LinearLayout fails at the cast instead.
    missingId: {
      id = R.id.storyHeader;
      TextView storyHeader = ViewBindings.findChildViewById(rootView, id);
      if (storyHeader == null) {
        break missingId;
      }

      return new ListItemCardFeedBinding((LinearLayout) rootView, storyHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
