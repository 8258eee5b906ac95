/*
 * Inflates or binds rt_table_row, whose root is itself a TableRow. With no children to find, bind
 * only casts the root, and inflate always adds the view to the parent itself when asked.
 */
package io.brasarel.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.brasarel.details.R;

/**
 * Holds the views of rt_table_row, in the form the view binding generator writes.
 */
public final class RtTableRowBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  private RtTableRowBinding(@NonNull TableRow rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static RtTableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtTableRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the returned view is the row itself. Attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.rt_table_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtTableRowBinding bind(@NonNull View rootView) {
    // Despite the annotation, a null root ends here with the message "rootView" rather than inside
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a TableRow.
    return new RtTableRowBinding((TableRow) rootView);
  }
}
