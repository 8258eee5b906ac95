/*
 * Wraps one inflated small article card so callers can reach its child views through fields
 * instead of repeated lookups. inflate builds the view tree from the layout and hands its root to
 * bind. bind finds the four required children in a fixed order and wraps the two included
 * sub-layouts in their own binding classes. It calls the constructor only when all four are found,
 * so every field of an instance is non-null; the first absent child ends the search with a
 * NullPointerException naming its id.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.brasarel.app.R;

/**
 * Holds the views of list_item_card_article_small, in the form the view binding generator writes.
 */
public final class ListItemCardArticleSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeUserHeaderBinding userView;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView translate;

  @NonNull
  public final IncludeCardArticleBinding articleView;

  private ListItemCardArticleSmallBinding(@NonNull LinearLayout rootView, @NonNull IncludeUserHeaderBinding userView, @NonNull TextView headline, @NonNull TextView translate, @NonNull IncludeCardArticleBinding articleView) {
    this.rootView = rootView;
    this.userView = userView;
    this.headline = headline;
    this.translate = translate;
    this.articleView = articleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCardArticleSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardArticleSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent with attachToRoot false, so the inflater builds LayoutParams matching the
    // parent while the adding happens below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.list_item_card_article_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardArticleSmallBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. For
    // example, if headline is absent, the message carries headline's full resource name, and the
    // userView binding already made is dropped.
    missingId: {
      id = R.id.userView;
      View userView = ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }
      IncludeUserHeaderBinding binding_userView = IncludeUserHeaderBinding.bind(userView);

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.translate;
      TextView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      id = R.id.articleView;
      View articleView = ViewBindings.findChildViewById(rootView, id);
      if (articleView == null) {
        break missingId;
      }
      IncludeCardArticleBinding binding_articleView = IncludeCardArticleBinding.bind(articleView);

      return new ListItemCardArticleSmallBinding((LinearLayout) rootView, binding_userView, headline, translate, binding_articleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
