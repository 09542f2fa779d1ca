/*
 * Gives typed access to the activity_noa_controller layout: a remote-style screen of image
 * controls, a volume seek bar, ConstraintLayout helpers and an included toolbar. inflate builds
 * the tree and hands its root to bind. bind checks twenty-one children in a fixed order and stops
 * at the first null. Only when all are present does it call the private constructor, which stores
 * them in final fields. The root is stored twice, as rootView and as container, so both refer to
 * one ConstraintLayout.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityNoaControllerBinding {
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind assigns the root view itself here, so this is the same object
   * getRootLayout returns.
   */
  public final ConstraintLayout container;

  public final MaterialCardView cvSwitchOff;

  /**
   * Flow and Layer are ConstraintLayout helpers that arrange or group other views by reference.
   * They are looked up and null-checked like ordinary children, though they show no content of
   * their own.
   */
  public final Flow flowBottomRemote;

  public final Flow flowTopRemote;

  /**
   * Guidelines are invisible anchors that other views constrain to; bind still requires them to be
   * present.
   */
  public final Guideline guideLeft;

  public final Guideline guideRight;

  public final LayoutToolbarBasicBinding incToolbar;

  public final ShapeableImageView ivBrightness;

  public final ShapeableImageView ivConnectivity;

  public final ShapeableImageView ivEQ;

  public final ShapeableImageView ivMute;

  public final ShapeableImageView ivNext;

  public final ShapeableImageView ivPlayPause;

  public final ShapeableImageView ivPrevious;

  public final ShapeableImageView ivSubWoofer;

  public final AppCompatImageView ivSwitchOnOff;

  public final ShapeableImageView ivThreeD;

  public final AppCompatImageView ivVolume;

  public final Layer layer1;

  public final Layer layerForT1;

  public final Layer layerForT2;

  public final AppCompatSeekBar sbVolume;

  /**
   * Takes 23 arguments in declaration order. The first two ConstraintLayout parameters receive the
   * same root instance from bind, so swapping their order changes nothing, but any other
   * reordering must match the call in bind.
   */
  private ActivityNoaControllerBinding(ConstraintLayout rootView,
      ConstraintLayout container, MaterialCardView cvSwitchOff,
      Flow flowBottomRemote, Flow flowTopRemote, Guideline guideLeft,
      Guideline guideRight, LayoutToolbarBasicBinding incToolbar,
      ShapeableImageView ivBrightness, ShapeableImageView ivConnectivity,
      ShapeableImageView ivEQ, ShapeableImageView ivMute,
      ShapeableImageView ivNext, ShapeableImageView ivPlayPause,
      ShapeableImageView ivPrevious, ShapeableImageView ivSubWoofer,
      AppCompatImageView ivSwitchOnOff, ShapeableImageView ivThreeD,
      AppCompatImageView ivVolume, Layer layer1, Layer layerForT1,
      Layer layerForT2, AppCompatSeekBar sbVolume) {
    this.rootView = rootView;
    this.container = container;
    this.cvSwitchOff = cvSwitchOff;
    this.flowBottomRemote = flowBottomRemote;
    this.flowTopRemote = flowTopRemote;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.incToolbar = incToolbar;
    this.ivBrightness = ivBrightness;
    this.ivConnectivity = ivConnectivity;
    this.ivEQ = ivEQ;
    this.ivMute = ivMute;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
    this.ivSubWoofer = ivSubWoofer;
    this.ivSwitchOnOff = ivSwitchOnOff;
    this.ivThreeD = ivThreeD;
    this.ivVolume = ivVolume;
    this.layer1 = layer1;
    this.layerForT1 = layerForT1;
    this.layerForT2 = layerForT2;
    this.sbVolume = sbVolume;
  }

  /**
   * View-typed view of the same root as getRootLayout.
   */
  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * No parent is given, so the returned root is unattached and carries no layout params from a
   * container.
   */
  public static ActivityNoaControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNoaControllerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated root instead of the parent, which is what bind must
    // receive; attaching happens by hand afterwards.
    View root = inflater.inflate(R.layout.activity_noa_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNoaControllerBinding bind(View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // If the inflated root is not a ConstraintLayout, this cast throws ClassCastException before
      // any ID check, rather than the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in this order and stop at the first null. If both ivMute and sbVolume are
      // absent, only ivMute is reported.
      id = R.id.cvSwitchOff;
      MaterialCardView cvSwitchOff = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvSwitchOff == null) {
        break missingId;
      }

      id = R.id.flowBottomRemote;
      Flow flowBottomRemote = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (flowBottomRemote == null) {
        break missingId;
      }

      id = R.id.flowTopRemote;
      Flow flowTopRemote = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (flowTopRemote == null) {
        break missingId;
      }

      id = R.id.guideLeft;
      Guideline guideLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guideRight;
      Guideline guideRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // Only the include's root view is required here; its inner views are reached through
      // incToolbar's own binding.
      LayoutToolbarBasicBinding binding_incToolbar = LayoutToolbarBasicBinding.bind(incToolbar);

      id = R.id.ivBrightness;
      ShapeableImageView ivBrightness =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBrightness == null) {
        break missingId;
      }

      id = R.id.ivConnectivity;
      ShapeableImageView ivConnectivity =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivConnectivity == null) {
        break missingId;
      }

      id = R.id.ivEQ;
      ShapeableImageView ivEQ = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEQ == null) {
        break missingId;
      }

      id = R.id.ivMute;
      ShapeableImageView ivMute = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ShapeableImageView ivNext = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      ShapeableImageView ivPlayPause =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      ShapeableImageView ivPrevious =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.ivSubWoofer;
      ShapeableImageView ivSubWoofer =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSubWoofer == null) {
        break missingId;
      }

      id = R.id.ivSwitchOnOff;
      AppCompatImageView ivSwitchOnOff =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchOnOff == null) {
        break missingId;
      }

      id = R.id.ivThreeD;
      ShapeableImageView ivThreeD =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThreeD == null) {
        break missingId;
      }

      id = R.id.ivVolume;
      AppCompatImageView ivVolume =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      // Three Layer helpers are required in turn; a layout that drops any one of them fails here,
      // even if its controls are present.
      id = R.id.layer1;
      Layer layer1 = (Layer) ViewBindings.findChildViewById(rootView, id);
      if (layer1 == null) {
        break missingId;
      }

      id = R.id.layerForT1;
      Layer layerForT1 = (Layer) ViewBindings.findChildViewById(rootView, id);
      if (layerForT1 == null) {
        break missingId;
      }

      id = R.id.layerForT2;
      Layer layerForT2 = (Layer) ViewBindings.findChildViewById(rootView, id);
      if (layerForT2 == null) {
        break missingId;
      }

      // Last check; reaching the return below means all twenty-one lookups succeeded.
      id = R.id.sbVolume;
      AppCompatSeekBar sbVolume = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      // rootView and container are the same object, so binding.container and
      // binding.getRootLayout() are identical.
      return new ActivityNoaControllerBinding((ConstraintLayout) rootView, container, cvSwitchOff,
          flowBottomRemote, flowTopRemote, guideLeft, guideRight, binding_incToolbar, ivBrightness,
          ivConnectivity, ivEQ, ivMute, ivNext, ivPlayPause, ivPrevious, ivSubWoofer,
          ivSwitchOnOff, ivThreeD, ivVolume, layer1, layerForT1, layerForT2, sbVolume);
    }
    // id still holds the ID that failed. For example, a missing layerForT2 gives a message ending
    // in the full resource name whose type and entry part is id/layerForT2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
