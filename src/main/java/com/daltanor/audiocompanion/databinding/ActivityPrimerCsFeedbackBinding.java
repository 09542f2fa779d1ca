/*
 * Binds the activity_primer_cs_feedback layout: two action buttons, header and message texts, a
 * product image and a nested product container, with an included toolbar. Both inflate overloads
 * create the tree and hand its root to bind. bind requires all nine children, checked in field
 * order with the toolbar's root wrapped in its own binding. It builds the instance only if none is
 * missing and otherwise throws, naming the first absent ID.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.RazerButton;

import androidx.viewbinding.ViewBindings;

public final class ActivityPrimerCsFeedbackBinding {
  private final ConstraintLayout rootView;

  public final RazerButton btFeedbackNext;

  public final RazerButton btFeedbackSeeAll;

  public final MaterialTextView editionNameTextView;

  public final LayoutToolbarBasicBinding incToolbar;

  public final SimpleDraweeView ivFeedbackProductImage;

  public final AppCompatImageView ivHeaderName;

  /**
   * A ConstraintLayout child found by ID, distinct from the root, unlike the root-aliased fields
   * in the other bindings here.
   */
  public final ConstraintLayout llProduct;

  public final AppCompatTextView tvFeedbackMsg;

  public final MaterialTextView tvHeaderText;

  /**
   * Private, so the only route to an instance is bind, which passes only non-null views.
   */
  private ActivityPrimerCsFeedbackBinding(ConstraintLayout rootView,
      RazerButton btFeedbackNext, RazerButton btFeedbackSeeAll,
      MaterialTextView editionNameTextView, LayoutToolbarBasicBinding incToolbar,
      SimpleDraweeView ivFeedbackProductImage, AppCompatImageView ivHeaderName,
      ConstraintLayout llProduct, AppCompatTextView tvFeedbackMsg,
      MaterialTextView tvHeaderText) {
    this.rootView = rootView;
    this.btFeedbackNext = btFeedbackNext;
    this.btFeedbackSeeAll = btFeedbackSeeAll;
    this.editionNameTextView = editionNameTextView;
    this.incToolbar = incToolbar;
    this.ivFeedbackProductImage = ivFeedbackProductImage;
    this.ivHeaderName = ivHeaderName;
    this.llProduct = llProduct;
    this.tvFeedbackMsg = tvFeedbackMsg;
    this.tvHeaderText = tvHeaderText;
  }

  /**
   * Same object as getRootLayout, returned as a View.
   */
  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * No parent, so the result is unattached and gets no container layout params.
   */
  public static ActivityPrimerCsFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPrimerCsFeedbackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root; the parent only supplies layout params, and
    // addView below performs any attach.
    View root = inflater.inflate(R.layout.activity_primer_cs_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPrimerCsFeedbackBinding bind(View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btFeedbackNext;
      RazerButton btFeedbackNext = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btFeedbackNext == null) {
        break missingId;
      }

      id = R.id.btFeedbackSeeAll;
      RazerButton btFeedbackSeeAll = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btFeedbackSeeAll == null) {
        break missingId;
      }

      id = R.id.editionNameTextView;
      MaterialTextView editionNameTextView =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (editionNameTextView == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // Only the include's root is checked here; its inner views are reached through incToolbar's
      // own binding.
      LayoutToolbarBasicBinding binding_incToolbar = LayoutToolbarBasicBinding.bind(incToolbar);

      // An image view from the Fresco library, cast like the others; a different view type under
      // this ID would throw ClassCastException.
      id = R.id.ivFeedbackProductImage;
      SimpleDraweeView ivFeedbackProductImage =
          (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackProductImage == null) {
        break missingId;
      }

      id = R.id.ivHeaderName;
      AppCompatImageView ivHeaderName =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderName == null) {
        break missingId;
      }

      id = R.id.llProduct;
      ConstraintLayout llProduct = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProduct == null) {
        break missingId;
      }

      id = R.id.tvFeedbackMsg;
      AppCompatTextView tvFeedbackMsg =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackMsg == null) {
        break missingId;
      }

      id = R.id.tvHeaderText;
      MaterialTextView tvHeaderText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list.
      return new ActivityPrimerCsFeedbackBinding((ConstraintLayout) rootView, btFeedbackNext,
          btFeedbackSeeAll, editionNameTextView, binding_incToolbar, ivFeedbackProductImage,
          ivHeaderName, llProduct, tvFeedbackMsg, tvHeaderText);
    }
    // For example, if tvFeedbackMsg is absent, the message ends in the resource name whose type
    // and entry part is id/tvFeedbackMsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
