/*
 * Binds the fragment_tutorial layout: buttons, an image view, two ripple views, a cover view,
 * guidelines, a constraint Group, three text labels and an included toolbar, all under a
 * constraint layout root. The inflate overloads create the view tree and hand it to bind. bind
 * resolves the children by id in field order, wraps the included toolbar in its own
 * LayoutToolbarBasicBinding, and only then calls the private constructor. Any absent id ends
 * binding with a NullPointerException naming that id, so no instance is ever created with a
 * missing view.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.RazerButton;
import com.daltanor.audiocompanion.customviews.RippleView;
import com.daltanor.commonbluetooth.base.bluetooth.custom.RippleBackground;

import androidx.viewbinding.ViewBindings;

public final class FragmentTutorialBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btPlayAgain;

  @NonNull
  public final RazerButton btTryOtherGesture;

  /**
   * This refers to the same ConstraintLayout as getRoot(), because bind obtains it by casting the
   * root rather than by id.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Kept as a plain View: bind applies no cast to it, so any view type under this id is accepted.
   */
  @NonNull
  public final View cover;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final RippleBackground rippleBg;

  @NonNull
  public final RippleView rippleView;

  /**
   * A ConstraintLayout Group changes the visibility of the views it references together; it does
   * not contain them.
   */
  @NonNull
  public final Group singleTapGroup;

  @NonNull
  public final MaterialButton statusButton;

  @NonNull
  public final AppCompatImageView tapButton;

  /**
   * This is a nested binding, not a view. bind builds it from the view found under R.id.toolbar
   * after checking that view is present.
   */
  @NonNull
  public final LayoutToolbarBasicBinding toolbar;

  @NonNull
  public final MaterialTextView tvLabel;

  @NonNull
  public final MaterialTextView tvLabelDes;

  @NonNull
  public final MaterialTextView tvLabelLastSync;

  private FragmentTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btPlayAgain, @NonNull RazerButton btTryOtherGesture,
      @NonNull ConstraintLayout containerLayout, @NonNull View cover, @NonNull Guideline guideLeft,
      @NonNull Guideline guideRight, @NonNull RippleBackground rippleBg,
      @NonNull RippleView rippleView, @NonNull Group singleTapGroup,
      @NonNull MaterialButton statusButton, @NonNull AppCompatImageView tapButton,
      @NonNull LayoutToolbarBasicBinding toolbar, @NonNull MaterialTextView tvLabel,
      @NonNull MaterialTextView tvLabelDes, @NonNull MaterialTextView tvLabelLastSync) {
    this.rootView = rootView;
    this.btPlayAgain = btPlayAgain;
    this.btTryOtherGesture = btTryOtherGesture;
    this.containerLayout = containerLayout;
    this.cover = cover;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.rippleBg = rippleBg;
    this.rippleView = rippleView;
    this.singleTapGroup = singleTapGroup;
    this.statusButton = statusButton;
    this.tapButton = tapButton;
    this.toolbar = toolbar;
    this.tvLabel = tvLabel;
    this.tvLabelDes = tvLabelDes;
    this.tvLabelLastSync = tvLabelLastSync;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root receives no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, addView attaches the view
    // afterwards and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order decides what is reported. If btPlayAgain and tvLabel are both absent, id still
      // equals R.id.btPlayAgain when the block is left, because the break happens on the first
      // null.
      id = R.id.btPlayAgain;
      MaterialButton btPlayAgain = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btPlayAgain == null) {
        break missingId;
      }

      id = R.id.btTryOtherGesture;
      RazerButton btTryOtherGesture = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btTryOtherGesture == null) {
        break missingId;
      }

      // This cast happens only after two lookups succeed, and a root of another ViewGroup type
      // fails here with ClassCastException. A root that is not a ViewGroup would already have
      // broken out at btPlayAgain.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.cover;
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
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

      id = R.id.rippleBg;
      RippleBackground rippleBg = (RippleBackground) ViewBindings.findChildViewById(rootView, id);
      if (rippleBg == null) {
        break missingId;
      }

      id = R.id.rippleView;
      RippleView rippleView = (RippleView) ViewBindings.findChildViewById(rootView, id);
      if (rippleView == null) {
        break missingId;
      }

      id = R.id.singleTapGroup;
      Group singleTapGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (singleTapGroup == null) {
        break missingId;
      }

      id = R.id.statusButton;
      MaterialButton statusButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (statusButton == null) {
        break missingId;
      }

      id = R.id.tapButton;
      AppCompatImageView tapButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tapButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The included toolbar is fetched untyped and checked for null like the rest before being
      // wrapped. A missing include is therefore reported as R.id.toolbar by this block.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before tvLabel is looked up, so any exception it raises appears ahead
      // of the checks on the remaining labels.
      LayoutToolbarBasicBinding binding_toolbar = LayoutToolbarBasicBinding.bind(toolbar);

      id = R.id.tvLabel;
      MaterialTextView tvLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvLabelDes;
      MaterialTextView tvLabelDes = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDes == null) {
        break missingId;
      }

      id = R.id.tvLabelLastSync;
      MaterialTextView tvLabelLastSync = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLastSync == null) {
        break missingId;
      }

      return new FragmentTutorialBinding((ConstraintLayout) rootView, btPlayAgain,
          btTryOtherGesture, containerLayout, cover, guideLeft, guideRight, rippleBg, rippleView,
          singleTapGroup, statusButton, tapButton, binding_toolbar, tvLabel, tvLabelDes,
          tvLabelLastSync);
    }
    // This runs only after a break. getResourceName turns the stored id into package:type/entry
    // form; for example, a missing tap image yields a message ending in :id/tapButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
