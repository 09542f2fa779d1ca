/*
 * Binds the landing screen's layout to typed fields: a FrameLayout container and the included logo
 * toolbar. inflate builds the tree and hands it to bind. bind checks both children and builds the
 * instance, or throws a NullPointerException naming the first missing ID.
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

public final class ActivityMainLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Binding over the included logo toolbar, built from the include's root view.
   */
  @NonNull
  public final LayoutToolbarLogoBinding incToolbar;

  private ActivityMainLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull LayoutToolbarLogoBinding incToolbar) {
    this.rootView = rootView;
    this.container = container;
    this.incToolbar = incToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root. A null parent with attachToParent true
    // makes addView throw.
    View root = inflater.inflate(R.layout.activity_main_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainLandingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If a view of a class other than FrameLayout has this ID, the cast throws
      // ClassCastException before the null check.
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
      // The nested bind validates the toolbar's own children and throws on the first one missing.
      LayoutToolbarLogoBinding binding_incToolbar = LayoutToolbarLogoBinding.bind(incToolbar);

      return new ActivityMainLandingBinding((ConstraintLayout) rootView, container,
          binding_incToolbar);
    }
    // Reports whichever of the two IDs was being looked up when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
