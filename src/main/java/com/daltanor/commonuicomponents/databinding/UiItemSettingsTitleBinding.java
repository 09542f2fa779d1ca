/*
 * Wraps the ui_item_settings_title layout, whose root is itself the only bound view, a
 * MaterialTextView, so bind does no child lookups and has no missing-ID error path.
 */
package com.daltanor.commonuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.commonuicomponents.R;

public final class UiItemSettingsTitleBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView tvDeviceName;

  private UiItemSettingsTitleBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView tvDeviceName) {
    this.rootView = rootView;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiItemSettingsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiItemSettingsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root rather than the parent;
    // attaching, if asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_item_settings_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiItemSettingsTitleBinding bind(@NonNull View rootView) {
    // The only failure checked here is a null root, reported with the message rootView; a root of
    // another type fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvDeviceName and getRoot() return the same view object.
    MaterialTextView tvDeviceName = (MaterialTextView) rootView;

    return new UiItemSettingsTitleBinding((MaterialTextView) rootView, tvDeviceName);
  }
}
