/*
 * Binds the ui_layout_header_with_text layout, a ConstraintLayout root holding one image view and
 * two text views. inflate builds the tree and hands it to bind. bind looks up the three children
 * in order and, if any is absent, throws naming the first missing ID.
 * UiLayoutToolbarWithTextBinding also calls this bind on its included header view, so changing
 * this layout's IDs or view types affects that binding too.
 */
package com.daltanor.commonuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.commonuicomponents.R;

import androidx.viewbinding.ViewBindings;

public final class UiLayoutHeaderWithTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final MaterialTextView tvAddDevices;

  @NonNull
  public final MaterialTextView tvToolbarTitle;

  /**
   * Private; instances come only from bind once all three views are found.
   */
  private UiLayoutHeaderWithTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivHeader, @NonNull MaterialTextView tvAddDevices,
      @NonNull MaterialTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.tvAddDevices = tvAddDevices;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiLayoutHeaderWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiLayoutHeaderWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the layout params; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_layout_header_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiLayoutHeaderWithTextBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break jumps past the return, with id still holding the ID that was just
    // looked up and not found.
    missingId: {
      id = R.id.ivHeader;
      AppCompatImageView ivHeader = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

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

      // The root is cast only here, after all lookups, so a ViewGroup root of another type passes
      // the lookups and then fails this cast with ClassCastException.
      return new UiLayoutHeaderWithTextBinding((ConstraintLayout) rootView, ivHeader, tvAddDevices,
          tvToolbarTitle);
    }
    // Resolves the numeric ID to its full resource name; for example, the name ends in
    // id/tvToolbarTitle when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
