/*
 * Inflates item_tutorial_mapping_unassign, or binds an existing view of it, exposing the root, a
 * tick image and a title text view. The pieces work just as in the non-unassign mapping item. bind
 * finds the two children by ID, throws a NullPointerException naming the first missing one, and
 * uses the root itself as remapCommon, so the field and getRoot share one ConstraintLayout.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class ItemTutorialMappingUnassignBinding implements ViewBinding {
  /**
   * Same instance as remapCommon.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRightTick;

  @NonNull
  public final ConstraintLayout remapCommon;

  @NonNull
  public final MaterialTextView tvTitle;

  private ItemTutorialMappingUnassignBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRightTick, @NonNull ConstraintLayout remapCommon,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.ivRightTick = ivRightTick;
    this.remapCommon = remapCommon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTutorialMappingUnassignBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTutorialMappingUnassignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching while still letting parent provide layout params.
    // Attaching happens below only when requested, and a null parent then throws a
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.item_tutorial_mapping_unassign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTutorialMappingUnassignBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Breaking out skips the return; id still names the failed lookup when the throw builds its
    // message.
    missingId: {
      id = R.id.ivRightTick;
      AppCompatImageView ivRightTick = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightTick == null) {
        break missingId;
      }

      // Not a lookup, so id is untouched. Because ivRightTick was already checked, a missing
      // ivRightTick is reported before a non-ConstraintLayout root would throw a
      // ClassCastException.
      ConstraintLayout remapCommon = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTutorialMappingUnassignBinding((ConstraintLayout) rootView, ivRightTick,
          remapCommon, tvTitle);
    }
    // Example: with ivRightTick found and tvTitle missing, id is R.id.tvTitle and the message ends
    // with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
