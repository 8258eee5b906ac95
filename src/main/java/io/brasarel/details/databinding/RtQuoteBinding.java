/*
 * Inflates or binds the rt_quote layout and keeps typed references to its ConstraintLayout root
 * and five child views. Both inflate overloads end in bind. bind looks each child up by id and
 * stops at the first one that is missing. The fields are final and set once in the private
 * constructor, so a binding always points at the views of the root it was made from.
 */
package io.brasarel.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.brasarel.details.R;

/**
 * Holds the views of rt_quote, in the form the view binding generator writes.
 */
public final class RtQuoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView imQuote;

  @NonNull
  public final TextView quote;

  @NonNull
  public final View quoteLineLeft;

  @NonNull
  public final View quoteLineTop;

  private RtQuoteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView caption, @NonNull ImageView imQuote, @NonNull TextView quote, @NonNull View quoteLineLeft, @NonNull View quoteLineTop) {
    this.rootView = rootView;
    this.caption = caption;
    this.imQuote = imQuote;
    this.quote = quote;
    this.quoteLineLeft = quoteLineLeft;
    this.quoteLineTop = quoteLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtQuoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which bind needs. The addView below then attaches it on request, and that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rt_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtQuoteBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one shared error path. id holds the last id
    // tried, so if caption exists but im_quote does not, the message names im_quote.
    missingId: {
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.im_quote;
      ImageView imQuote = ViewBindings.findChildViewById(rootView, id);
      if (imQuote == null) {
        break missingId;
      }

      id = R.id.quote;
      TextView quote = ViewBindings.findChildViewById(rootView, id);
      if (quote == null) {
        break missingId;
      }

      id = R.id.quote_line_left;
      View quoteLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (quoteLineLeft == null) {
        break missingId;
      }

      id = R.id.quote_line_top;
      View quoteLineTop = ViewBindings.findChildViewById(rootView, id);
      if (quoteLineTop == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new RtQuoteBinding((ConstraintLayout) rootView, caption, imQuote, quote, quoteLineLeft, quoteLineTop);
    }
    // Turns the numeric id into its resource name so the exception message can name the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
