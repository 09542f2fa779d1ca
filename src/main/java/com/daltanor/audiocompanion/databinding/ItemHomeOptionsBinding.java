/*
 * Inflates or wraps the item_home_options layout, a FeatureMaterialCardView whose descendants
 * include a separator, a barrier, a guideline, a button, a switch, two image views and two text
 * views, and keeps typed references to all of them. Both inflate overloads end in bind. bind looks
 * up ten children in a fixed order, takes the root itself as the container, and passes everything
 * to the private constructor. The first missing id stops binding with a NullPointerException that
 * names that resource.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.FeatureMaterialCardView;
import com.daltanor.commonuicomponent.custom.RazerSwitch;
import com.daltanor.commonuicomponent.custom.RazerButton;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the layout item_home_options.xml.
 */
public final class ItemHomeOptionsBinding {
  /**
   * Typed only as View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View actionSeparator;

  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final RazerButton btOption;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Same object as rootView: bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final FeatureMaterialCardView container;

  @NonNull
  public final Guideline guideForText;

  @NonNull
  public final AppCompatImageView ivOptionLeft;

  @NonNull
  public final AppCompatImageView ivOptionRight;

  @NonNull
  public final RazerSwitch switchRight;

  @NonNull
  public final MaterialTextView tvOptionDescription;

  @NonNull
  public final MaterialTextView tvOptionTitle;

  /**
   * Typed root returned by getRootView; getRoot returns the same object as a plain View.
   */
  @NonNull
  private final FeatureMaterialCardView rootView;

  @NonNull
  public static ItemHomeOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ItemHomeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which the root cast in bind depends on.
    View root = inflater.inflate(R.layout.item_home_options, parent, false);
    // Calling with attachToParent true and a null parent fails on this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("ResourceType")
  @NonNull
  public static ItemHomeOptionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.actionSeparator;
      // No cast here, so any view type with this id passes; every other lookup casts, and a class
      // that differs from the layout's throws ClassCastException instead of the missing-view
      // error.
      View actionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (actionSeparator == null) {
        break missingId;
      }

      id = R.id.barrierEnd;
      Barrier barrierEnd = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.btOption;
      RazerButton btOption = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btOption == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      // The container is the root itself, which a child lookup does not match, so it is cast
      // instead. Because the cast comes after the first four lookups, a wrong root type throws
      // ClassCastException only when those four ids are present.
      FeatureMaterialCardView container = (FeatureMaterialCardView) rootView;

      id = R.id.guideForText;
      Guideline guideForText = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideForText == null) {
        break missingId;
      }

      id = R.id.ivOptionLeft;
      AppCompatImageView ivOptionLeft = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOptionLeft == null) {
        break missingId;
      }

      id = R.id.ivOptionRight;
      AppCompatImageView ivOptionRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOptionRight == null) {
        break missingId;
      }

      id = R.id.switchRight;
      RazerSwitch switchRight = (RazerSwitch) ViewBindings.findChildViewById(rootView, id);
      if (switchRight == null) {
        break missingId;
      }

      id = R.id.tvOptionDescription;
      MaterialTextView tvOptionDescription = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOptionDescription == null) {
        break missingId;
      }

      id = R.id.tvOptionTitle;
      MaterialTextView tvOptionTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTitle == null) {
        break missingId;
      }

      // container fills both the rootView and the container parameters.
      return new ItemHomeOptionsBinding(container, actionSeparator,
          barrierEnd, btOption, clContainer, container, guideForText, ivOptionLeft, ivOptionRight,
          switchRight, tvOptionDescription, tvOptionTitle);
    }
    // id holds the last value set before the break, e.g. R.id.switchRight when the first seven
    // lookups succeed and the switch is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public FeatureMaterialCardView getRootView() {
    return rootView;
  }

  private ItemHomeOptionsBinding(@NonNull FeatureMaterialCardView rootView,
      @NonNull View actionSeparator, @NonNull Barrier barrierEnd, @NonNull RazerButton btOption,
      @NonNull ConstraintLayout clContainer, @NonNull FeatureMaterialCardView container,
      @NonNull Guideline guideForText, @NonNull AppCompatImageView ivOptionLeft,
      @NonNull AppCompatImageView ivOptionRight, @NonNull RazerSwitch switchRight,
      @NonNull MaterialTextView tvOptionDescription, @NonNull MaterialTextView tvOptionTitle) {
    // Stores references only. All checks happen in bind, which is the only caller because the
    // constructor is private.
    this.rootView = rootView;
    this.actionSeparator = actionSeparator;
    this.barrierEnd = barrierEnd;
    this.btOption = btOption;
    this.clContainer = clContainer;
    this.container = container;
    this.guideForText = guideForText;
    this.ivOptionLeft = ivOptionLeft;
    this.ivOptionRight = ivOptionRight;
    this.switchRight = switchRight;
    this.tvOptionDescription = tvOptionDescription;
    this.tvOptionTitle = tvOptionTitle;
  }
}
