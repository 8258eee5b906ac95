/*
 * Inflates or binds rt_table: a HorizontalScrollView root holding a TableLayout with the id table.
 * inflate always builds the view without attaching it, adds it to the parent itself when asked,
 * and hands it to bind. bind checks the table child and throws if it is absent.
 */
package io.brasarel.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.brasarel.details.R;

/**
 * Holds the views of rt_table, in the form the view binding generator writes.
 */
public final class RtTableBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final TableLayout table;

  private RtTableBinding(@NonNull HorizontalScrollView rootView, @NonNull TableLayout table) {
    this.rootView = rootView;
    this.table = table;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RtTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that root is the layout's scroll view and not the parent. An
    // attaching call needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.rt_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtTableBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only be R.id.table when the error path below runs.
    missingId: {
      id = R.id.table;
      TableLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a HorizontalScrollView.
      return new RtTableBinding((HorizontalScrollView) rootView, table);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
