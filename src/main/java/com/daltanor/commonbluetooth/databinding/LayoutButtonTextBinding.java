/*
 * Wraps the layout_button_text layout, whose root is itself the single MaterialTextView btText, so
 * bind needs no child lookup and only checks and casts the view it is given.
 */
package com.daltanor.commonbluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.commonbluetooth.R;

public final class LayoutButtonTextBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView btText;

  private LayoutButtonTextBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView btText) {
    this.rootView = rootView;
    this.btText = btText;
  }

  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_button_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonTextBinding bind(@NonNull View rootView) {
    // Rejects a null view despite the annotation, failing with a message that names the parameter
    // rather than with a later error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // btText and rootView end up as the same object; a root of any other type fails here with
    // ClassCastException.
    MaterialTextView btText = (MaterialTextView) rootView;

    return new LayoutButtonTextBinding((MaterialTextView) rootView, btText);
  }
}
