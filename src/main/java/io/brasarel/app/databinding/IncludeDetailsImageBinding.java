/*
 * Binds the image details layout: a LinearLayout root with an image and three text views. The
 * inflate paths hand the tree to bind, which finds image, headline, text and caption in that
 * order. bind throws on the first of these it cannot find. All four fields then refer into the
 * same tree that getRoot returns.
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
 * Holds the views of include_details_image, in the form the view binding generator writes.
 */
public final class IncludeDetailsImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView caption;

  /**
   * Private; only bind constructs an instance, after every lookup succeeded.
   */
  private IncludeDetailsImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView headline, @NonNull TextView text, @NonNull TextView caption) {
    this.rootView = rootView;
    this.image = image;
    this.headline = headline;
    this.text = text;
    this.caption = caption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDetailsImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDetailsImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here, so the call returns the layout's root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.include_details_image, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDetailsImageBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the error path knows which view failed.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException for any other root type.
      return new IncludeDetailsImageBinding((LinearLayout) rootView, image, headline, text, caption);
    }
    // Example: if image and headline exist but text does not, id is R.id.text and caption is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
