/*
 * Holds typed references to the views of the fragment_detail_pdf layout, whose root is a
 * ConstraintLayout. bind looks up three ids in order and returns a binding only when all of them
 * are found; otherwise it throws a NullPointerException that names the missing one. The inflate
 * overloads inflate the layout and then call bind.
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

import io.brasarel.app.R;
import io.brasarel.app.v2.presentation.ui.views.PostBottomBar;
import io.brasarel.app.views.PdfViewer;

public final class FragmentDetailPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PostBottomBar bottobBar;

  /**
   * The layout must give this id to a PdfViewer or a subclass, or bind throws a
   * ClassCastException.
   */
  @NonNull
  public final PdfViewer pdfDetail;

  @NonNull
  public final Toolbar toolbar;

  private FragmentDetailPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull PostBottomBar bottobBar, @NonNull PdfViewer pdfDetail, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottobBar = bottobBar;
    this.pdfDetail = pdfDetail;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; whether the root joins it is decided
    // by attachToParent below.
    View root = inflater.inflate(R.layout.fragment_detail_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailPdfBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order and the first absent id wins. A missing toolbar is therefore
    // reported only after bottobBar and pdfDetail were found.
    missingId: {
      id = R.id.bottobBar;
      PostBottomBar bottobBar = ViewBindings.findChildViewById(rootView, id);
      if (bottobBar == null) {
        break missingId;
      }

      id = R.id.pdfDetail;
      PdfViewer pdfDetail = ViewBindings.findChildViewById(rootView, id);
      if (pdfDetail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentDetailPdfBinding((ConstraintLayout) rootView, bottobBar, pdfDetail,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
