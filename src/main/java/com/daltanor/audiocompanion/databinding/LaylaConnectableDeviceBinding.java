/*
 * Gives typed access to the layla_connectable_device layout, a CardView holding a check box, three
 * texts, an access-state frame, an icon and an icon container. Both inflate overloads end in bind,
 * which can also wrap a view inflated elsewhere. bind casts the root and then looks up the seven
 * children in field order. It constructs the binding only when every lookup succeeds, and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.RazerCheckBox;

import androidx.viewbinding.ViewBindings;

public final class LaylaConnectableDeviceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same object as rootView. Unlike the seven child fields, it is never looked up by id.
   */
  @NonNull
  public final CardView cardParent;

  @NonNull
  public final RazerCheckBox checkBox;

  @NonNull
  public final AppCompatTextView defaultDevice;

  @NonNull
  public final AppCompatTextView deviceEdition;

  @NonNull
  public final AppCompatTextView deviceName;

  @NonNull
  public final FrameLayout flAccessState;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout llIcon;

  private LaylaConnectableDeviceBinding(@NonNull CardView rootView, @NonNull CardView cardParent,
      @NonNull RazerCheckBox checkBox, @NonNull AppCompatTextView defaultDevice,
      @NonNull AppCompatTextView deviceEdition, @NonNull AppCompatTextView deviceName,
      @NonNull FrameLayout flAccessState, @NonNull AppCompatImageView icon,
      @NonNull ConstraintLayout llIcon) {
    this.rootView = rootView;
    this.cardParent = cardParent;
    this.checkBox = checkBox;
    this.defaultDevice = defaultDevice;
    this.deviceEdition = deviceEdition;
    this.deviceName = deviceName;
    this.flAccessState = flAccessState;
    this.icon = icon;
    this.llIcon = llIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LaylaConnectableDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaylaConnectableDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because false is passed. The view is attached on the next
    // line, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layla_connectable_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaylaConnectableDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Runs before any child lookup, so a root of the wrong type throws ClassCastException even
      // if children are also missing.
      CardView cardParent = (CardView) rootView;

      // Children are checked in field order and the search stops at the first miss. For example,
      // if deviceEdition and icon are both absent, the loop breaks at deviceEdition and the
      // message names only that id.
      id = R.id.checkBox;
      RazerCheckBox checkBox = (RazerCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.defaultDevice;
      AppCompatTextView defaultDevice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (defaultDevice == null) {
        break missingId;
      }

      id = R.id.deviceEdition;
      AppCompatTextView deviceEdition = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceEdition == null) {
        break missingId;
      }

      id = R.id.deviceName;
      AppCompatTextView deviceName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.flAccessState;
      FrameLayout flAccessState = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAccessState == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.llIcon;
      // A view with this id that is not a ConstraintLayout throws ClassCastException here instead
      // of breaking out of the block.
      ConstraintLayout llIcon = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIcon == null) {
        break missingId;
      }

      return new LaylaConnectableDeviceBinding((CardView) rootView, cardParent, checkBox,
          defaultDevice, deviceEdition, deviceName, flAccessState, icon, llIcon);
    }
    // Reached only through a break, so id holds the failed lookup. getResourceName turns it into
    // its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
