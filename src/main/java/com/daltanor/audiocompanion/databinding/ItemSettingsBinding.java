/*
 * Inflates item_settings, or binds an existing view of it, and exposes eleven child views plus the
 * root. The children are a barrier, two guidelines, an icon container, two image views, a custom
 * button, a custom switch and three text views. bind requires every one of them and throws a
 * NullPointerException with the resource name of the first ID it cannot find. No field here is the
 * root itself; getRoot alone returns the ConstraintLayout.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;
import com.daltanor.commonuicomponent.custom.RazerSwitch;
import com.daltanor.commonuicomponent.custom.RazerButton;

import androidx.viewbinding.ViewBindings;

public final class ItemSettingsBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind only after all eleven lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Guideline are ConstraintLayout helper views, yet bind still requires them as
   * children and fails the same way when one is absent.
   */
  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final RazerButton btForgot;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final AppCompatImageView ivOptionRight;

  /**
   * Despite its name, bind treats this view as required, so a layout without it makes bind throw.
   */
  @NonNull
  public final AppCompatImageView optionalIcon;

  @NonNull
  public final RazerSwitch switchRight;

  @NonNull
  public final MaterialTextView tvSettingsDes;

  @NonNull
  public final MaterialTextView tvSettingsSubTitle;

  @NonNull
  public final MaterialTextView tvSettingsTitle;

  private ItemSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierEnd,
      @NonNull RazerButton btForgot, @NonNull Guideline guideLeft, @NonNull Guideline guideRight,
      @NonNull LinearLayout iconContainer, @NonNull AppCompatImageView ivOptionRight,
      @NonNull AppCompatImageView optionalIcon, @NonNull RazerSwitch switchRight,
      @NonNull MaterialTextView tvSettingsDes, @NonNull MaterialTextView tvSettingsSubTitle,
      @NonNull MaterialTextView tvSettingsTitle) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.btForgot = btForgot;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.iconContainer = iconContainer;
    this.ivOptionRight = ivOptionRight;
    this.optionalIcon = optionalIcon;
    this.switchRight = switchRight;
    this.tvSettingsDes = tvSettingsDes;
    this.tvSettingsSubTitle = tvSettingsSubTitle;
    this.tvSettingsTitle = tvSettingsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only shapes the root's layout params.
    // Attachment is done just below when requested, and then parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Lookups run in a fixed order, barrierEnd first and tvSettingsTitle last. Any break jumps
    // past the return to the throw, carrying the ID set just before the failed lookup.
    missingId: {
      id = R.id.barrierEnd;
      Barrier barrierEnd = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.btForgot;
      RazerButton btForgot = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btForgot == null) {
        break missingId;
      }

      id = R.id.guideLeft;
      Guideline guideLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guideRight;
      Guideline guideRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      LinearLayout iconContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.ivOptionRight;
      AppCompatImageView ivOptionRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOptionRight == null) {
        break missingId;
      }

      id = R.id.optionalIcon;
      AppCompatImageView optionalIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (optionalIcon == null) {
        break missingId;
      }

      id = R.id.switchRight;
      RazerSwitch switchRight = (RazerSwitch) ViewBindings.findChildViewById(rootView, id);
      if (switchRight == null) {
        break missingId;
      }

      id = R.id.tvSettingsDes;
      MaterialTextView tvSettingsDes = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsDes == null) {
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

      // The root is cast only here, after every lookup has passed. A root that is not a
      // ConstraintLayout therefore surfaces as a ClassCastException only when all eleven children
      // were found; otherwise the missing-view exception comes first.
      return new ItemSettingsBinding((ConstraintLayout) rootView, barrierEnd, btForgot, guideLeft,
          guideRight, iconContainer, ivOptionRight, optionalIcon, switchRight, tvSettingsDes,
          tvSettingsSubTitle, tvSettingsTitle);
    }
    // Example: if switchRight is missing, the seven views before it were found, id is
    // R.id.switchRight, and the three text views are never looked up. The message names
    // switchRight's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
