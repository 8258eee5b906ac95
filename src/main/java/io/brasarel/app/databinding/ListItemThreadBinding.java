/*
 * Wraps a thread list item: a LinearLayout root plus nine children looked up by id, two of which
 * are wrapped in nested bindings for included layouts. bind is the only place that builds a
 * holder; inflate only creates the view tree and passes it on. Lookups run in a fixed order and
 * stop at the first absent id, whose resource name goes into the thrown NullPointerException, so
 * no field of a returned holder is null.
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
import io.brasarel.app.v2.ui.views.CommentsViews;

/**
 * Holds the views of list_item_thread, in the form the view binding generator writes.
 */
public final class ListItemThreadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as the private root: bind fills this field by casting the root
   * rather than by searching for it.
   */
  @NonNull
  public final LinearLayout threadRoot;

  @NonNull
  public final IncludeUserHeaderBinding userView;

  @NonNull
  public final ImageView iconPinned;

  @NonNull
  public final TextView iconPinnedDot;

  @NonNull
  public final TextView threadTopic;

  @NonNull
  public final TextView posted;

  @NonNull
  public final TextView dot;

  @NonNull
  public final TextView translate;

  @NonNull
  public final IncludeCardBarBinding cardActions;

  @NonNull
  public final CommentsViews commentsView;

  private ListItemThreadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout threadRoot, @NonNull IncludeUserHeaderBinding userView, @NonNull ImageView iconPinned, @NonNull TextView iconPinnedDot, @NonNull TextView threadTopic, @NonNull TextView posted, @NonNull TextView dot, @NonNull TextView translate, @NonNull IncludeCardBarBinding cardActions, @NonNull CommentsViews commentsView) {
    this.rootView = rootView;
    this.threadRoot = threadRoot;
    this.userView = userView;
    this.iconPinned = iconPinned;
    this.iconPinnedDot = iconPinnedDot;
    this.threadTopic = threadTopic;
    this.posted = posted;
    this.dot = dot;
    this.translate = translate;
    this.cardActions = cardActions;
    this.commentsView = commentsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemThreadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself fills threadRoot, taken by a cast before any lookup, so a root that is not
      // a LinearLayout fails with ClassCastException before any id is checked.
      LinearLayout threadRoot = (LinearLayout) rootView;

      id = R.id.userView;
      View userView = ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }
      // The included view is first found as a plain View, checked, and only then wrapped by its
      // own binding's bind, so a missing include is reported under the userView id.
      IncludeUserHeaderBinding binding_userView = IncludeUserHeaderBinding.bind(userView);

      id = R.id.iconPinned;
      ImageView iconPinned = ViewBindings.findChildViewById(rootView, id);
      if (iconPinned == null) {
        break missingId;
      }

      id = R.id.iconPinnedDot;
      TextView iconPinnedDot = ViewBindings.findChildViewById(rootView, id);
      if (iconPinnedDot == null) {
        break missingId;
      }

      id = R.id.threadTopic;
      TextView threadTopic = ViewBindings.findChildViewById(rootView, id);
      if (threadTopic == null) {
        break missingId;
      }

      id = R.id.posted;
      TextView posted = ViewBindings.findChildViewById(rootView, id);
      if (posted == null) {
        break missingId;
      }

      id = R.id.dot;
      TextView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.translate;
      TextView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      id = R.id.cardActions;
      View cardActions = ViewBindings.findChildViewById(rootView, id);
      if (cardActions == null) {
        break missingId;
      }
      // Same pattern as userView: the include's root is located and null-checked before being
      // handed to IncludeCardBarBinding.bind.
      IncludeCardBarBinding binding_cardActions = IncludeCardBarBinding.bind(cardActions);

      id = R.id.commentsView;
      // The generic lookup returns CommentsViews without a type check, so a view with this id of
      // another class fails with ClassCastException at this assignment.
      CommentsViews commentsView = ViewBindings.findChildViewById(rootView, id);
      if (commentsView == null) {
        break missingId;
      }

      return new ListItemThreadBinding((LinearLayout) rootView, threadRoot, binding_userView, iconPinned, iconPinnedDot, threadTopic, posted, dot, translate, binding_cardActions, commentsView);
    }
    // getResourceName turns the failed id into its full package:type/name form, so the exception
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
