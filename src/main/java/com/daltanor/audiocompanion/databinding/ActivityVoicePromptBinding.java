/*
 * Wraps the inflated voice prompt screen, which has a nested basic toolbar binding and one
 * RecyclerView. inflate builds R.layout.activity_voice_prompt and hands the root to bind. bind
 * checks the toolbar and then the list, and builds the binding only when both exist; otherwise it
 * throws naming the first absent ID.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityVoicePromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutToolbarBasicBinding incToolbar;

  /**
   * Found under ID recyclerView; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ActivityVoicePromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutToolbarBasicBinding incToolbar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.incToolbar = incToolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoicePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoicePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_voice_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoicePromptBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // The toolbar is checked first, so if it is missing the list is never looked up.
      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      LayoutToolbarBasicBinding binding_incToolbar = LayoutToolbarBasicBinding.bind(incToolbar);

      id = R.id.recyclerView;
      // ClassCastException, not the missing-view exception, results when the view under this ID is
      // not a RecyclerView.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityVoicePromptBinding((ConstraintLayout) rootView, binding_incToolbar,
          recyclerView);
    }
    // The message names the missing view by resource name, so a missing toolbar reads as one
    // ending in id/incToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
