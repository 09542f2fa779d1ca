/*
 * Binds the indicator_header_layout layout, a LinearLayout root with a header text and a
 * description text. inflate creates the tree, bind finds both texts by id, and the constructor
 * stores them.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class IndicatorHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both text fields are filled only by bind and are final; setting their text is left to callers.
   */
  @NonNull
  public final MaterialTextView headerDescTextView;

  @NonNull
  public final MaterialTextView headerTextView;

  private IndicatorHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView headerDescTextView, @NonNull MaterialTextView headerTextView) {
    this.rootView = rootView;
    this.headerDescTextView = headerDescTextView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndicatorHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root's layout attributes have no parent to produce
    // layout params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.indicator_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorHeaderLayoutBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be named in the exception.
    int id;
    // headerDescTextView is checked first, so if both texts are missing the exception names only
    // headerDescTextView.
    missingId: {
      id = R.id.headerDescTextView;
      MaterialTextView headerDescTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerDescTextView == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      MaterialTextView headerTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups, so a wrong root class gives
      // ClassCastException, not the missing-view exception.
      return new IndicatorHeaderLayoutBinding((LinearLayout) rootView, headerDescTextView,
          headerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
