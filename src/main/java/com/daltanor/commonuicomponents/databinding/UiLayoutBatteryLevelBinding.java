/*
 * Holds typed references to the views of the ui_layout_battery_level layout: a ConstraintLayout
 * root with a circular progress indicator, image views, text views, two Groups and a Guideline.
 * inflate builds the tree and passes it to bind. bind casts the root, then looks up ten children
 * by ID in a fixed order. The holder is created only if all ten are present; otherwise a
 * NullPointerException names the first ID that was not found.
 */
package com.daltanor.commonuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.daltanor.commonuicomponents.R;

import androidx.viewbinding.ViewBindings;

public final class UiLayoutBatteryLevelBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it is the same object as batteryContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind stores the root itself here, so this view needs no ID of its own in
   * the layout.
   */
  @NonNull
  public final ConstraintLayout batteryContainer;

  @NonNull
  public final CircularProgressIndicator batteryProgress;

  /**
   * Groups and the Guideline are ConstraintLayout helper views, but bind looks them up and
   * requires them like any other child, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Group groupLeft;

  @NonNull
  public final Group groupRight;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final AppCompatImageView ivBatteryPower;

  @NonNull
  public final ShapeableImageView ivLeftCircle;

  @NonNull
  public final ShapeableImageView ivRightCircle;

  @NonNull
  public final AppCompatTextView tvBatteryLevel;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRight;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private UiLayoutBatteryLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout batteryContainer,
      @NonNull CircularProgressIndicator batteryProgress, @NonNull Group groupLeft,
      @NonNull Group groupRight, @NonNull Guideline guidelineCenter,
      @NonNull AppCompatImageView ivBatteryPower, @NonNull ShapeableImageView ivLeftCircle,
      @NonNull ShapeableImageView ivRightCircle, @NonNull AppCompatTextView tvBatteryLevel,
      @NonNull AppCompatTextView tvLeft, @NonNull AppCompatTextView tvRight) {
    this.rootView = rootView;
    this.batteryContainer = batteryContainer;
    this.batteryProgress = batteryProgress;
    this.groupLeft = groupLeft;
    this.groupRight = groupRight;
    this.guidelineCenter = guidelineCenter;
    this.ivBatteryPower = ivBatteryPower;
    this.ivLeftCircle = ivLeftCircle;
    this.ivRightCircle = ivRightCircle;
    this.tvBatteryLevel = tvBatteryLevel;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiLayoutBatteryLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiLayoutBatteryLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false because inflate would otherwise return parent instead of the
    // layout root, and bind must receive the layout root.
    View root = inflater.inflate(R.layout.ui_layout_battery_level, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiLayoutBatteryLevelBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the ID in id before searching, so breaking out of this block leaves id set
    // to the view that was missing.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-ID error.
      ConstraintLayout batteryContainer = (ConstraintLayout) rootView;

      id = R.id.batteryProgress;
      // If a view with this ID exists but is not a CircularProgressIndicator, the cast throws
      // ClassCastException before the null check is reached.
      CircularProgressIndicator batteryProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (batteryProgress == null) {
        break missingId;
      }

      id = R.id.groupLeft;
      Group groupLeft = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupLeft == null) {
        break missingId;
      }

      id = R.id.groupRight;
      Group groupRight = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupRight == null) {
        break missingId;
      }

      id = R.id.guidelineCenter;
      Guideline guidelineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.ivBatteryPower;
      AppCompatImageView ivBatteryPower = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryPower == null) {
        break missingId;
      }

      id = R.id.ivLeftCircle;
      ShapeableImageView ivLeftCircle = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeftCircle == null) {
        break missingId;
      }

      id = R.id.ivRightCircle;
      ShapeableImageView ivRightCircle = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightCircle == null) {
        break missingId;
      }

      id = R.id.tvBatteryLevel;
      AppCompatTextView tvBatteryLevel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLevel == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      AppCompatTextView tvLeft = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      AppCompatTextView tvRight = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // Reached only after all ten lookups; the root appears twice, as rootView and as
      // batteryContainer.
      return new UiLayoutBatteryLevelBinding((ConstraintLayout) rootView, batteryContainer,
          batteryProgress, groupLeft, groupRight, guidelineCenter, ivBatteryPower, ivLeftCircle,
          ivRightCircle, tvBatteryLevel, tvLeft, tvRight);
    }
    // Example: if only tvRight is absent, the first nine lookups pass, id holds R.id.tvRight, and
    // the message ends with that view's resource entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
