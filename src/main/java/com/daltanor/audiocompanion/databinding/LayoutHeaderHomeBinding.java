/*
 * Binds the home screen header: a ConstraintLayout root with two MaterialTextViews, an
 * AppCompatImageView, a Guideline and two plain Views. Inflation and binding follow the shared
 * path, in which bind must find all six children before the constructor runs. A binding therefore
 * never holds a null reference.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutHeaderHomeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView editionNameTextView;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the binding.
   */
  @NonNull
  public final View endEmptyView;

  /**
   * A Guideline is a child View of the ConstraintLayout, so it is found by id like the other
   * children and is required in the same way.
   */
  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final View startEmptyView;

  @NonNull
  public final MaterialTextView tvHeaderText;

  private LayoutHeaderHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView editionNameTextView, @NonNull View endEmptyView,
      @NonNull Guideline guideLeft, @NonNull AppCompatImageView ivHeader,
      @NonNull View startEmptyView, @NonNull MaterialTextView tvHeaderText) {
    this.rootView = rootView;
    this.editionNameTextView = editionNameTextView;
    this.endEmptyView = endEmptyView;
    this.guideLeft = guideLeft;
    this.ivHeader = ivHeader;
    this.startEmptyView = startEmptyView;
    this.tvHeaderText = tvHeaderText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the header root as the value passed to bind; parent
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.layout_header_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is editionNameTextView, endEmptyView, guideLeft, ivHeader, startEmptyView,
    // tvHeaderText. If guideLeft and ivHeader are both absent, the break happens at guideLeft and
    // the message names only that one.
    missingId: {
      id = R.id.editionNameTextView;
      MaterialTextView editionNameTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (editionNameTextView == null) {
        break missingId;
      }

      id = R.id.endEmptyView;
      // Unlike the cast lookups, which throw ClassCastException when the id belongs to a view of
      // another class, this result is used without a cast, so only absence can fail it.
      View endEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (endEmptyView == null) {
        break missingId;
      }

      id = R.id.guideLeft;
      Guideline guideLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      AppCompatImageView ivHeader = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.startEmptyView;
      View startEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (startEmptyView == null) {
        break missingId;
      }

      id = R.id.tvHeaderText;
      MaterialTextView tvHeaderText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast fails after every child has been
      // found.
      return new LayoutHeaderHomeBinding((ConstraintLayout) rootView, editionNameTextView,
          endEmptyView, guideLeft, ivHeader, startEmptyView, tvHeaderText);
    }
    // Only a break reaches this line, and it resolves the id of the first missing child into its
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
