/*
 * Wraps the seek popup layout, whose root is a single AppCompatTextView. inflate builds it from
 * R.layout.layout_seek_popup and bind wraps it, so tvSeekValue and the root are the same view.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.daltanor.audiocompanion.R;

public final class LayoutSeekPopupBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvSeekValue;

  private LayoutSeekPopupBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvSeekValue) {
    this.rootView = rootView;
    this.tvSeekValue = tvSeekValue;
  }

  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeekPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeekPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_seek_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeekPopupBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so without this check a null would pass
    // the casts below and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView tvSeekValue = (AppCompatTextView) rootView;

    return new LayoutSeekPopupBinding((AppCompatTextView) rootView, tvSeekValue);
  }
}
