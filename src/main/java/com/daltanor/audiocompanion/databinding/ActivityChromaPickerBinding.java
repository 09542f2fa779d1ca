/*
 * Binds the chroma picker screen, which is a root ConstraintLayout holding a fragment container
 * and an included basic toolbar. Inflate builds the tree from R.layout.activity_chroma_picker and
 * hands the root to bind. Bind checks the two children, wraps the toolbar in its own binding, and
 * builds the instance only if both lookups succeed.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityChromaPickerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDashboard;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LayoutToolbarBasicBinding incToolbar;

  private ActivityChromaPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDashboard, @NonNull FragmentContainerView fragmentContainer,
      @NonNull LayoutToolbarBasicBinding incToolbar) {
    this.rootView = rootView;
    this.clDashboard = clDashboard;
    this.fragmentContainer = fragmentContainer;
    this.incToolbar = incToolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChromaPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChromaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chroma_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChromaPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself serves as clDashboard, so it is taken by a cast rather than searched
      // for among the children. clDashboard and rootView end up holding the same object.
      ConstraintLayout clDashboard = (ConstraintLayout) rootView;

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The nested toolbar binding is built from the included root and runs that binding's own
      // checks.
      LayoutToolbarBasicBinding binding_incToolbar = LayoutToolbarBasicBinding.bind(incToolbar);

      return new ActivityChromaPickerBinding((ConstraintLayout) rootView, clDashboard,
          fragmentContainer, binding_incToolbar);
    }
    // Only reached through a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
