/*
 * Holds the tap-title layout's one MaterialTextView over its ConstraintLayout root. inflate builds
 * the tree from R.layout.layout_tap_title and hands it to bind, which finds tvCommon by id under
 * the root and throws if it is absent.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutTapTitleBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvCommon;

  private LayoutTapTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvCommon) {
    this.rootView = rootView;
    this.tvCommon = tvCommon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTapTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTapTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and attaching is done separately below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_tap_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTapTitleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.tvCommon;
      MaterialTextView tvCommon = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tvCommon);
      if (tvCommon == null) {
        break missingId;
      }

      return new LayoutTapTitleBinding((ConstraintLayout) rootView, tvCommon);
    }
    // getResourceName turns the numeric id into its full resource name (package:type/entry), so
    // the exception message shows the layout's id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
