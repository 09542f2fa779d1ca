/*
 * Holds typed references to the views of a Wi-Fi device item whose root is a MaterialCardView: two
 * barriers, two icons and two text views. The inflate overloads build the view tree from the item
 * layout and pass it to bind. bind resolves each child by ID in a fixed order and throws on the
 * first one absent. The card appears twice, as the private root returned by getRoot and as the
 * public field cvWifiDevice, and both refer to the same object.
 */
package com.daltanor.wifiscreen.databinding;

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
import com.daltanor.wifiscreen.R;

import androidx.viewbinding.ViewBindings;

public final class ItemWifiDeviceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final Barrier barrierStart;

  @NonNull
  public final MaterialCardView cvWifiDevice;

  @NonNull
  public final AppCompatImageView ivIconLeft;

  @NonNull
  public final AppCompatImageView ivIconRight;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvDeviceName;

  private ItemWifiDeviceBinding(@NonNull MaterialCardView rootView, @NonNull Barrier barrierEnd,
      @NonNull Barrier barrierStart, @NonNull MaterialCardView cvWifiDevice,
      @NonNull AppCompatImageView ivIconLeft, @NonNull AppCompatImageView ivIconRight,
      @NonNull MaterialTextView tvDescription, @NonNull MaterialTextView tvDeviceName) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.barrierStart = barrierStart;
    this.cvWifiDevice = cvWifiDevice;
    this.ivIconLeft = ivIconLeft;
    this.ivIconRight = ivIconRight;
    this.tvDescription = tvDescription;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching happens through addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_wifi_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.barrierEnd;
      // Barriers still carry IDs in the view tree, so a layout without them fails here just like a
      // layout missing a visible view.
      Barrier barrierEnd = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.barrierStart;
      Barrier barrierStart = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierStart == null) {
        break missingId;
      }

      // The card is the root itself, and findChildViewById only looks below the root. The card is
      // therefore cast directly, with no null check and no entry in the missing-ID message.
      MaterialCardView cvWifiDevice = (MaterialCardView) rootView;

      id = R.id.ivIconLeft;
      AppCompatImageView ivIconLeft = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconLeft == null) {
        break missingId;
      }

      id = R.id.ivIconRight;
      AppCompatImageView ivIconRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconRight == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      MaterialTextView tvDescription = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      MaterialTextView tvDeviceName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field. A root that is not a MaterialCardView
      // would already have thrown ClassCastException at the earlier cast.
      return new ItemWifiDeviceBinding((MaterialCardView) rootView, barrierEnd, barrierStart,
          cvWifiDevice, ivIconLeft, ivIconRight, tvDescription, tvDeviceName);
    }
    // Reports the first absent child in lookup order. For example, with both barriers present and
    // ivIconLeft missing, id is R.id.ivIconLeft when the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
