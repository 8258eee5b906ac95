/*
 * Binds the PDF details layout: a LinearLayout root with a preview image, headline and text views,
 * and a link text view. bind resolves preview, headline, text and then the view with id pdf_link,
 * which it stores in the pdfLink field. It throws a NullPointerException naming the first id it
 * cannot find.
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

/**
 * Holds the views of include_details_pdf, in the form the view binding generator writes.
 */
public final class IncludeDetailsPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView text;

  /**
   * Looked up under R.id.pdf_link, not under an id spelled pdfLink.
   */
  @NonNull
  public final TextView pdfLink;

  /**
   * Private; bind supplies every argument after a successful lookup.
   */
  private IncludeDetailsPdfBinding(@NonNull LinearLayout rootView, @NonNull ImageView preview, @NonNull TextView headline, @NonNull TextView text, @NonNull TextView pdfLink) {
    this.rootView = rootView;
    this.preview = preview;
    this.headline = headline;
    this.text = text;
    this.pdfLink = pdfLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDetailsPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDetailsPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The detached inflate returns this layout's root.
    View root = inflater.inflate(R.layout.include_details_pdf, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDetailsPdfBinding bind(@NonNull View rootView) {
    // Tracks the current lookup, so a break leaves the failing id behind.
    int id;
    missingId: {
      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The id is snake case while the field is camel case, so a search for the field name alone
      // will not find this lookup.
      id = R.id.pdf_link;
      TextView pdfLink = ViewBindings.findChildViewById(rootView, id);
      if (pdfLink == null) {
        break missingId;
      }

      return new IncludeDetailsPdfBinding((LinearLayout) rootView, preview, headline, text, pdfLink);
    }
    // Example: if pdf_link is absent, id is R.id.pdf_link and the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
