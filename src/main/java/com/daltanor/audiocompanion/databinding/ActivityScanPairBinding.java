/*
 * Wraps the inflated scan-and-pair screen, which has a default toolbar binding and a
 * FragmentContainerView with ID nav_host_fragment. inflate builds R.layout.activity_scan_pair and
 * forwards to bind, which verifies both children and throws with the name of the first one absent.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityScanPairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutToolbarDefaultBinding incToolbar;

  /**
   * The field name is camel case but bind looks it up under nav_host_fragment, so renaming the
   * layout ID means changing bind as well.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityScanPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutToolbarDefaultBinding incToolbar,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.incToolbar = incToolbar;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanPairBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no layout parameters from a container until the caller places
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanPairBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.incToolbar;
      // The toolbar is checked first; if it is missing, the fragment container is never looked up.
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      LayoutToolbarDefaultBinding binding_incToolbar = LayoutToolbarDefaultBinding.bind(incToolbar);

      id = R.id.nav_host_fragment;
      // The cast throws ClassCastException if the view under this ID is not a
      // FragmentContainerView.
      FragmentContainerView navHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      return new ActivityScanPairBinding((ConstraintLayout) rootView, binding_incToolbar,
          navHostFragment);
    }
    // getResourceName turns the numeric ID into a readable name, such as one ending in
    // id/nav_host_fragment, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
