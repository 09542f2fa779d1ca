/*
 * Holds the tooltip layout's close icon and title text over its ConstraintLayout root. inflate
 * builds the tree from R.layout.layout_tooltip and passes it to bind. bind finds both children by
 * id, in order, and builds the holder only when both exist; otherwise it throws with the first
 * missing id.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutTooltipBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTooltipClose;

  @NonNull
  public final MaterialTextView tvTooltipTitle;

  private LayoutTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTooltipClose, @NonNull MaterialTextView tvTooltipTitle) {
    this.rootView = rootView;
    this.ivTooltipClose = ivTooltipClose;
    this.tvTooltipTitle = tvTooltipTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, and attaching happens in the addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTooltipBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.ivTooltipClose;
      // The cast applies to the found view, so a child with this id but another type throws
      // ClassCastException rather than the missing-id error.
      AppCompatImageView ivTooltipClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivTooltipClose);
      if (ivTooltipClose == null) {
        break missingId;
      }

      id = R.id.tvTooltipTitle;
      MaterialTextView tvTooltipTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tvTooltipTitle);
      if (tvTooltipTitle == null) {
        break missingId;
      }

      return new LayoutTooltipBinding((ConstraintLayout) rootView, ivTooltipClose, tvTooltipTitle);
    }
    // If ivTooltipClose is present but tvTooltipTitle is not, id holds R.id.tvTooltipTitle here
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
