/*
 * Gives typed access to the main screen of the fragment_main layout. It holds a centered toolbar
 * with an included top header, a channels list container with an included drop header and
 * RecyclerView, a SwipeRefreshLayout, a bottom navigation bar, a tab container and a plain view3.
 * Both inflate overloads build the tree and hand the root, which must be a ConstraintLayout, to
 * bind. bind resolves the children in field order, wraps the two included headers in their own
 * bindings, and throws naming the first id it cannot find. screenRoot and getRoot return the same
 * root view.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.brasarel.app.R;
import io.brasarel.app.views.CenteredToolbar;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the included view found under R.id.channels_header; the raw view is not
   * kept.
   */
  @NonNull
  public final IncludeMainHeaderDropBinding channelsHeader;

  @NonNull
  public final LinearLayout channelsListContainer;

  @NonNull
  public final RecyclerView channelsRecyclerRv;

  @NonNull
  public final SwipeRefreshLayout mainRefreshSrl;

  @NonNull
  public final BottomNavigationView mainTabsNavigation;

  /**
   * Same object as rootView, taken by cast rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout screenRoot;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final CenteredToolbar toolbar;

  /**
   * Nested binding over the included view found under R.id.toolbar_content.
   */
  @NonNull
  public final IncludeMainHeaderTopBinding toolbarContent;

  /**
   * Typed only as View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View view3;

  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeMainHeaderDropBinding channelsHeader,
      @NonNull LinearLayout channelsListContainer, @NonNull RecyclerView channelsRecyclerRv,
      @NonNull SwipeRefreshLayout mainRefreshSrl,
      @NonNull BottomNavigationView mainTabsNavigation, @NonNull ConstraintLayout screenRoot,
      @NonNull FrameLayout tabContainer, @NonNull CenteredToolbar toolbar,
      @NonNull IncludeMainHeaderTopBinding toolbarContent, @NonNull View view3) {
    this.rootView = rootView;
    this.channelsHeader = channelsHeader;
    this.channelsListContainer = channelsListContainer;
    this.channelsRecyclerRv = channelsRecyclerRv;
    this.mainRefreshSrl = mainRefreshSrl;
    this.mainTabsNavigation = mainTabsNavigation;
    this.screenRoot = screenRoot;
    this.tabContainer = tabContainer;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. Attaching is a separate step that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // The first null breaks out with id holding its id. For example, if channels_header and view3
    // are both missing, the message names channels_header, because it is checked first.
    missingId: {
      id = R.id.channels_header;
      View channelsHeader = ViewBindings.findChildViewById(rootView, id);
      if (channelsHeader == null) {
        break missingId;
      }
      // The include is wrapped right after its own null check, before the later lookups run.
      IncludeMainHeaderDropBinding binding_channelsHeader = IncludeMainHeaderDropBinding.bind(channelsHeader);

      id = R.id.channelsListContainer;
      LinearLayout channelsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelsListContainer == null) {
        break missingId;
      }

      id = R.id.channelsRecyclerRv;
      RecyclerView channelsRecyclerRv = ViewBindings.findChildViewById(rootView, id);
      if (channelsRecyclerRv == null) {
        break missingId;
      }

      id = R.id.mainRefreshSrl;
      SwipeRefreshLayout mainRefreshSrl = ViewBindings.findChildViewById(rootView, id);
      if (mainRefreshSrl == null) {
        break missingId;
      }

      id = R.id.mainTabsNavigation;
      BottomNavigationView mainTabsNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mainTabsNavigation == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is reached by cast. A
      // non-ConstraintLayout root raises ClassCastException.
      ConstraintLayout screenRoot = (ConstraintLayout) rootView;

      id = R.id.tab_container;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CenteredToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_content;
      View toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }
      // The field keeps this nested binding; toolbarContent itself is not stored.
      IncludeMainHeaderTopBinding binding_toolbarContent = IncludeMainHeaderTopBinding.bind(toolbarContent);

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      return new FragmentMainBinding((ConstraintLayout) rootView, binding_channelsHeader,
          channelsListContainer, channelsRecyclerRv, mainRefreshSrl, mainTabsNavigation, screenRoot,
          tabContainer, toolbar, binding_toolbarContent, view3);
    }
    // getResourceName gives the package:id/name form of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
