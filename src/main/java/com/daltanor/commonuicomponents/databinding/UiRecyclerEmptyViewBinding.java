/*
 * Binds the ui_recycler_empty_view layout, a ConstraintLayout root with a title, a description and
 * an image. inflate always routes through bind. bind looks up the three children in the order
 * description, image, title, and builds the holder only when all exist. Otherwise it throws a
 * NullPointerException naming the first missing ID.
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

public final class UiRecyclerEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView emptyDescription;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final MaterialTextView emptyTitle;

  /**
   * Private; reachable only through bind, after all lookups succeed.
   */
  private UiRecyclerEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView emptyDescription, @NonNull AppCompatImageView emptyImage,
      @NonNull MaterialTextView emptyTitle) {
    this.rootView = rootView;
    this.emptyDescription = emptyDescription;
    this.emptyImage = emptyImage;
    this.emptyTitle = emptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRecyclerEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: there is no parent, so the root is neither attached nor given container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRecyclerEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return the parent, not the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.ui_recycler_empty_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRecyclerEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a break reports the view that failed. For example, if
    // both emptyImage and emptyTitle are absent, only emptyImage is named.
    missingId: {
      id = R.id.emptyDescription;
      MaterialTextView emptyDescription = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyDescription == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      AppCompatImageView emptyImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyTitle;
      MaterialTextView emptyTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      // The root is cast last, so a ViewGroup root that is not a ConstraintLayout passes all three
      // lookups and then throws ClassCastException here.
      return new UiRecyclerEmptyViewBinding((ConstraintLayout) rootView, emptyDescription,
          emptyImage, emptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown from bind, so it also surfaces from both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
