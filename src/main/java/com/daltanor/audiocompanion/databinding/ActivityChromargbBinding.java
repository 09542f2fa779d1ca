/*
 * Binds the activity_chromargb layout to typed fields: a root ConstraintLayout, a fragment
 * container, and an included toolbar whose own views are bound by LayoutToolbarBasicBinding. Both
 * inflate overloads end in bind, which looks up each required child by id and throws if one is
 * absent. A returned binding therefore always has every field set.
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

public final class ActivityChromargbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDashboard;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LayoutToolbarBasicBinding incToolbar;

  private ActivityChromargbBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDashboard, @NonNull FragmentContainerView fragmentContainer,
      @NonNull LayoutToolbarBasicBinding incToolbar) {
    this.rootView = rootView;
    this.clDashboard = clDashboard;
    this.fragmentContainer = fragmentContainer;
    this.incToolbar = incToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChromargbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChromargbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters. addView runs
    // afterwards only on request, so a null parent must come with attachToParent false.
    View root = inflater.inflate(R.layout.activity_chromargb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChromargbBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first view not found; the lines after the block turn that id into a resource name for
    // the exception.
    missingId: {
      // clDashboard and rootView end up as the same object, and a root of another class fails this
      // cast.
      ConstraintLayout clDashboard = (ConstraintLayout) rootView;

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.inc_toolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The included view is bound on its own, so a child absent inside it throws from that nested
      // bind with its own id.
      LayoutToolbarBasicBinding binding_incToolbar = LayoutToolbarBasicBinding.bind(incToolbar);

      return new ActivityChromargbBinding((ConstraintLayout) rootView, clDashboard,
          fragmentContainer, binding_incToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
