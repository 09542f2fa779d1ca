/*
 * Inflates item_search_list_empty, or binds an existing view of it, and exposes its root plus two
 * text views. bind requires both text views and throws a NullPointerException naming the first one
 * missing. clScanError is not looked up: it is the root itself, so the field and getRoot return
 * the same ConstraintLayout.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class ItemSearchListEmptyBinding implements ViewBinding {
  /**
   * Always the same object as clScanError.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clScanError;

  @NonNull
  public final AppCompatTextView tvScanErrorDesc;

  @NonNull
  public final AppCompatTextView tvScanErrorTitle;

  private ItemSearchListEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clScanError, @NonNull AppCompatTextView tvScanErrorDesc,
      @NonNull AppCompatTextView tvScanErrorTitle) {
    this.rootView = rootView;
    this.clScanError = clScanError;
    this.tvScanErrorDesc = tvScanErrorDesc;
    this.tvScanErrorTitle = tvScanErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params here. The root is attached below, and
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchListEmptyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      // Taken from the root instead of being found by ID, so id is not set here. A root that is
      // not a ConstraintLayout fails with a ClassCastException instead of the missing-view
      // message.
      ConstraintLayout clScanError = (ConstraintLayout) rootView;

      id = R.id.tvScanErrorDesc;
      AppCompatTextView tvScanErrorDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScanErrorDesc == null) {
        break missingId;
      }

      id = R.id.tvScanErrorTitle;
      AppCompatTextView tvScanErrorTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScanErrorTitle == null) {
        break missingId;
      }

      return new ItemSearchListEmptyBinding((ConstraintLayout) rootView, clScanError,
          tvScanErrorDesc, tvScanErrorTitle);
    }
    // Example: if tvScanErrorDesc is absent, id is R.id.tvScanErrorDesc and tvScanErrorTitle is
    // never looked up, so the message names only that first ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
