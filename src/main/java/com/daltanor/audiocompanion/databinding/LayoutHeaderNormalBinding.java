/*
 * Binds a header layout with a ConstraintLayout root and two MaterialTextViews. inflate creates
 * the tree and optionally attaches it, then hands the root to bind, which needs both text views to
 * exist before it builds the binding.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutHeaderNormalBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both text views are required; bind refuses to construct the binding if either id is absent
   * below the root.
   */
  @NonNull
  public final MaterialTextView tvAddDevices;

  @NonNull
  public final MaterialTextView tvToolbarTitle;

  private LayoutHeaderNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvAddDevices, @NonNull MaterialTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.tvAddDevices = tvAddDevices;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; passing false keeps the header root as the value bind
    // receives.
    View root = inflater.inflate(R.layout.layout_header_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderNormalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // tvAddDevices is checked first, so if both text views are missing the exception names
    // tvAddDevices and never reaches tvToolbarTitle.
    missingId: {
      id = R.id.tvAddDevices;
      MaterialTextView tvAddDevices = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevices == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      MaterialTextView tvToolbarTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root is cast unchecked; a root of another type throws ClassCastException here.
      return new LayoutHeaderNormalBinding((ConstraintLayout) rootView, tvAddDevices,
          tvToolbarTitle);
    }
    // Reached only after a break, with id holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
