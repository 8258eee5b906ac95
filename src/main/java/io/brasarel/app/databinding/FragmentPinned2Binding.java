/*
 * Binds the views of the fragment_pinned_2 layout to typed fields. bind looks up each required
 * child by id in a fixed order, wraps the included placeholder in its own binding, and throws
 * NullPointerException naming the first id not found. The inflate methods inflate the layout and
 * pass its root to bind.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.androidveil.VeilRecyclerFrameView;

import io.brasarel.app.R;
import io.brasarel.editor.ui.components.ExpandableFabView;

/**
 * Binding for fragment_pinned_2, with a nested binding for the included placeholder layout. Every
 * view is required.
 */
public final class FragmentPinned2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableFabView fab;

  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final IncludeContentEmptyBinding placeholder;

  @NonNull
  public final VeilRecyclerFrameView veil;

  private FragmentPinned2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableFabView fab, @NonNull RecyclerView newsList,
      @NonNull IncludeContentEmptyBinding placeholder, @NonNull VeilRecyclerFrameView veil) {
    this.rootView = rootView;
    this.fab = fab;
    this.newsList = newsList;
    this.placeholder = placeholder;
    this.veil = veil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinned2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinned2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so bind receives the layout's own root
    // rather than the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pinned_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinned2Binding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break the message names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.fab;
      ExpandableFabView fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.newsList;
      RecyclerView newsList = ViewBindings.findChildViewById(rootView, id);
      if (newsList == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      // The placeholder is found as a plain View and then bound on its own, so that binding checks
      // the included layout's children.
      IncludeContentEmptyBinding binding_placeholder = IncludeContentEmptyBinding.bind(placeholder);

      id = R.id.veil;
      VeilRecyclerFrameView veil = ViewBindings.findChildViewById(rootView, id);
      if (veil == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FragmentPinned2Binding((ConstraintLayout) rootView, fab, newsList,
          binding_placeholder, veil);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
