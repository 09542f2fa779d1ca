/*
 * Binds a device list row: a ConstraintLayout with a CardView, two AppCompatImageViews and two
 * MaterialTextViews. inflate builds the row and delegates to bind, which resolves the five
 * children by id in declaration order and stops at the first one it cannot find. The binding holds
 * only references to these views and keeps no other state.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class LaylaSupportedDeviceItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CardView card;

  public final AppCompatImageView ivDeviceName;

  public final AppCompatImageView ivIcon;

  public final MaterialTextView tvDeviceNameText;

  public final MaterialTextView tvProductEdition;

  private LaylaSupportedDeviceItemBinding(ConstraintLayout rootView,
      CardView card, AppCompatImageView ivDeviceName,
      AppCompatImageView ivIcon, MaterialTextView tvDeviceNameText,
      MaterialTextView tvProductEdition) {
    this.rootView = rootView;
    this.card = card;
    this.ivDeviceName = ivDeviceName;
    this.ivIcon = ivIcon;
    this.tvDeviceNameText = tvDeviceNameText;
    this.tvProductEdition = tvProductEdition;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LaylaSupportedDeviceItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LaylaSupportedDeviceItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means the returned root is the row, never
    // parent, whichever way attachToParent is set.
    View root = inflater.inflate(R.layout.layla_supported_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LaylaSupportedDeviceItemBinding bind(View rootView) {
    // id of the view being looked up, reported when that view is missing
    int id;
    // Labeled block: any break skips the constructor and falls through to the throw below,
    // carrying the id of the lookup that failed.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.ivDeviceName;
      AppCompatImageView ivDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceName == null) {
        break missingId;
      }

      // Both image views share a type, so their fields are told apart only by the id used in each
      // lookup.
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDeviceNameText;
      MaterialTextView tvDeviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameText == null) {
        break missingId;
      }

      id = R.id.tvProductEdition;
      MaterialTextView tvProductEdition = ViewBindings.findChildViewById(rootView, id);
      if (tvProductEdition == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException even after all five children were found.
      return new LaylaSupportedDeviceItemBinding((ConstraintLayout) rootView, card, ivDeviceName,
          ivIcon, tvDeviceNameText, tvProductEdition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
