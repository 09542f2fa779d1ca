/*
 * Wraps the item_divider_family layout, whose root is the only view bound, so the binding offers
 * nothing but getRoot.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;

public final class ItemDividerFamilyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Any View class is accepted, since the root is kept as a plain View.
   */
  private ItemDividerFamilyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDividerFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDividerFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_divider_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDividerFamilyBinding bind(@NonNull View rootView) {
    // There are no children to look up, so the only failure is a null root, rejected with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDividerFamilyBinding(rootView);
  }
}
