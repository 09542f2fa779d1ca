/*
 * Binds a screen made of a root ConstraintLayout that holds a FrameLayout container and an
 * included basic toolbar. Inflate builds the tree from R.layout.activity_cs and passes the root to
 * bind. Bind finds both children and builds the toolbar's nested binding. It throws with the
 * missing ID's resource name when either child is absent.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityCsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCS;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LayoutToolbarBasicBinding incToolbar;

  private ActivityCsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clCS,
      @NonNull FrameLayout container, @NonNull LayoutToolbarBasicBinding incToolbar) {
    this.rootView = rootView;
    this.clCS = clCS;
    this.container = container;
    this.incToolbar = incToolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clCS is the root itself, taken by cast, so clCS and getRoot return the same object. A root
      // that is not a ConstraintLayout throws ClassCastException here, before any child lookup.
      ConstraintLayout clCS = (ConstraintLayout) rootView;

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
      // Wraps the included toolbar in its own binding so its children are reached through
      // incToolbar rather than through this class.
      LayoutToolbarBasicBinding binding_incToolbar = LayoutToolbarBasicBinding.bind(incToolbar);

      return new ActivityCsBinding((ConstraintLayout) rootView, clCS, container,
          binding_incToolbar);
    }
    // Reached only by a break, with id holding whichever of the two lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
