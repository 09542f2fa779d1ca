/*
 * Inflates the item_search_list layout, or wraps an existing view built from it, and gives callers
 * typed references to its child views through public final fields. Both inflate overloads end in
 * bind. bind looks up each required child by ID and throws a NullPointerException naming the first
 * one it cannot find; otherwise it builds one holder whose fields never change. The root is a
 * ConstraintLayout that is exposed twice, through getRoot and as clWifiDevice, and both are the
 * same object.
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

public final class ItemSearchListBinding implements ViewBinding {
  /**
   * Holds the same instance as clWifiDevice, because bind casts the passed view to
   * ConstraintLayout for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barInfoEnd;

  @NonNull
  public final Barrier barInfoStart;

  @NonNull
  public final ConstraintLayout clWifiDevice;

  @NonNull
  public final MaterialCardView cvScanList;

  @NonNull
  public final AppCompatImageView ivIconLeft;

  @NonNull
  public final ShapeableImageView ivIconRight;

  @NonNull
  public final MaterialTextView tvDeviceName;

  @NonNull
  public final MaterialTextView tvEdition;

  private ItemSearchListBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barInfoEnd,
      @NonNull Barrier barInfoStart, @NonNull ConstraintLayout clWifiDevice,
      @NonNull MaterialCardView cvScanList, @NonNull AppCompatImageView ivIconLeft,
      @NonNull ShapeableImageView ivIconRight, @NonNull MaterialTextView tvDeviceName,
      @NonNull MaterialTextView tvEdition) {
    this.rootView = rootView;
    this.barInfoEnd = barInfoEnd;
    this.barInfoStart = barInfoStart;
    this.clWifiDevice = clWifiDevice;
    this.cvScanList = cvScanList;
    this.ivIconLeft = ivIconLeft;
    this.ivIconRight = ivIconRight;
    this.tvDeviceName = tvDeviceName;
    this.tvEdition = tvEdition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false makes the inflater use parent only to build the root's layout
    // params; attaching happens by hand just below. When attachToParent is true, parent must not
    // be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw. At that
    // point id still holds the ID of the view that was not found, which is why id is set before
    // each lookup.
    missingId: {
      id = R.id.barInfoEnd;
      Barrier barInfoEnd = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barInfoEnd == null) {
        break missingId;
      }

      id = R.id.barInfoStart;
      Barrier barInfoStart = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barInfoStart == null) {
        break missingId;
      }

      // No lookup happens here because the root view itself is used. This step cannot break out of
      // the block, but a root that is not a ConstraintLayout fails with a ClassCastException.
      ConstraintLayout clWifiDevice = (ConstraintLayout) rootView;

      id = R.id.cvScanList;
      MaterialCardView cvScanList = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvScanList == null) {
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

      id = R.id.tvDeviceName;
      MaterialTextView tvDeviceName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvEdition;
      MaterialTextView tvEdition = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEdition == null) {
        break missingId;
      }

      return new ItemSearchListBinding((ConstraintLayout) rootView, barInfoEnd, barInfoStart,
          clWifiDevice, cvScanList, ivIconLeft, ivIconRight, tvDeviceName, tvEdition);
    }
    // Example: if every view through tvDeviceName is found but tvEdition is not, id was last set
    // to R.id.tvEdition. The message then ends with that ID's resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
