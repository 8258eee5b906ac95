/*
 * Binds fragment_detail_article: a Toolbar, a TWebView, a ContentLoadingHorizontalProgress and a
 * PostBottomBar under a ConstraintLayout root. bind resolves these four ids in a fixed order and
 * fails on the first one missing, and the constructor stores them as final references. inflate
 * only creates the tree, optionally attaches it and forwards it to bind.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.kit.base.web.TWebView;
import io.brasarel.app.R;
import io.brasarel.app.v2.presentation.ui.views.PostBottomBar;
import io.brasarel.app.views.ContentLoadingHorizontalProgress;

public final class FragmentDetailArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field and its lookup both use the spelling bottobBar, so the layout must declare exactly
   * that id.
   */
  @NonNull
  public final PostBottomBar bottobBar;

  @NonNull
  public final ContentLoadingHorizontalProgress pbProgress;

  @NonNull
  public final Toolbar toolbar;

  /**
   * bind requires that the view with id wbBrowser can be assigned to TWebView; otherwise a
   * ClassCastException is thrown at the lookup instead of the missing-view exception.
   */
  @NonNull
  public final TWebView wbBrowser;

  private FragmentDetailArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull PostBottomBar bottobBar, @NonNull ContentLoadingHorizontalProgress pbProgress,
      @NonNull Toolbar toolbar, @NonNull TWebView wbBrowser) {
    this.rootView = rootView;
    this.bottobBar = bottobBar;
    this.pbProgress = pbProgress;
    this.toolbar = toolbar;
    this.wbBrowser = wbBrowser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_detail_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated layout root whether or not it was attached, because attaching is
    // done separately with addView.
    return bind(root);
  }

  @NonNull
  public static FragmentDetailArticleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottobBar;
      PostBottomBar bottobBar = ViewBindings.findChildViewById(rootView, id);
      if (bottobBar == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ContentLoadingHorizontalProgress pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wbBrowser;
      TWebView wbBrowser = ViewBindings.findChildViewById(rootView, id);
      if (wbBrowser == null) {
        break missingId;
      }

      return new FragmentDetailArticleBinding((ConstraintLayout) rootView, bottobBar, pbProgress,
          toolbar, wbBrowser);
    }
    // For example, a layout with bottobBar and pbProgress but no toolbar stops at the third check
    // with id set to R.id.toolbar, so the message ends in the toolbar's resource name and
    // wbBrowser is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
