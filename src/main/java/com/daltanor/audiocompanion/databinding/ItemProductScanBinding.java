/*
 * Wraps the item_product_scan layout, which holds two constraint Barriers, a card, two icons and
 * two text views, and exposes the root a second time as clWifiDevice. inflate produces the root
 * and passes it to bind. bind looks up seven children by id in a fixed order and fails on the
 * first absent one; otherwise it builds a binding with every field non-null. getRoot and
 * clWifiDevice return the same ConstraintLayout object.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class ItemProductScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers are looked up like any other view even though they draw nothing, so a layout without
   * them still fails bind.
   */
  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final Barrier barrierStart;

  /**
   * Same object as rootView; changes made through either field affect the one root layout.
   */
  @NonNull
  public final ConstraintLayout clWifiDevice;

  @NonNull
  public final MaterialCardView cvWifiDevice;

  @NonNull
  public final AppCompatImageView ivIconLeft;

  /**
   * Typed as ShapeableImageView while ivIconLeft is an AppCompatImageView, so the casts in bind
   * require each id to use its own class.
   */
  @NonNull
  public final ShapeableImageView ivIconRight;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvDeviceName;

  private ItemProductScanBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierEnd,
      @NonNull Barrier barrierStart, @NonNull ConstraintLayout clWifiDevice,
      @NonNull MaterialCardView cvWifiDevice, @NonNull AppCompatImageView ivIconLeft,
      @NonNull ShapeableImageView ivIconRight, @NonNull MaterialTextView tvDescription,
      @NonNull MaterialTextView tvDeviceName) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.barrierStart = barrierStart;
    this.clWifiDevice = clWifiDevice;
    this.cvWifiDevice = cvWifiDevice;
    this.ivIconLeft = ivIconLeft;
    this.ivIconRight = ivIconRight;
    this.tvDescription = tvDescription;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the item root; attaching happens afterwards through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductScanBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the lookup, so a break leaves it pointing at the first missing
    // child.
    missingId: {
      id = R.id.barrierEnd;
      Barrier barrierEnd = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.barrierStart;
      Barrier barrierStart = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierStart == null) {
        break missingId;
      }

      // The root layout doubles as the clWifiDevice container
      ConstraintLayout clWifiDevice = (ConstraintLayout) rootView;

      // clWifiDevice gets no lookup and no null check, so id is not changed there and the error
      // message can never name it.
      id = R.id.cvWifiDevice;
      MaterialCardView cvWifiDevice = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvWifiDevice == null) {
        break missingId;
      }

      id = R.id.ivIconLeft;
      AppCompatImageView ivIconLeft = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconLeft == null) {
        break missingId;
      }

      id = R.id.ivIconRight;
      ShapeableImageView ivIconRight = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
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

      return new ItemProductScanBinding((ConstraintLayout) rootView, barrierEnd, barrierStart,
          clWifiDevice, cvWifiDevice, ivIconLeft, ivIconRight, tvDescription, tvDeviceName);
    }
    // getResourceName gives the id's full resource name, so the NullPointerException message
    // identifies the missing child rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
