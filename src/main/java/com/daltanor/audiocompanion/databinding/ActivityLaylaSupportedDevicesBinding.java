/*
 * Binds the supported-devices screen's layout, which holds a container, the included basic toolbar
 * and a RecyclerView, to typed fields. inflate builds the tree and passes it to bind. bind checks
 * the three children in order and builds the instance only when all are present; otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityLaylaSupportedDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout holder;

  @NonNull
  public final LayoutToolbarBasicBinding incToolbar;

  @NonNull
  public final RecyclerView list;

  /**
   * Private, so only bind creates instances, after every reference has been checked for null.
   */
  private ActivityLaylaSupportedDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout holder, @NonNull LayoutToolbarBasicBinding incToolbar,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.holder = holder;
    this.incToolbar = incToolbar;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaylaSupportedDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaylaSupportedDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is the layout root. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_layla_supported_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaylaSupportedDevicesBinding bind(@NonNull View rootView) {
    // The ID of the current lookup, kept so that a break can report which view was missing.
    int id;
    missingId: {
      id = R.id.holder;
      ConstraintLayout holder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The toolbar's nested bind throws on its own missing children, and the list lookup is then
      // never reached.
      LayoutToolbarBasicBinding binding_incToolbar = LayoutToolbarBasicBinding.bind(incToolbar);

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ActivityLaylaSupportedDevicesBinding((ConstraintLayout) rootView, holder,
          binding_incToolbar, list);
    }
    // With both holder and list absent, only holder is named, since the block is left at the first
    // miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
