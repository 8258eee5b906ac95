/*
 * Binds the include_user_header layout, a LinearLayout root with avatar, name and date children.
 * bind checks the three IDs in that order and throws on the first one that is absent. Both list
 * item article bindings reuse it for their userView include.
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
 * Holds the views of include_user_header, in the form the view binding generator writes.
 */
public final class IncludeUserHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView date;

  private IncludeUserHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar, @NonNull TextView name, @NonNull TextView date) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.date = date;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.include_user_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUserHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID last searched for, so an early exit names the missing view. If name
    // is absent, the message names R.id.name even when date is also absent.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // Reached only when all three children were found.
      return new IncludeUserHeaderBinding((LinearLayout) rootView, avatar, name, date);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
