/*
 * Binds the include_quote_gallery layout: a HorizontalScrollView root that holds one LinearLayout
 * named gallery. inflate builds the view tree and hands it to bind. bind looks up the gallery
 * child and throws a NullPointerException naming the ID if it is absent. IncludeSocialBinding
 * reuses bind for its nested quoteImage view.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.brasarel.app.R;

/**
 * Holds the views of include_quote_gallery, in the form the view binding generator writes.
 */
public final class IncludeQuoteGalleryBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout gallery;

  private IncludeQuoteGalleryBinding(@NonNull HorizontalScrollView rootView, @NonNull LinearLayout gallery) {
    this.rootView = rootView;
    this.gallery = gallery;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeQuoteGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeQuoteGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_quote_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeQuoteGalleryBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any missing view breaks out of it and leaves id set to the ID that was not
    // found.
    missingId: {
      id = R.id.gallery;
      LinearLayout gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a HorizontalScrollView.
      return new IncludeQuoteGalleryBinding((HorizontalScrollView) rootView, gallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
