/*
 * Binds the include_social layout, a LinearLayout whose required children are found by ID and kept
 * in public final fields. bind checks each child in turn and stops at the first one missing,
 * turning its ID into the exception text. Two children, quoteImage and cardActions, are bound
 * through their own binding classes, so their nested views are checked in the same call. A failure
 * inside them surfaces as that class's exception. inflate serves a fresh view, and bind serves a
 * view that is already inflated.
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
 * Holds the views of include_social, in the form the view binding generator writes.
 */
public final class IncludeSocialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView personAvatar;

  @NonNull
  public final TextView personName;

  @NonNull
  public final TextView personInfo;

  @NonNull
  public final ImageView iconPinned;

  @NonNull
  public final TextView iconPinnedDot;

  @NonNull
  public final TextView quoteText;

  /**
   * Nested binding for the quoteImage include, which gives access to its gallery row.
   */
  @NonNull
  public final IncludeQuoteGalleryBinding quoteImage;

  @NonNull
  public final TextView posted;

  @NonNull
  public final TextView translate;

  /**
   * Nested binding that IncludeCardBarBinding.bind builds from the cardActions view.
   */
  @NonNull
  public final IncludeCardBarBinding cardActions;

  /**
   * Custom view from the v2 UI package, taken as found under the root with no further binding.
   */
  @NonNull
  public final CommentsViews highlightedComments;

  private IncludeSocialBinding(@NonNull LinearLayout rootView, @NonNull ImageView personAvatar, @NonNull TextView personName, @NonNull TextView personInfo, @NonNull ImageView iconPinned, @NonNull TextView iconPinnedDot, @NonNull TextView quoteText, @NonNull IncludeQuoteGalleryBinding quoteImage, @NonNull TextView posted, @NonNull TextView translate, @NonNull IncludeCardBarBinding cardActions, @NonNull CommentsViews highlightedComments) {
    this.rootView = rootView;
    this.personAvatar = personAvatar;
    this.personName = personName;
    this.personInfo = personInfo;
    this.iconPinned = iconPinned;
    this.iconPinnedDot = iconPinnedDot;
    this.quoteText = quoteText;
    this.quoteImage = quoteImage;
    this.posted = posted;
    this.translate = translate;
    this.cardActions = cardActions;
    this.highlightedComments = highlightedComments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the view is only attached at addView below. So
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.include_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSocialBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, then breaks out on null. For example, if personInfo
    // is missing, the block exits with id equal to R.id.personInfo and the message below names it.
    missingId: {
      id = R.id.personAvatar;
      ImageView personAvatar = ViewBindings.findChildViewById(rootView, id);
      if (personAvatar == null) {
        break missingId;
      }

      id = R.id.personName;
      TextView personName = ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
        break missingId;
      }

      id = R.id.personInfo;
      TextView personInfo = ViewBindings.findChildViewById(rootView, id);
      if (personInfo == null) {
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

      id = R.id.quoteText;
      TextView quoteText = ViewBindings.findChildViewById(rootView, id);
      if (quoteText == null) {
        break missingId;
      }

      id = R.id.quoteImage;
      View quoteImage = ViewBindings.findChildViewById(rootView, id);
      if (quoteImage == null) {
        break missingId;
      }
      // The nested include is bound right away, so a missing gallery inside quoteImage throws from
      // IncludeQuoteGalleryBinding.bind before posted and the later views are checked.
      IncludeQuoteGalleryBinding binding_quoteImage = IncludeQuoteGalleryBinding.bind(quoteImage);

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

      id = R.id.cardActions;
      View cardActions = ViewBindings.findChildViewById(rootView, id);
      if (cardActions == null) {
        break missingId;
      }
      // The action bar include is also bound early, and its exceptions propagate uncaught.
      IncludeCardBarBinding binding_cardActions = IncludeCardBarBinding.bind(cardActions);

      id = R.id.highlightedComments;
      // The generic lookup returns whatever view type it finds, and the assignment throws
      // ClassCastException if that view is not a CommentsViews.
      CommentsViews highlightedComments = ViewBindings.findChildViewById(rootView, id);
      if (highlightedComments == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast requires the layout's root to be a
      // LinearLayout.
      return new IncludeSocialBinding((LinearLayout) rootView, personAvatar, personName, personInfo, iconPinned, iconPinnedDot, quoteText, binding_quoteImage, posted, translate, binding_cardActions, highlightedComments);
    }
    // getResourceName turns the stored ID into a full resource name of the form package:type/entry
    // for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
