/*
 * Binds the profile header layout: a LinearLayout root with avatar, name, details, edit button and
 * bio views, plus a nested completion hint. bind looks up six children in declaration order and
 * throws on the first missing one. The last child, completeHint, becomes an
 * IncludeProfileCompleteHintBinding, whose bind only casts it to TextView. Callers reach the hint
 * text through completeHint.getRoot().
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
 * Holds the views of include_profile_view, in the form the view binding generator writes.
 */
public final class IncludeProfileViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profileDetails;

  @NonNull
  public final ImageView profileEditButton;

  @NonNull
  public final TextView profileBio;

  /**
   * Built from the view under R.id.completeHint; its getRoot returns that view typed as TextView.
   */
  @NonNull
  public final IncludeProfileCompleteHintBinding completeHint;

  /**
   * Private; only bind calls it, with views already checked for null.
   */
  private IncludeProfileViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView profileAvatar, @NonNull TextView profileName, @NonNull TextView profileDetails, @NonNull ImageView profileEditButton, @NonNull TextView profileBio, @NonNull IncludeProfileCompleteHintBinding completeHint) {
    this.rootView = rootView;
    this.profileAvatar = profileAvatar;
    this.profileName = profileName;
    this.profileDetails = profileDetails;
    this.profileEditButton = profileEditButton;
    this.profileBio = profileBio;
    this.completeHint = completeHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProfileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated detached, so the return is this layout's root; attaching is done below when
    // asked.
    View root = inflater.inflate(R.layout.include_profile_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProfileViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error code after the block names the one that failed.
    int id;
    missingId: {
      id = R.id.profileAvatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profileName;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profileDetails;
      TextView profileDetails = ViewBindings.findChildViewById(rootView, id);
      if (profileDetails == null) {
        break missingId;
      }

      id = R.id.profileEditButton;
      ImageView profileEditButton = ViewBindings.findChildViewById(rootView, id);
      if (profileEditButton == null) {
        break missingId;
      }

      id = R.id.profileBio;
      TextView profileBio = ViewBindings.findChildViewById(rootView, id);
      if (profileBio == null) {
        break missingId;
      }

      id = R.id.completeHint;
      View completeHint = ViewBindings.findChildViewById(rootView, id);
      if (completeHint == null) {
        break missingId;
      }
      // Reached only with a non-null completeHint. The nested bind casts it to TextView, so a view
      // of another class there throws ClassCastException instead of the missing-view error.
      IncludeProfileCompleteHintBinding binding_completeHint = IncludeProfileCompleteHintBinding.bind(completeHint);

      // The cast requires a LinearLayout root.
      return new IncludeProfileViewBinding((LinearLayout) rootView, profileAvatar, profileName, profileDetails, profileEditButton, profileBio, binding_completeHint);
    }
    // Example: if profileEditButton is missing, avatar, name and details were found, id is
    // R.id.profileEditButton, and profileBio and completeHint are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
