/*
 * Wraps the fit-test layout in a typed binding. Under its ConstraintLayout root the layout holds a
 * button, a card, two guidelines, an included toolbar and an image, plus left and right text views
 * with ripple backgrounds and title, message and description texts. inflate builds the tree from
 * R.layout.fragment_fit_test and passes the root to bind. bind resolves fourteen child ids in a
 * fixed order, reuses the root as fitContainer and wraps the included toolbar in its own binding
 * before constructing the instance. The first id that cannot be resolved ends the search and is
 * reported in the thrown exception.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.RazerButton;
import com.daltanor.commonbluetooth.base.bluetooth.custom.RippleBackground;

import androidx.viewbinding.ViewBindings;

public final class FragmentFitTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RazerButton btFit;

  @NonNull
  public final MaterialCardView cvEarbudsDesc;

  /**
   * Same object as rootView: bind assigns the root to it instead of searching the tree, so this
   * field is never the cause of a missing-view error.
   */
  @NonNull
  public final ConstraintLayout fitContainer;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  /**
   * Holds the nested binding for the included toolbar layout, not the included view itself; the
   * toolbar's own views are reached through that binding's fields.
   */
  @NonNull
  public final LayoutToolbarBasicBinding incToolbar;

  @NonNull
  public final AppCompatImageView ivFitImage;

  @NonNull
  public final MaterialTextView ivLeftSide;

  @NonNull
  public final MaterialTextView ivRightSide;

  @NonNull
  public final RippleBackground leftRipple;

  @NonNull
  public final RippleBackground rightRipple;

  @NonNull
  public final MaterialTextView tvDescriptionMsg;

  @NonNull
  public final MaterialTextView tvEarbudsDesc;

  @NonNull
  public final MaterialTextView tvTestMsg;

  @NonNull
  public final MaterialTextView tvTestTitle;

  private FragmentFitTestBinding(@NonNull ConstraintLayout rootView, @NonNull RazerButton btFit,
      @NonNull MaterialCardView cvEarbudsDesc, @NonNull ConstraintLayout fitContainer,
      @NonNull Guideline guideLeft, @NonNull Guideline guideRight,
      @NonNull LayoutToolbarBasicBinding incToolbar, @NonNull AppCompatImageView ivFitImage,
      @NonNull MaterialTextView ivLeftSide, @NonNull MaterialTextView ivRightSide,
      @NonNull RippleBackground leftRipple, @NonNull RippleBackground rightRipple,
      @NonNull MaterialTextView tvDescriptionMsg, @NonNull MaterialTextView tvEarbudsDesc,
      @NonNull MaterialTextView tvTestMsg, @NonNull MaterialTextView tvTestTitle) {
    this.rootView = rootView;
    this.btFit = btFit;
    this.cvEarbudsDesc = cvEarbudsDesc;
    this.fitContainer = fitContainer;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.incToolbar = incToolbar;
    this.ivFitImage = ivFitImage;
    this.ivLeftSide = ivLeftSide;
    this.ivRightSide = ivRightSide;
    this.leftRipple = leftRipple;
    this.rightRipple = rightRipple;
    this.tvDescriptionMsg = tvDescriptionMsg;
    this.tvEarbudsDesc = tvEarbudsDesc;
    this.tvTestMsg = tvTestMsg;
    this.tvTestTitle = tvTestTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFitTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFitTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root instead of the parent, which is what
    // bind needs. parent is still passed so the root's layout attributes are resolved against it.
    View root = inflater.inflate(R.layout.fragment_fit_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFitTestBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The fields are looked up in a fixed order starting here, so a layout missing both btFit
      // and tvTestTitle fails on btFit, and the message names that id.
      id = R.id.btFit;
      RazerButton btFit = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btFit == null) {
        break missingId;
      }

      id = R.id.cvEarbudsDesc;
      MaterialCardView cvEarbudsDesc = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvEarbudsDesc == null) {
        break missingId;
      }

      // This step performs no lookup, so id still holds R.id.cvEarbudsDesc until guideLeft
      // overwrites it. Because this line cannot break, that leftover value is never reported.
      ConstraintLayout fitContainer = (ConstraintLayout) rootView;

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
      // The included layout is fetched as an untyped View because it is handed to
      // LayoutToolbarBasicBinding.bind below rather than stored directly.
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The nested binding is created partway through the sequence, before ivFitImage and the
      // later ids are checked, and it is what the constructor receives for incToolbar.
      LayoutToolbarBasicBinding binding_incToolbar = LayoutToolbarBasicBinding.bind(incToolbar);

      id = R.id.ivFitImage;
      AppCompatImageView ivFitImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFitImage == null) {
        break missingId;
      }

      id = R.id.ivLeftSide;
      MaterialTextView ivLeftSide = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeftSide == null) {
        break missingId;
      }

      id = R.id.ivRightSide;
      MaterialTextView ivRightSide = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightSide == null) {
        break missingId;
      }

      id = R.id.leftRipple;
      RippleBackground leftRipple = (RippleBackground) ViewBindings.findChildViewById(rootView, id);
      if (leftRipple == null) {
        break missingId;
      }

      id = R.id.rightRipple;
      RippleBackground rightRipple = (RippleBackground) ViewBindings.findChildViewById(rootView, id);
      if (rightRipple == null) {
        break missingId;
      }

      id = R.id.tvDescriptionMsg;
      MaterialTextView tvDescriptionMsg = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionMsg == null) {
        break missingId;
      }

      id = R.id.tvEarbudsDesc;
      MaterialTextView tvEarbudsDesc = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEarbudsDesc == null) {
        break missingId;
      }

      id = R.id.tvTestMsg;
      MaterialTextView tvTestMsg = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTestMsg == null) {
        break missingId;
      }

      id = R.id.tvTestTitle;
      MaterialTextView tvTestTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTestTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast requires the given root to be a
      // ConstraintLayout; otherwise a ClassCastException is thrown before any instance exists.
      return new FragmentFitTestBinding((ConstraintLayout) rootView, btFit, cvEarbudsDesc,
          fitContainer, guideLeft, guideRight, binding_incToolbar, ivFitImage, ivLeftSide,
          ivRightSide, leftRipple, rightRipple, tvDescriptionMsg, tvEarbudsDesc, tvTestMsg,
          tvTestTitle);
    }
    // Runs after any break; getResourceName turns the integer id into the readable
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
