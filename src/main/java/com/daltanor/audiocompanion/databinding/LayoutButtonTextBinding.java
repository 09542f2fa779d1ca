/*
 * Wraps a layout whose root is a single MaterialTextView and exposes it as btText. inflate builds
 * the view and hands it to bind, which null-checks and casts it.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

public final class LayoutButtonTextBinding implements ViewBinding {
  private final MaterialTextView rootView;

  /**
   * Same object as rootView; the layout has no children, so nothing is searched by id.
   */
  public final MaterialTextView btText;

  private LayoutButtonTextBinding(MaterialTextView rootView,
      MaterialTextView btText) {
    this.rootView = rootView;
    this.btText = btText;
  }

  @Override
  public MaterialTextView getRoot() {
    return rootView;
  }

  public static LayoutButtonTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutButtonTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_button_text, parent, false);
    // With attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutButtonTextBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated or passed view is not a MaterialTextView.
    MaterialTextView btText = (MaterialTextView) rootView;

    return new LayoutButtonTextBinding((MaterialTextView) rootView, btText);
  }
}
