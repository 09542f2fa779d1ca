/*
 * Binds a rounded button layout: a ConstraintLayout root, exposed again as container, with an
 * image child and a text label. inflate creates or attaches the tree, and bind finds the two
 * children by id before constructing the binding.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutRoundedButtonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView drawableRight;

  @NonNull
  public final AppCompatTextView label;

  private LayoutRoundedButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView drawableRight,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.container = container;
    this.drawableRight = drawableRight;
    this.label = label;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoundedButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoundedButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and addView attaches the button when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_rounded_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoundedButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is taken before any lookup. id is still unassigned here, which the compiler
      // allows because each break comes after id has been set.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.drawableRight;
      AppCompatImageView drawableRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (drawableRight == null) {
        break missingId;
      }

      // The label is looked up after drawableRight, so if both are missing the message names
      // drawableRight.
      id = R.id.label;
      AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not a ConstraintLayout fails at the container
      // assignment above, before any lookup.
      return new LayoutRoundedButtonBinding((ConstraintLayout) rootView, container, drawableRight,
          label);
    }
    // Reached only through a break, with id resolved into its resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
