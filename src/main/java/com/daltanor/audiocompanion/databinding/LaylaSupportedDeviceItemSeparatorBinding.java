/*
 * Wraps a ConstraintLayout whose children are not referenced, so the binding exposes only its
 * root. inflate builds it and passes it to bind, which checks for null and casts.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;

public final class LaylaSupportedDeviceItemSeparatorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private LaylaSupportedDeviceItemSeparatorBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LaylaSupportedDeviceItemSeparatorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LaylaSupportedDeviceItemSeparatorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layla_supported_device_item_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LaylaSupportedDeviceItemSeparatorBinding bind(View rootView) {
    // No child lookups follow, so this is the only check on the input. A null view fails here with
    // the message rootView, and a view that is not a ConstraintLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LaylaSupportedDeviceItemSeparatorBinding((ConstraintLayout) rootView);
  }
}
