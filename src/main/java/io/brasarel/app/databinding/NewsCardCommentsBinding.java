/*
 * Wraps a comments card with a LinearLayout root, three comment slots and a show-more TextView.
 * bind looks each slot up as a plain View and passes it to NewsCardCommentBinding.bind, so every
 * slot must contain the full set of comment children. The three slots share one set of child ids,
 * which stay apart because each nested bind searches only inside its own slot.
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
 * Holds the views of news_card_comments, in the form the view binding generator writes.
 */
public final class NewsCardCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewsCardCommentBinding comment1;

  @NonNull
  public final NewsCardCommentBinding comment2;

  @NonNull
  public final NewsCardCommentBinding comment3;

  @NonNull
  public final TextView showMoreAction;

  private NewsCardCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull NewsCardCommentBinding comment1, @NonNull NewsCardCommentBinding comment2,
      @NonNull NewsCardCommentBinding comment3, @NonNull TextView showMoreAction) {
    this.rootView = rootView;
    this.comment1 = comment1;
    this.comment2 = comment2;
    this.comment3 = comment3;
    this.showMoreAction = showMoreAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsCardCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_card_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsCardCommentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comment1;
      // A failure can come from two levels. A missing slot breaks here with the comment1 id, while
      // a slot that exists but lacks a child throws from the nested bind with that child's id,
      // such as commentText.
      View comment1 = ViewBindings.findChildViewById(rootView, id);
      if (comment1 == null) {
        break missingId;
      }
      NewsCardCommentBinding binding_comment1 = NewsCardCommentBinding.bind(comment1);

      id = R.id.comment2;
      View comment2 = ViewBindings.findChildViewById(rootView, id);
      if (comment2 == null) {
        break missingId;
      }
      NewsCardCommentBinding binding_comment2 = NewsCardCommentBinding.bind(comment2);

      // Slots are found and bound in the order 1, 2, 3, so when several are broken, the
      // lowest-numbered one is the one reported.
      id = R.id.comment3;
      View comment3 = ViewBindings.findChildViewById(rootView, id);
      if (comment3 == null) {
        break missingId;
      }
      NewsCardCommentBinding binding_comment3 = NewsCardCommentBinding.bind(comment3);

      id = R.id.showMoreAction;
      TextView showMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (showMoreAction == null) {
        break missingId;
      }

      // rootView is cast only here, after all four children check out.
      return new NewsCardCommentsBinding((LinearLayout) rootView, binding_comment1, binding_comment2,
          binding_comment3, showMoreAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
