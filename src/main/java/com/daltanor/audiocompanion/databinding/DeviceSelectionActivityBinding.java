/*
 * Wraps the inflated device selection screen: a FrameLayout container, the root ConstraintLayout
 * exposed again as deviceSelection, and a nested basic toolbar binding. inflate builds
 * R.layout.device_selection_activity and passes the root to bind. bind finds container, takes the
 * root as deviceSelection and then finds the toolbar, throwing NullPointerException that names the
 * first absent ID.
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

public final class DeviceSelectionActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Same object as getRoot(); filled from the root itself, not looked up.
   */
  @NonNull
  public final ConstraintLayout deviceSelection;

  @NonNull
  public final LayoutToolbarBasicBinding incToolbar;

  private DeviceSelectionActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ConstraintLayout deviceSelection,
      @NonNull LayoutToolbarBasicBinding incToolbar) {
    this.rootView = rootView;
    this.container = container;
    this.deviceSelection = deviceSelection;
    this.incToolbar = incToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSelectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSelectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attaching is done separately when asked for.
    View root = inflater.inflate(R.layout.device_selection_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSelectionActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.container;
      // container is checked before the toolbar, so a layout missing both reports container.
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it needs no null check; the cast fails with
      // ClassCastException if the root is another class.
      ConstraintLayout deviceSelection = (ConstraintLayout) rootView;

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // Builds the nested toolbar binding from the included view's root.
      LayoutToolbarBasicBinding binding_incToolbar = LayoutToolbarBasicBinding.bind(incToolbar);

      return new DeviceSelectionActivityBinding((ConstraintLayout) rootView, container,
          deviceSelection, binding_incToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers of inflate or bind get no
    // compile-time prompt to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
