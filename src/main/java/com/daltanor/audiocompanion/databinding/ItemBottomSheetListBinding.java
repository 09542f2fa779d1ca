/*
 * Binds the item_bottom_sheet_list layout, a card root holding a barrier, two image views and two
 * text views. inflate builds the tree and calls bind. bind looks up the five children in a fixed
 * order and stops at the first absent one, throwing a NullPointerException with its resource name.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class ItemBottomSheetListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Barrier is a ConstraintLayout helper rather than visible content, yet it is looked up and
   * required like any other child.
   */
  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Separate from icon; this class does not decide when either is shown, so both start with
   * whatever the layout sets.
   */
  @NonNull
  public final AppCompatImageView ivSelectedIcon;

  @NonNull
  public final MaterialTextView tvSettingsSubTitle;

  @NonNull
  public final MaterialTextView tvSettingsTitle;

  private ItemBottomSheetListBinding(@NonNull MaterialCardView rootView,
      @NonNull Barrier barrierEnd, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView ivSelectedIcon, @NonNull MaterialTextView tvSettingsSubTitle,
      @NonNull MaterialTextView tvSettingsTitle) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.icon = icon;
    this.ivSelectedIcon = ivSelectedIcon;
    this.tvSettingsSubTitle = tvSettingsSubTitle;
    this.tvSettingsTitle = tvSettingsTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSheetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching happens through
    // addView below, never inside the inflater.
    View root = inflater.inflate(R.layout.item_bottom_sheet_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a null parent then throws
      // NullPointerException after inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSheetListBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be named in the exception.
    int id;
    // Order is barrierEnd, icon, ivSelectedIcon, tvSettingsSubTitle, tvSettingsTitle; with only
    // the subtitle missing, the first three succeed and the exception names tvSettingsSubTitle.
    missingId: {
      id = R.id.barrierEnd;
      Barrier barrierEnd = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivSelectedIcon;
      AppCompatImageView ivSelectedIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedIcon == null) {
        break missingId;
      }

      id = R.id.tvSettingsSubTitle;
      MaterialTextView tvSettingsSubTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSettingsTitle;
      MaterialTextView tvSettingsTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsTitle == null) {
        break missingId;
      }

      // The card root is cast only after all five lookups, so a root of another class fails with
      // ClassCastException rather than the missing-view exception.
      return new ItemBottomSheetListBinding((MaterialCardView) rootView, barrierEnd, icon,
          ivSelectedIcon, tvSettingsSubTitle, tvSettingsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
