/*
 * Wraps a layout whose root is a single AppCompatTextView so callers reach it through a typed
 * field. Both inflate overloads build the view and pass it to bind, which can also wrap a view
 * that already exists.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;

public final class LaylaMappingItemCopyToItemBinding implements ViewBinding {
  private final AppCompatTextView rootView;

  /**
   * Same object as rootView, because the layout's root is the text view itself and nothing is
   * looked up by id.
   */
  public final AppCompatTextView actionName;

  private LaylaMappingItemCopyToItemBinding(AppCompatTextView rootView,
      AppCompatTextView actionName) {
    this.rootView = rootView;
    this.actionName = actionName;
  }

  @Override
  public AppCompatTextView getRoot() {
    return rootView;
  }

  public static LaylaMappingItemCopyToItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LaylaMappingItemCopyToItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layla_mapping_item_copy_to_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LaylaMappingItemCopyToItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is any other kind of view.
    AppCompatTextView actionName = (AppCompatTextView) rootView;

    return new LaylaMappingItemCopyToItemBinding((AppCompatTextView) rootView, actionName);
  }
}
