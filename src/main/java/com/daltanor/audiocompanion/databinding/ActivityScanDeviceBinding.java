/*
 * Wraps the inflated scan-device screen, giving typed access to a FrameLayout container and the
 * nested default toolbar binding. Either inflate overload inflates R.layout.activity_scan_device
 * and passes the root to bind, which checks both IDs before building the object.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityScanDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout autoScanContainer;

  @NonNull
  public final LayoutToolbarDefaultBinding incToolbar;

  private ActivityScanDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout autoScanContainer, @NonNull LayoutToolbarDefaultBinding incToolbar) {
    this.rootView = rootView;
    this.autoScanContainer = autoScanContainer;
    this.incToolbar = incToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than the parent; attaching, when asked
    // for, happens by hand below.
    View root = inflater.inflate(R.layout.activity_scan_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanDeviceBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // autoScanContainer is checked before incToolbar, so when both are absent the exception names
    // autoScanContainer.
    missingId: {
      id = R.id.autoScanContainer;
      FrameLayout autoScanContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoScanContainer == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped in LayoutToolbarDefaultBinding, not the basic toolbar binding
      // that the remap and settings screens use.
      LayoutToolbarDefaultBinding binding_incToolbar = LayoutToolbarDefaultBinding.bind(incToolbar);

      return new ActivityScanDeviceBinding((ConstraintLayout) rootView, autoScanContainer,
          binding_incToolbar);
    }
    // Reached only through a break; converts the failing ID into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
