/*
 * Binds the fragmnet_bottom_sheet_list layout. The root is taken as bottomLayout, then the list
 * and the title are looked up by id, and all three go to the constructor. inflate and bind follow
 * the same path as the other bindings: inflate first, then bind. A missing child ends in a
 * NullPointerException naming its id.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class FragmnetBottomSheetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Only the RecyclerView itself is bound; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvBottomSheet;

  @NonNull
  public final MaterialTextView tvBottomTitle;

  private FragmnetBottomSheetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull RecyclerView rvBottomSheet,
      @NonNull MaterialTextView tvBottomTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.rvBottomSheet = rvBottomSheet;
    this.tvBottomTitle = tvBottomTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmnetBottomSheetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmnetBottomSheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragmnet_bottom_sheet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmnetBottomSheetListBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong class fails with
      // ClassCastException even when both children exist.
      ConstraintLayout bottomLayout = (ConstraintLayout) rootView;

      // If rvBottomSheet is missing, the method stops here and tvBottomTitle is never looked up.
      id = R.id.rvBottomSheet;
      RecyclerView rvBottomSheet = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBottomSheet == null) {
        break missingId;
      }

      id = R.id.tvBottomTitle;
      MaterialTextView tvBottomTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      return new FragmnetBottomSheetListBinding((ConstraintLayout) rootView, bottomLayout,
          rvBottomSheet, tvBottomTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the resource name, so for a missing title it ends
    // with id/tvBottomTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
