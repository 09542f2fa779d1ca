/*
 * Binds the activity_reconnect layout: a FrameLayout container and an included toolbar under a
 * ConstraintLayout root. inflate builds the tree and calls bind, which requires both children
 * before building the instance and otherwise throws with the missing ID.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityReconnectBinding {
  private final ConstraintLayout rootView;

  /**
   * A child looked up by its own ID, not the root, so it is a different object from getRootLayout.
   */
  public final FrameLayout container;

  public final LayoutToolbarDefaultBinding incToolbar;

  private ActivityReconnectBinding(ConstraintLayout rootView,
      FrameLayout container, LayoutToolbarDefaultBinding incToolbar) {
    this.rootView = rootView;
    this.container = container;
    this.incToolbar = incToolbar;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static ActivityReconnectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityReconnectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root for bind; any attaching is done by addView.
    View root = inflater.inflate(R.layout.activity_reconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityReconnectBinding bind(View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The include's root is wrapped in its own binding, so toolbar views are reached through
      // incToolbar.
      LayoutToolbarDefaultBinding binding_incToolbar = LayoutToolbarDefaultBinding.bind(incToolbar);

      return new ActivityReconnectBinding((ConstraintLayout) rootView, container,
          binding_incToolbar);
    }
    // For example, a missing container gives a message ending in the resource name whose type and
    // entry part is id/container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
