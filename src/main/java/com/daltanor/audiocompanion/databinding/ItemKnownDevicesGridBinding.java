/*
 * Inflates or wraps the item_known_devices_grid layout: a CardView with four text views, two image
 * views and four container layouts, all held as typed references. Both inflate overloads end in
 * bind, which casts the root first and then resolves ten children in a fixed order before calling
 * the private constructor. A missing child stops binding with a NullPointerException that names
 * the first absent resource id. A root that is not a CardView throws ClassCastException before any
 * lookup runs.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the layout item_known_devices_grid.xml.
 */
public final class ItemKnownDevicesGridBinding {
  /**
   * The root card itself, so the same object as rootView and getRootView().
   */
  @NonNull
  public final CardView cvDevice;

  @NonNull
  public final AppCompatImageView ivDeviceFeature;

  /**
   * Typed as a Fresco SimpleDraweeView, so the layout must declare that class under this id or the
   * cast in bind fails.
   */
  @NonNull
  public final SimpleDraweeView ivDeviceImage;

  @NonNull
  public final LinearLayoutCompat llDeviceBattery;

  @NonNull
  public final LinearLayoutCompat llDeviceFeature;

  /**
   * A ConstraintLayout even though the other ll-prefixed fields are LinearLayoutCompat; the cast
   * in bind has to change along with the layout's tag.
   */
  @NonNull
  public final ConstraintLayout llDeviceImage;

  @NonNull
  public final LinearLayoutCompat llDeviceInfo;

  @NonNull
  public final AppCompatTextView tvDeviceBatteryLevel;

  @NonNull
  public final AppCompatTextView tvDeviceEdition;

  @NonNull
  public final AppCompatTextView tvDeviceFeature;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  /**
   * Typed root returned by getRootView; getRoot exposes it as a plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public static ItemKnownDevicesGridBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ItemKnownDevicesGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the card itself; attaching, if requested, happens on
    // the next lines.
    View root = inflater.inflate(R.layout.item_known_devices_grid, parent, false);
    // attachToParent true with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("ResourceType")
  @NonNull
  public static ItemKnownDevicesGridBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException even
      // if all children exist; the result serves as both root and cvDevice.
      CardView cvDevice = (CardView) rootView;

      id = R.id.ivDeviceFeature;
      AppCompatImageView ivDeviceFeature = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceFeature == null) {
        break missingId;
      }

      id = R.id.ivDeviceImage;
      // A different view class under this id throws ClassCastException here, not the missing-view
      // exception.
      SimpleDraweeView ivDeviceImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.llDeviceBattery;
      LinearLayoutCompat llDeviceBattery = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llDeviceBattery == null) {
        break missingId;
      }

      id = R.id.llDeviceFeature;
      LinearLayoutCompat llDeviceFeature = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llDeviceFeature == null) {
        break missingId;
      }

      id = R.id.llDeviceImage;
      ConstraintLayout llDeviceImage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDeviceImage == null) {
        break missingId;
      }

      id = R.id.llDeviceInfo;
      LinearLayoutCompat llDeviceInfo = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tvDeviceBatteryLevel;
      AppCompatTextView tvDeviceBatteryLevel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceBatteryLevel == null) {
        break missingId;
      }

      id = R.id.tvDeviceEdition;
      AppCompatTextView tvDeviceEdition = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceEdition == null) {
        break missingId;
      }

      id = R.id.tvDeviceFeature;
      AppCompatTextView tvDeviceFeature = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceFeature == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      AppCompatTextView tvDeviceName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // cvDevice fills both the rootView and cvDevice parameters.
      return new ItemKnownDevicesGridBinding(cvDevice, cvDevice, ivDeviceFeature,
          ivDeviceImage, llDeviceBattery, llDeviceFeature, llDeviceImage, llDeviceInfo,
          tvDeviceBatteryLevel, tvDeviceEdition, tvDeviceFeature, tvDeviceName);
    }
    // Only the first gap is reported. If the first three lookups succeed and llDeviceFeature is
    // absent, the message names llDeviceFeature even when later ids are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public CardView getRootView() {
    return rootView;
  }

  private ItemKnownDevicesGridBinding(@NonNull CardView rootView, @NonNull CardView cvDevice,
      @NonNull AppCompatImageView ivDeviceFeature, @NonNull SimpleDraweeView ivDeviceImage,
      @NonNull LinearLayoutCompat llDeviceBattery, @NonNull LinearLayoutCompat llDeviceFeature,
      @NonNull ConstraintLayout llDeviceImage, @NonNull LinearLayoutCompat llDeviceInfo,
      @NonNull AppCompatTextView tvDeviceBatteryLevel, @NonNull AppCompatTextView tvDeviceEdition,
      @NonNull AppCompatTextView tvDeviceFeature, @NonNull AppCompatTextView tvDeviceName) {
    // Plain assignment; bind has already checked that every argument is present.
    this.rootView = rootView;
    this.cvDevice = cvDevice;
    this.ivDeviceFeature = ivDeviceFeature;
    this.ivDeviceImage = ivDeviceImage;
    this.llDeviceBattery = llDeviceBattery;
    this.llDeviceFeature = llDeviceFeature;
    this.llDeviceImage = llDeviceImage;
    this.llDeviceInfo = llDeviceInfo;
    this.tvDeviceBatteryLevel = tvDeviceBatteryLevel;
    this.tvDeviceEdition = tvDeviceEdition;
    this.tvDeviceFeature = tvDeviceFeature;
    this.tvDeviceName = tvDeviceName;
  }
}
