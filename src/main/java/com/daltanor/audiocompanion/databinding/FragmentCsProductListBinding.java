/*
 * Binds the product-list layout, whose ConstraintLayout root holds a RecyclerView, a TabLayout and
 * a plain View, to typed fields. inflate turns R.layout.fragment_cs_product_list into a view tree
 * and hands its root to bind. bind resolves the three children in order and builds the instance,
 * or throws if one of them is absent.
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

import com.google.android.material.tabs.TabLayout;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentCsProductListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final TabLayout tlCategory;

  @NonNull
  public final View vwBorder;

  private FragmentCsProductListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDeviceList, @NonNull TabLayout tlCategory, @NonNull View vwBorder) {
    this.rootView = rootView;
    this.rvDeviceList = rvDeviceList;
    this.tlCategory = tlCategory;
    this.vwBorder = vwBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCsProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCsProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cs_product_list, parent, false);
    // When attachToParent is true the root is added to parent here; bind below works on the same
    // root either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCsProductListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so if both tlCategory and vwBorder
      // were absent the error would name only tlCategory.
      id = R.id.rvDeviceList;
      RecyclerView rvDeviceList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.tlCategory;
      TabLayout tlCategory = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlCategory == null) {
        break missingId;
      }

      id = R.id.vwBorder;
      // vwBorder is kept as a plain View, so no cast is needed and a view of any type with this id
      // is accepted.
      View vwBorder = ViewBindings.findChildViewById(rootView, id);
      if (vwBorder == null) {
        break missingId;
      }

      return new FragmentCsProductListBinding((ConstraintLayout) rootView, rvDeviceList, tlCategory,
          vwBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
