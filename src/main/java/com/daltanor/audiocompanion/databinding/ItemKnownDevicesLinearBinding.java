/*
 * Inflates or wraps the item_known_devices_linear layout: a CardView with three text views, one
 * image view and three container layouts, held as typed references. The feature views bound in
 * ItemKnownDevicesGridBinding are not part of it. Both inflate overloads end in bind, which casts
 * the root first and then resolves seven children in a fixed order. The first missing id stops
 * binding with a NullPointerException; a root that is not a CardView throws ClassCastException
 * before any lookup.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the layout item_known_devices_linear.xml.
 */
public final class ItemKnownDevicesLinearBinding {
  /**
   * The root card itself, identical to rootView.
   */
  @NonNull
  public final CardView cvDevice;

  @NonNull
  public final SimpleDraweeView ivDeviceImage;

  @NonNull
  public final LinearLayoutCompat llDeviceBattery;

  /**
   * A ConstraintLayout, unlike the other ll-prefixed fields; the cast in bind must match the
   * layout's tag.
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
  public final AppCompatTextView tvDeviceName;

  @NonNull
  private final CardView rootView;

  @NonNull
  public static ItemKnownDevicesLinearBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ItemKnownDevicesLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the card itself because attachToRoot is false; the root cast in bind relies on that.
    View root = inflater.inflate(R.layout.item_known_devices_linear, parent, false);
    // attachToParent true needs a non-null parent for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("ResourceType")
  @NonNull
  public static ItemKnownDevicesLinearBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // This cast precedes every lookup, so a wrong root type fails with ClassCastException before
      // any id is checked.
      CardView cvDevice = (CardView) rootView;

      id = R.id.ivDeviceImage;
      SimpleDraweeView ivDeviceImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.llDeviceBattery;
      LinearLayoutCompat llDeviceBattery = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llDeviceBattery == null) {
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

      id = R.id.tvDeviceName;
      AppCompatTextView tvDeviceName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // cvDevice is passed as both rootView and cvDevice.
      return new ItemKnownDevicesLinearBinding(cvDevice, cvDevice, ivDeviceImage,
          llDeviceBattery, llDeviceImage, llDeviceInfo, tvDeviceBatteryLevel, tvDeviceEdition,
          tvDeviceName);
    }
    // E.g. if ivDeviceImage and llDeviceBattery are found and llDeviceImage is absent, the message
    // names llDeviceImage, whatever else is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public CardView getRootView() {
    return rootView;
  }

  private ItemKnownDevicesLinearBinding(@NonNull CardView rootView, @NonNull CardView cvDevice,
      @NonNull SimpleDraweeView ivDeviceImage, @NonNull LinearLayoutCompat llDeviceBattery,
      @NonNull ConstraintLayout llDeviceImage, @NonNull LinearLayoutCompat llDeviceInfo,
      @NonNull AppCompatTextView tvDeviceBatteryLevel, @NonNull AppCompatTextView tvDeviceEdition,
      @NonNull AppCompatTextView tvDeviceName) {
    this.rootView = rootView;
    this.cvDevice = cvDevice;
    this.ivDeviceImage = ivDeviceImage;
    this.llDeviceBattery = llDeviceBattery;
    this.llDeviceImage = llDeviceImage;
    this.llDeviceInfo = llDeviceInfo;
    this.tvDeviceBatteryLevel = tvDeviceBatteryLevel;
    this.tvDeviceEdition = tvDeviceEdition;
    this.tvDeviceName = tvDeviceName;
  }
}
