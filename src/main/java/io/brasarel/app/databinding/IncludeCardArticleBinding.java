/*
 * Binds one article card layout: a LinearLayout root with image and text views, a nested card bar
 * and a CommentsViews widget. The inflate paths produce the tree, and bind resolves thirteen
 * children by id in declaration order, from image down to comments. bind aborts with a
 * NullPointerException naming the first absent child. The card bar child is wrapped by
 * IncludeCardBarBinding.bind, so its reactions, tvComments and more views must also exist, or that
 * nested bind throws first. All public fields point into the same tree that getRoot returns.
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
 * Holds the views of include_card_article, in the form the view binding generator writes.
 */
public final class IncludeCardArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final TextView previewCopyright;

  @NonNull
  public final ImageView iconPinned;

  @NonNull
  public final TextView iconPinnedDot;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView published;

  @NonNull
  public final TextView posted;

  @NonNull
  public final TextView translate;

  /**
   * Nested binding for the bar, built from the view with id cardBar. Its fields reach the bar's
   * reactions, tvComments and more views.
   */
  @NonNull
  public final IncludeCardBarBinding cardBar;

  /**
   * Stored with its concrete CommentsViews type, which the lookup in bind produces directly.
   */
  @NonNull
  public final CommentsViews comments;

  /**
   * Private, so instances come only from bind, which passes each argument only after it checked it
   * for null.
   */
  private IncludeCardArticleBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull ImageView preview, @NonNull TextView previewCopyright, @NonNull ImageView iconPinned, @NonNull TextView iconPinnedDot, @NonNull TextView source, @NonNull TextView title, @NonNull TextView description, @NonNull TextView published, @NonNull TextView posted, @NonNull TextView translate, @NonNull IncludeCardBarBinding cardBar, @NonNull CommentsViews comments) {
    this.rootView = rootView;
    this.image = image;
    this.preview = preview;
    this.previewCopyright = previewCopyright;
    this.iconPinned = iconPinned;
    this.iconPinnedDot = iconPinnedDot;
    this.source = source;
    this.title = title;
    this.description = description;
    this.published = published;
    this.posted = posted;
    this.translate = translate;
    this.cardBar = cardBar;
    this.comments = comments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCardArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCardArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the result is this layout's root; attaching, if asked, follows
    // explicitly.
    View root = inflater.inflate(R.layout.include_card_article, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCardArticleBinding bind(@NonNull View rootView) {
    // Tracks the current lookup, so the error path after the block can name the missing view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.previewCopyright;
      TextView previewCopyright = ViewBindings.findChildViewById(rootView, id);
      if (previewCopyright == null) {
        break missingId;
      }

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

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.published;
      TextView published = ViewBindings.findChildViewById(rootView, id);
      if (published == null) {
        break missingId;
      }

      id = R.id.posted;
      TextView posted = ViewBindings.findChildViewById(rootView, id);
      if (posted == null) {
        break missingId;
      }

      id = R.id.translate;
      TextView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      id = R.id.cardBar;
      View cardBar = ViewBindings.findChildViewById(rootView, id);
      if (cardBar == null) {
        break missingId;
      }
      // Runs only after cardBar is non-null. If the bar lacks reactions, tvComments or more,
      // IncludeCardBarBinding.bind throws its own missing-view NullPointerException naming that
      // inner id, and comments is never looked up.
      IncludeCardBarBinding binding_cardBar = IncludeCardBarBinding.bind(cardBar);

      id = R.id.comments;
      // The generic lookup casts to CommentsViews on assignment, so a view of another class under
      // this id throws ClassCastException.
      CommentsViews comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new IncludeCardArticleBinding((LinearLayout) rootView, image, preview, previewCopyright, iconPinned, iconPinnedDot, source, title, description, published, posted, translate, binding_cardBar, comments);
    }
    // Example: if source is absent, the five lookups before it have passed, id is R.id.source, and
    // title through comments are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
