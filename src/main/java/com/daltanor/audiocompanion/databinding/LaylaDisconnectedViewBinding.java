/*
 * Gives typed access to the layla_disconnected_view layout, a ConstraintLayout holding a
 * description text and a retry image. Both inflate overloads end in bind. bind looks up the
 * children and casts the root in field order. It builds the binding only if both children exist,
 * otherwise throwing a NullPointerException naming the first missing id.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class LaylaDisconnectedViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView description;

  /**
   * Holds the same object as rootView and is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout disconnectedParent;

  @NonNull
  public final ImageView retry;

  private LaylaDisconnectedViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView description, @NonNull ConstraintLayout disconnectedParent,
      @NonNull ImageView retry) {
    this.rootView = rootView;
    this.description = description;
    this.disconnectedParent = disconnectedParent;
    this.retry = retry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaylaDisconnectedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaylaDisconnectedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because false is passed. A true flag makes the next line
    // add the view, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layla_disconnected_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaylaDisconnectedViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Here the description lookup comes before the root cast. So a wrong-typed root missing
      // description reports the missing id, not a ClassCastException.
      id = R.id.description;
      AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here, after description has been found.
      ConstraintLayout disconnectedParent = (ConstraintLayout) rootView;

      id = R.id.retry;
      ImageView retry = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      return new LaylaDisconnectedViewBinding((ConstraintLayout) rootView, description,
          disconnectedParent, retry);
    }
    // id holds the failed lookup, either description or retry. getResourceName gives its
    // package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
