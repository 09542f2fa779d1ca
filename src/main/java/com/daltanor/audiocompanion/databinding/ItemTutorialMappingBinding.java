/*
 * Inflates item_tutorial_mapping, or binds an existing view of it, and exposes a tick image, a
 * title text view and the root. bind requires the two children, throws a NullPointerException
 * naming the first missing one, and uses the root ConstraintLayout itself as remapCommon. That
 * makes the field and getRoot return the same object.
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

public final class ItemTutorialMappingBinding implements ViewBinding {
  /**
   * Always the same object as remapCommon.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRightTick;

  @NonNull
  public final ConstraintLayout remapCommon;

  @NonNull
  public final MaterialTextView tvTitle;

  private ItemTutorialMappingBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemTutorialMappingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTutorialMappingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params and never attaches. Attachment is done below
    // when asked, and it then requires a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_tutorial_mapping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTutorialMappingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // A break here leaves id set to the view that could not be found, and control goes straight to
    // the throw.
    missingId: {
      id = R.id.ivRightTick;
      AppCompatImageView ivRightTick = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightTick == null) {
        break missingId;
      }

      // Taken from the root instead of looked up. ivRightTick is checked first, so a missing
      // ivRightTick is reported before a wrong root type could throw a ClassCastException.
      ConstraintLayout remapCommon = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTutorialMappingBinding((ConstraintLayout) rootView, ivRightTick, remapCommon,
          tvTitle);
    }
    // Example: if ivRightTick is missing, id is R.id.ivRightTick and the message names it; tvTitle
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
