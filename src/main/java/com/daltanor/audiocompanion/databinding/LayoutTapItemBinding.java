/*
 * Binds the tap-item layout, a ConstraintLayout with left and right image buttons and a title, to
 * typed final fields. inflate produces a detached root, optionally adds it to a parent, and hands
 * it to bind. bind finds each child by id and builds the binding only when all three are present,
 * otherwise it throws.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

public final class LayoutTapItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView btLeft;

  @NonNull
  public final ShapeableImageView btRight;

  @NonNull
  public final MaterialTextView tvTitle;

  private LayoutTapItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView btLeft, @NonNull ShapeableImageView btRight,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btLeft = btLeft;
    this.btRight = btRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is left to the next step, so bind
    // always wraps this layout's root.
    View root = inflater.inflate(R.layout.layout_tap_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTapItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // A missing view breaks out of this block to the throw below, with id left on that view.
    // Checks go btLeft, btRight, tvTitle, so the first absent one is reported.
    missingId: {
      id = R.id.btLeft;
      ShapeableImageView btLeft = ViewBindings.findChildViewById(rootView, R.id.btLeft);
      if (btLeft == null) {
        break missingId;
      }

      id = R.id.btRight;
      ShapeableImageView btRight = ViewBindings.findChildViewById(rootView, R.id.btRight);
      if (btRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new LayoutTapItemBinding((ConstraintLayout) rootView, btLeft, btRight, tvTitle);
    }
    // The numeric id is turned into its resource name so the error identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
