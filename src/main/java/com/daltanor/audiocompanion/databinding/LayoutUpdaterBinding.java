/*
 * Gives typed access to the three named children of the layout_updater layout, whose root is a
 * ConstraintLayout. The inflate overloads build the tree and delegate to bind. bind looks up
 * ivFwUpdate, llFirmwareUpdate and tvFwUpdateTitle in that order, and either returns a binding
 * holding all three or throws with the name of the first ID it could not find.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutUpdaterBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView ivFwUpdate;

  @NonNull
  public final MaterialCardView llFirmwareUpdate;

  @NonNull
  public final MaterialTextView tvFwUpdateTitle;

  @NonNull
  private final ConstraintLayout rootView;

  private LayoutUpdaterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFwUpdate, @NonNull MaterialCardView llFirmwareUpdate,
      @NonNull MaterialTextView tvFwUpdateTitle) {
    this.rootView = rootView;
    this.ivFwUpdate = ivFwUpdate;
    this.llFirmwareUpdate = llFirmwareUpdate;
    this.tvFwUpdateTitle = tvFwUpdateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdaterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without layout parameters derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout parameters; attaching happens in the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_updater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdaterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource ID is reported.
    int id;
    missingId: {
      id = R.id.ivFwUpdate;
      AppCompatImageView ivFwUpdate = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFwUpdate == null) {
        break missingId;
      }

      // Example: if ivFwUpdate is found but this lookup returns null, the break leaves id equal to
      // R.id.llFirmwareUpdate, which is the name reported below, and tvFwUpdateTitle is never
      // searched.
      id = R.id.llFirmwareUpdate;
      MaterialCardView llFirmwareUpdate = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (llFirmwareUpdate == null) {
        break missingId;
      }

      id = R.id.tvFwUpdateTitle;
      MaterialTextView tvFwUpdateTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFwUpdateTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type fails with
      // ClassCastException instead of the missing-view message.
      return new LayoutUpdaterBinding((ConstraintLayout) rootView, ivFwUpdate, llFirmwareUpdate,
          tvFwUpdateTitle);
    }
    // getResourceName turns the int ID held in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
