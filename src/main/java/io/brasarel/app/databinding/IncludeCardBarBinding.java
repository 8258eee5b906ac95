/*
 * Binds the card action bar: a LinearLayout root holding a ReactionsView and two text views.
 * Besides its own inflate paths, its bind is called by the article and media card bindings, which
 * pass in the bar view they found by id. bind resolves reactions, tvComments and more in that
 * order and throws on the first missing one.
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
import com.brasarel.reactions.widget.ReactionsView;
import io.brasarel.app.R;

/**
 * Holds the views of include_card_bar, in the form the view binding generator writes.
 */
public final class IncludeCardBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ReactionsView by the lookup in bind; a view of another class under R.id.reactions
   * throws ClassCastException there.
   */
  @NonNull
  public final ReactionsView reactions;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView more;

  private IncludeCardBarBinding(@NonNull LinearLayout rootView, @NonNull ReactionsView reactions, @NonNull TextView tvComments, @NonNull TextView more) {
    this.rootView = rootView;
    this.reactions = reactions;
    this.tvComments = tvComments;
    this.more = more;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCardBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCardBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the return value is the bar's own root.
    View root = inflater.inflate(R.layout.include_card_bar, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCardBarBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress for the error message.
    int id;
    missingId: {
      id = R.id.reactions;
      ReactionsView reactions = ViewBindings.findChildViewById(rootView, id);
      if (reactions == null) {
        break missingId;
      }

      id = R.id.tvComments;
      TextView tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // When called from a card binding, rootView is the included bar view, which must be a
      // LinearLayout for this cast.
      return new IncludeCardBarBinding((LinearLayout) rootView, reactions, tvComments, more);
    }
    // Example: a bar missing more produces a message naming R.id.more, and the card binding that
    // called this bind is not built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
