/*
 * Turns an inflated headset and soundbar toggle layout into typed fields. inflate builds the tree
 * and calls bind. bind finds seven children by id in a fixed order, and the private constructor
 * stores them beside the root. No field here is the root itself, so every field except rootView
 * comes from a lookup that can fail.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class HeadsetSoundbarToggleBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView description;

  /**
   * headset and soundbar are separate MaterialButtons; this class sets no listeners or checked
   * state, so any toggling between them is left to the caller.
   */
  @NonNull
  public final MaterialButton headset;

  @NonNull
  public final AppCompatImageView infoicon;

  /**
   * Declared as a plain View, so the layout may use any view class under this id.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final MaterialButton soundbar;

  @NonNull
  public final ConstraintLayout switchHolder;

  @NonNull
  public final AppCompatTextView title;

  private HeadsetSoundbarToggleBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView description, @NonNull MaterialButton headset,
      @NonNull AppCompatImageView infoicon, @NonNull View separator,
      @NonNull MaterialButton soundbar, @NonNull ConstraintLayout switchHolder,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.headset = headset;
    this.infoicon = infoicon;
    this.separator = separator;
    this.soundbar = soundbar;
    this.switchHolder = switchHolder;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadsetSoundbarToggleBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadsetSoundbarToggleBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; with attachToParent true and a null parent,
    // addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.headset_soundbar_toggle_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadsetSoundbarToggleBottomSheetBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be named in the exception.
    int id;
    // Lookups run description, headset, infoicon, separator, soundbar, switchHolder, title, and
    // the first null breaks out, so with both infoicon and title missing only infoicon is
    // reported.
    missingId: {
      id = R.id.description;
      AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.headset;
      MaterialButton headset = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (headset == null) {
        break missingId;
      }

      id = R.id.infoicon;
      AppCompatImageView infoicon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoicon == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.soundbar;
      MaterialButton soundbar = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (soundbar == null) {
        break missingId;
      }

      id = R.id.switchHolder;
      ConstraintLayout switchHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (switchHolder == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeded, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view exception.
      return new HeadsetSoundbarToggleBottomSheetBinding((ConstraintLayout) rootView, description,
          headset, infoicon, separator, soundbar, switchHolder, title);
    }
    // id still holds the value of the failed lookup, which getResourceName maps to a name ending
    // in its entry, such as id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
