/*
 * Gives typed access to the main screen of the fragment_main_new layout, whose root is a
 * DrawerLayout. It holds a drawer container with ComposeView drawer content, a ComposeView toolbar
 * with a shadow view, a SwipeRefreshLayout, a bottom navigation bar and a tab container. Both
 * inflate overloads build the tree and pass the root to bind. bind resolves the children in field
 * order and either returns a complete binding or throws naming the first missing id. drawer and
 * getRoot return the same root object.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.brasarel.app.R;

public final class FragmentMainNewBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView, exposed under the drawer name.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final FrameLayout drawerContainer;

  @NonNull
  public final ComposeView drawerContent;

  @NonNull
  public final SwipeRefreshLayout mainRefreshSrl;

  @NonNull
  public final BottomNavigationView mainTabsNavigation;

  @NonNull
  public final FrameLayout tabContainer;

  /**
   * A ComposeView, not a Toolbar widget, so its content is set through Compose rather than through
   * Toolbar methods.
   */
  @NonNull
  public final ComposeView toolbar;

  @NonNull
  public final View toolbarShadow;

  private FragmentMainNewBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer,
      @NonNull FrameLayout drawerContainer, @NonNull ComposeView drawerContent,
      @NonNull SwipeRefreshLayout mainRefreshSrl,
      @NonNull BottomNavigationView mainTabsNavigation, @NonNull FrameLayout tabContainer,
      @NonNull ComposeView toolbar, @NonNull View toolbarShadow) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.drawerContainer = drawerContainer;
    this.drawerContent = drawerContent;
    this.mainRefreshSrl = mainRefreshSrl;
    this.mainTabsNavigation = mainTabsNavigation;
    this.tabContainer = tabContainer;
    this.toolbar = toolbar;
    this.toolbarShadow = toolbarShadow;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params. attachToParent true
    // requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_main_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before any lookup and never breaks out of the block, so it needs no
      // id. A root of another type raises ClassCastException here.
      DrawerLayout drawer = (DrawerLayout) rootView;

      // Lookups run in this order and stop at the first null. For example, if drawer_content and
      // toolbar are both absent, the message names drawer_content.
      id = R.id.drawer_container;
      FrameLayout drawerContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawerContainer == null) {
        break missingId;
      }

      id = R.id.drawer_content;
      ComposeView drawerContent = ViewBindings.findChildViewById(rootView, id);
      if (drawerContent == null) {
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

      id = R.id.tab_container;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ComposeView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarShadow;
      View toolbarShadow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShadow == null) {
        break missingId;
      }

      // The first two arguments are the same root object.
      return new FragmentMainNewBinding((DrawerLayout) rootView, drawer, drawerContainer,
          drawerContent, mainRefreshSrl, mainTabsNavigation, tabContainer, toolbar, toolbarShadow);
    }
    // Reached only through a break, so id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
