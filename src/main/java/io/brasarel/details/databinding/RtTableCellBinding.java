/*
 * Inflates or binds rt_table_cell, whose root is itself a TextView. With no children to find, bind
 * only casts the root, and inflate always adds the view to the parent itself when asked.
 */
package io.brasarel.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.brasarel.details.R;

/**
 * Holds the views of rt_table_cell, in the form the view binding generator writes.
 */
public final class RtTableCellBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private RtTableCellBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RtTableCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtTableCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the returned view is the cell itself. Attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.rt_table_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtTableCellBinding bind(@NonNull View rootView) {
    // Despite the annotation, a null root ends here with the message "rootView" rather than inside
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a TextView.
    return new RtTableCellBinding((TextView) rootView);
  }
}
