/*
 * Binds the item_home_options_separtor layout without any child lookups. bind checks the root for
 * null and stores the same view twice, as the private rootView and as the public parentView.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltanor.audiocompanion.R;

/**
 * View binding for the layout item_home_options_separtor.xml.
 */
public final class ItemHomeOptionsSepartorBinding {
  @NonNull
  public final View parentView;

  @NonNull
  private final View rootView;

  @NonNull
  public static ItemHomeOptionsSepartorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeOptionsSepartorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated view, not the parent; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_options_separtor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeOptionsSepartorBinding bind(@NonNull View rootView) {
    // Nothing else in bind dereferences rootView, so without this check a null root would be
    // stored without error; here it fails with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View view = rootView;
    // rootView and parentView receive the same reference.
    return new ItemHomeOptionsSepartorBinding(rootView, view);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  private ItemHomeOptionsSepartorBinding(@NonNull View rootView, @NonNull View parentView) {
    this.rootView = rootView;
    this.parentView = parentView;
  }
}
