/*
 * Gives typed access to the layla_connectable_device_add layout, a CardView holding a name text
 * and an icon. Both inflate overloads end in bind. bind casts the root, looks up the two children
 * by id and builds the binding only when both exist. Otherwise it throws a NullPointerException
 * naming the first id it failed to find.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class LaylaConnectableDeviceAddBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same object as rootView, exposed under a second name.
   */
  @NonNull
  public final CardView cardParent;

  @NonNull
  public final AppCompatTextView deviceName;

  @NonNull
  public final AppCompatImageView icon;

  private LaylaConnectableDeviceAddBinding(@NonNull CardView rootView,
      @NonNull CardView cardParent, @NonNull AppCompatTextView deviceName,
      @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.cardParent = cardParent;
    this.deviceName = deviceName;
    this.icon = icon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LaylaConnectableDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaylaConnectableDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because false is passed. With the one-argument inflate,
    // parent is null, so the root's layout_ attributes are not applied.
    View root = inflater.inflate(R.layout.layla_connectable_device_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaylaConnectableDeviceAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Runs before any lookup, so a root that is not a CardView fails with ClassCastException,
      // not a missing-id message.
      CardView cardParent = (CardView) rootView;

      // id is assigned before each lookup. Because deviceName is checked first, the message names
      // deviceName when both children are missing.
      id = R.id.deviceName;
      AppCompatTextView deviceName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new LaylaConnectableDeviceAddBinding((CardView) rootView, cardParent, deviceName,
          icon);
    }
    // getResourceName turns the integer id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
