/*
 * Gives typed access to the views of the fragment_forward layout: a bottom-sheet frame, a channel
 * spinner, a message field, a targets list, progress and empty-state text, a send text view and
 * the root CoordinatorLayout. Both inflate overloads build the tree and pass the root to bind.
 * bind resolves the children one by one and either returns a complete binding or throws naming the
 * first id it failed to find. The coordinator field and getRoot refer to the same root view.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.brasarel.app.R;

public final class FragmentForwardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Filled from the view found under R.id._top_line, so the field name and the id spelling differ.
   */
  @NonNull
  public final ImageView TopLine;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final Spinner channelSpinner;

  /**
   * Same object as rootView; besides getRoot, this is the only way to reach the root through this
   * binding.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ProgressBar forwardLoadProgress;

  @NonNull
  public final EditText forwardMessage;

  @NonNull
  public final TextView forwardNoTargets;

  @NonNull
  public final TextView forwardSend;

  @NonNull
  public final RecyclerView targetsList;

  @NonNull
  public final TextView textView4;

  private FragmentForwardBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView TopLine,
      @NonNull FrameLayout bottomSheet, @NonNull Spinner channelSpinner,
      @NonNull CoordinatorLayout coordinator, @NonNull ProgressBar forwardLoadProgress,
      @NonNull EditText forwardMessage, @NonNull TextView forwardNoTargets,
      @NonNull TextView forwardSend, @NonNull RecyclerView targetsList,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.TopLine = TopLine;
    this.bottomSheet = bottomSheet;
    this.channelSpinner = channelSpinner;
    this.coordinator = coordinator;
    this.forwardLoadProgress = forwardLoadProgress;
    this.forwardMessage = forwardMessage;
    this.forwardNoTargets = forwardNoTargets;
    this.forwardSend = forwardSend;
    this.targetsList = targetsList;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is a separate step that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForwardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and the first null breaks out with id holding that view's id. For
    // example, if both forwardSend and targetsList are missing, the message names forwardSend.
    missingId: {
      id = R.id._top_line;
      ImageView _top_line = ViewBindings.findChildViewById(rootView, id);
      if (_top_line == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.channelSpinner;
      Spinner channelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (channelSpinner == null) {
        break missingId;
      }

      // The coordinator is the root itself, obtained by cast. findChildViewById searches only
      // below the root, so a lookup could not return it; a root of another type raises
      // ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.forwardLoadProgress;
      ProgressBar forwardLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (forwardLoadProgress == null) {
        break missingId;
      }

      id = R.id.forwardMessage;
      EditText forwardMessage = ViewBindings.findChildViewById(rootView, id);
      if (forwardMessage == null) {
        break missingId;
      }

      id = R.id.forwardNoTargets;
      TextView forwardNoTargets = ViewBindings.findChildViewById(rootView, id);
      if (forwardNoTargets == null) {
        break missingId;
      }

      id = R.id.forwardSend;
      TextView forwardSend = ViewBindings.findChildViewById(rootView, id);
      if (forwardSend == null) {
        break missingId;
      }

      id = R.id.targetsList;
      RecyclerView targetsList = ViewBindings.findChildViewById(rootView, id);
      if (targetsList == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The rootView and coordinator arguments are the same object, cast once each.
      return new FragmentForwardBinding((CoordinatorLayout) rootView, _top_line, bottomSheet,
          channelSpinner, coordinator, forwardLoadProgress, forwardMessage, forwardNoTargets,
          forwardSend, targetsList, textView4);
    }
    // The id left from the failed lookup is resolved to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
