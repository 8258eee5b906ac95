/*
 * Binds a media card: a LinearLayout root with a preview image, several text views, a nested
 * action bar and a CommentsViews widget. bind looks up nine children in declaration order and
 * throws a NullPointerException naming the first that is absent. The cardActions view goes to
 * IncludeCardBarBinding.bind, the same nested bar binding the article card uses, so the bar's
 * reactions, tvComments and more must exist too. The finished object holds only references into
 * the tree returned by getRoot.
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
 * Holds the views of include_card_media, in the form the view binding generator writes.
 */
public final class IncludeCardMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final TextView previewCopyright;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView readMoreAction;

  @NonNull
  public final TextView postedTime;

  @NonNull
  public final TextView translate;

  /**
   * Bar binding built from the child with id cardActions. Its own fields reach the bar's
   * reactions, tvComments and more views.
   */
  @NonNull
  public final IncludeCardBarBinding cardActions;

  /**
   * Stored with its concrete CommentsViews type; the lookup in bind casts on assignment.
   */
  @NonNull
  public final CommentsViews commentsView;

  /**
   * Private; bind is the only caller and passes only non-null, already typed views.
   */
  private IncludeCardMediaBinding(@NonNull LinearLayout rootView, @NonNull ImageView preview, @NonNull TextView previewCopyright, @NonNull TextView caption, @NonNull TextView text, @NonNull TextView readMoreAction, @NonNull TextView postedTime, @NonNull TextView translate, @NonNull IncludeCardBarBinding cardActions, @NonNull CommentsViews commentsView) {
    this.rootView = rootView;
    this.preview = preview;
    this.previewCopyright = previewCopyright;
    this.caption = caption;
    this.text = text;
    this.readMoreAction = readMoreAction;
    this.postedTime = postedTime;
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
  public static IncludeCardMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCardMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false in this call, so the layout's root is returned; attaching happens below
    // only if requested.
    View root = inflater.inflate(R.layout.include_card_media, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCardMediaBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it names the missing view.
    int id;
    missingId: {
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

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.readMoreAction;
      TextView readMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (readMoreAction == null) {
        break missingId;
      }

      id = R.id.postedTime;
      TextView postedTime = ViewBindings.findChildViewById(rootView, id);
      if (postedTime == null) {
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
      // Reached only with a non-null cardActions. Missing views inside the bar make this nested
      // bind throw before commentsView is looked up.
      IncludeCardBarBinding binding_cardActions = IncludeCardBarBinding.bind(cardActions);

      id = R.id.commentsView;
      CommentsViews commentsView = ViewBindings.findChildViewById(rootView, id);
      if (commentsView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new IncludeCardMediaBinding((LinearLayout) rootView, preview, previewCopyright, caption, text, readMoreAction, postedTime, translate, binding_cardActions, commentsView);
    }
    // Example: if readMoreAction is missing, preview through text were found, id is
    // R.id.readMoreAction, and the remaining four lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
