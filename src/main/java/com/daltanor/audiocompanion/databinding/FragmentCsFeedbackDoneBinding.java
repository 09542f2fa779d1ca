/*
 * Holds typed references to the three views of the feedback-done layout: an image and two text
 * views under a ConstraintLayout root. Callers either use an inflate method, which inflates
 * R.layout.fragment_cs_feedback_done and passes the root to bind, or call bind directly on a view
 * that is already inflated. bind looks up each child by id and returns a filled instance, or
 * throws naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentCsFeedbackDoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCsFeedbackSuccess;

  @NonNull
  public final AppCompatTextView tvCsFeedbackSuccess;

  @NonNull
  public final AppCompatTextView tvCsFeedbackSuccessTitle;

  private FragmentCsFeedbackDoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCsFeedbackSuccess, @NonNull AppCompatTextView tvCsFeedbackSuccess,
      @NonNull AppCompatTextView tvCsFeedbackSuccessTitle) {
    this.rootView = rootView;
    this.ivCsFeedbackSuccess = ivCsFeedbackSuccess;
    this.tvCsFeedbackSuccess = tvCsFeedbackSuccess;
    this.tvCsFeedbackSuccessTitle = tvCsFeedbackSuccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCsFeedbackDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCsFeedbackDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false because passing true would make inflate
    // return the parent instead of the layout root, and bind needs the root. parent is still
    // passed so the root's layout attributes are resolved against it, and attaching happens just
    // below.
    View root = inflater.inflate(R.layout.fragment_cs_feedback_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCsFeedbackDoneBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labelled block is the single exit for any failed lookup: each break jumps past the
    // return to the throw, with id still holding the view that was missing.
    missingId: {
      id = R.id.iv_cs_feedback_success;
      AppCompatImageView ivCsFeedbackSuccess = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCsFeedbackSuccess == null) {
        break missingId;
      }

      id = R.id.tv_cs_feedback_success;
      AppCompatTextView tvCsFeedbackSuccess = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCsFeedbackSuccess == null) {
        break missingId;
      }

      id = R.id.tv_cs_feedback_success_title;
      AppCompatTextView tvCsFeedbackSuccessTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCsFeedbackSuccessTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new FragmentCsFeedbackDoneBinding((ConstraintLayout) rootView, ivCsFeedbackSuccess,
          tvCsFeedbackSuccess, tvCsFeedbackSuccessTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
