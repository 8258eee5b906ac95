/*
 * Binds fragment_comments_2, which has a Toolbar, a RecyclerView named recycler, a ProgressBar, an
 * EmptyView, a modeLayout holding modeIcon, modeTitle and modeClose, a commentInputLayout with the
 * EditText plus the addMention, addSmile and send images, and a registerLayout with two TextViews.
 * bind walks seventeen child ids in a fixed order, stops at the first absent one, and constructs
 * the binding around the root only when all of them resolve. inflate builds the tree from the
 * layout and then calls bind, so both entry points apply the same validation.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.kit.base.views.EmptyView;
import io.brasarel.app.R;

public final class FragmentComments2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addMention;

  @NonNull
  public final ImageView addSmile;

  /**
   * A Barrier is a ConstraintLayout helper that is itself a View, so it is found by id like the
   * other views and must be present in the layout even though it draws nothing.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final EditText commentInput;

  /**
   * Nested ConstraintLayouts such as this one are looked up as ordinary children; only rootView is
   * cast directly from the root.
   */
  @NonNull
  public final ConstraintLayout commentInputLayout;

  /**
   * This EmptyView comes from io.kit.base.views, not the io.brasarel.app.views one used by the chats
   * bindings, and the two are not interchangeable.
   */
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ImageView modeClose;

  @NonNull
  public final ImageView modeIcon;

  @NonNull
  public final ConstraintLayout modeLayout;

  @NonNull
  public final TextView modeTitle;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ConstraintLayout registerLayout;

  @NonNull
  public final ImageView send;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvRegistreButton;

  @NonNull
  public final TextView tvRegistreHint;

  /**
   * The parameter order must match the argument order at the single call in bind. Five ImageViews,
   * three TextViews and three ConstraintLayouts share types, so a swapped pair would still compile
   * and would bind the wrong widget to a field.
   */
  private FragmentComments2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addMention, @NonNull ImageView addSmile, @NonNull Barrier bottomBarrier,
      @NonNull EditText commentInput, @NonNull ConstraintLayout commentInputLayout,
      @NonNull EmptyView emptyView, @NonNull ProgressBar loadingIndicator,
      @NonNull ImageView modeClose, @NonNull ImageView modeIcon, @NonNull ConstraintLayout modeLayout,
      @NonNull TextView modeTitle, @NonNull RecyclerView recycler,
      @NonNull ConstraintLayout registerLayout, @NonNull ImageView send, @NonNull Toolbar toolbar,
      @NonNull TextView tvRegistreButton, @NonNull TextView tvRegistreHint) {
    this.rootView = rootView;
    this.addMention = addMention;
    this.addSmile = addSmile;
    this.bottomBarrier = bottomBarrier;
    this.commentInput = commentInput;
    this.commentInputLayout = commentInputLayout;
    this.emptyView = emptyView;
    this.loadingIndicator = loadingIndicator;
    this.modeClose = modeClose;
    this.modeIcon = modeIcon;
    this.modeLayout = modeLayout;
    this.modeTitle = modeTitle;
    this.recycler = recycler;
    this.registerLayout = registerLayout;
    this.send = send;
    this.toolbar = toolbar;
    this.tvRegistreButton = tvRegistreButton;
    this.tvRegistreHint = tvRegistreHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComments2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComments2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps the layout params
    // computed against parent. It also ensures root is the inflated layout root, which bind needs,
    // rather than the parent that an attaching inflate would return. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_comments_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComments2Binding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so a break leaves id holding the failing view's id.
    // The message after the block is therefore built from whichever check failed first; for
    // example, a layout lacking both send and toolbar reports only send.
    int id;
    missingId: {
      id = R.id.addMention;
      ImageView addMention = ViewBindings.findChildViewById(rootView, id);
      if (addMention == null) {
        break missingId;
      }

      id = R.id.addSmile;
      ImageView addSmile = ViewBindings.findChildViewById(rootView, id);
      if (addSmile == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.commentInput;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.commentInputLayout;
      ConstraintLayout commentInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentInputLayout == null) {
        break missingId;
      }

      // This lookup uses the resource name empty_view, not the emptyView id the chats bindings
      // use, so the layout must declare exactly this id.
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.modeClose;
      ImageView modeClose = ViewBindings.findChildViewById(rootView, id);
      if (modeClose == null) {
        break missingId;
      }

      id = R.id.modeIcon;
      ImageView modeIcon = ViewBindings.findChildViewById(rootView, id);
      if (modeIcon == null) {
        break missingId;
      }

      id = R.id.modeLayout;
      ConstraintLayout modeLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeLayout == null) {
        break missingId;
      }

      id = R.id.modeTitle;
      TextView modeTitle = ViewBindings.findChildViewById(rootView, id);
      if (modeTitle == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.registerLayout;
      ConstraintLayout registerLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerLayout == null) {
        break missingId;
      }

      id = R.id.send;
      ImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvRegistreButton;
      TextView tvRegistreButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistreButton == null) {
        break missingId;
      }

      id = R.id.tvRegistreHint;
      TextView tvRegistreHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistreHint == null) {
        break missingId;
      }

      // Reaching this point means all seventeen lookups returned non-null, which is what lets
      // every field keep its @NonNull contract.
      return new FragmentComments2Binding((ConstraintLayout) rootView, addMention, addSmile,
          bottomBarrier, commentInput, commentInputLayout, emptyView, loadingIndicator, modeClose,
          modeIcon, modeLayout, modeTitle, recycler, registerLayout, send, toolbar, tvRegistreButton,
          tvRegistreHint);
    }
    // Converting the id to its "package:id/name" form makes the message name the view, for example
    // "...:id/modeTitle" when that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
