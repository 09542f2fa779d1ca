/*
 * Holds the views of the search-list error layout as final fields, so callers reach them without
 * repeated lookups. inflate builds the tree from R.layout.layout_search_list_error and passes it
 * to bind, and bind can also be called on a tree inflated elsewhere. bind looks up each required
 * child by id and builds the holder only when all are found; otherwise it throws, naming the first
 * missing id.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutSearchListErrorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchError;

  @NonNull
  public final AppCompatTextView tvSearchErrorDesc;

  @NonNull
  public final AppCompatTextView tvSearchErrorTitle;

  private LayoutSearchListErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchError, @NonNull AppCompatTextView tvSearchErrorDesc,
      @NonNull AppCompatTextView tvSearchErrorTitle) {
    this.rootView = rootView;
    this.clSearchError = clSearchError;
    this.tvSearchErrorDesc = tvSearchErrorDesc;
    this.tvSearchErrorTitle = tvSearchErrorTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchListErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchListErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while false defers attaching
    // to the explicit addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_list_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchListErrorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The error container is the root itself, so clSearchError and rootView refer to the same
      // view, and a root of any other type throws ClassCastException here.
      ConstraintLayout clSearchError = (ConstraintLayout) rootView;

      id = R.id.tvSearchErrorDesc;
      AppCompatTextView tvSearchErrorDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvSearchErrorDesc);
      if (tvSearchErrorDesc == null) {
        break missingId;
      }

      id = R.id.tvSearchErrorTitle;
      AppCompatTextView tvSearchErrorTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvSearchErrorTitle);
      if (tvSearchErrorTitle == null) {
        break missingId;
      }

      return new LayoutSearchListErrorBinding((ConstraintLayout) rootView, clSearchError,
          tvSearchErrorDesc, tvSearchErrorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
