/*
 * Inflates or wraps the item_product_category layout, a ConstraintLayout with a single text view,
 * and keeps typed references to both. bind looks up that one child and throws a
 * NullPointerException naming its id when it is absent.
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

/**
 * View binding for the layout item_product_category.xml.
 */
public final class ItemProductCategoryBinding {
  @NonNull
  public final MaterialTextView tvProductCategory;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static ItemProductCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ItemProductCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's ConstraintLayout, not the parent.
    View root = inflater.inflate(R.layout.item_product_category, parent, false);
    // attachToParent true with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCategoryBinding bind(@NonNull View rootView) {
    // With a single required child, a plain if replaces the labelled block used for several
    // lookups.
    int id = R.id.tvProductCategory;
    MaterialTextView tvProductCategory = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
    if (tvProductCategory == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast runs after the lookup, so a missing text view is reported before a wrong root
    // type throws ClassCastException.
    return new ItemProductCategoryBinding((ConstraintLayout) rootView, tvProductCategory);
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private ItemProductCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvProductCategory) {
    this.rootView = rootView;
    this.tvProductCategory = tvProductCategory;
  }
}
