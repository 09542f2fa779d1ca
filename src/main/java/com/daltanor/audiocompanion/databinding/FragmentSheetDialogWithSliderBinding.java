/*
 * Holds typed references to the views of the fragment_sheet_dialog_with_slider layout: a title, a
 * description, two labels and a slider under a constraint layout root. Both inflate overloads
 * build the tree and end in bind, which resolves each child by id and stops at the first missing
 * one. Since the private constructor is only reached after every check passes, an instance always
 * has all fields set.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentSheetDialogWithSliderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root view, because bind casts the root itself rather than
   * looking it up by id.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final Slider slLevel;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvLabelValue;

  @NonNull
  public final AppCompatTextView tvSliderLabel;

  @NonNull
  public final MaterialTextView tvTitle;

  private FragmentSheetDialogWithSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull Slider slLevel,
      @NonNull MaterialTextView tvDescription, @NonNull AppCompatTextView tvLabelValue,
      @NonNull AppCompatTextView tvSliderLabel, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.slLevel = slLevel;
    this.tvDescription = tvDescription;
    this.tvLabelValue = tvLabelValue;
    this.tvSliderLabel = tvSliderLabel;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetDialogWithSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetDialogWithSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters without adding
    // the view. Attaching is done separately below, so attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_sheet_dialog_with_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetDialogWithSliderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labelled block leaves id
    // naming the absent view. The checks run in field order: with both slLevel and tvTitle
    // missing, only slLevel is reported.
    missingId: {
      ConstraintLayout bottomLayout = (ConstraintLayout) rootView;

      id = R.id.slLevel;
      // A view that exists under this id but has another type fails the cast with
      // ClassCastException instead of producing the missing-id message.
      Slider slLevel = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (slLevel == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      MaterialTextView tvDescription = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_label_value;
      AppCompatTextView tvLabelValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelValue == null) {
        break missingId;
      }

      id = R.id.tvSliderLabel;
      AppCompatTextView tvSliderLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSliderLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentSheetDialogWithSliderBinding((ConstraintLayout) rootView, bottomLayout,
          slLevel, tvDescription, tvLabelValue, tvSliderLabel, tvTitle);
    }
    // getResourceName returns the package:type/entry form, so a missing tvDescription gives a
    // message ending in :id/tvDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
