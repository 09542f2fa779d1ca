/*
 * Wraps one inflated remap screen whose root is a MotionLayout, and gives typed references to its
 * cards, ear images, progress views, two lists, gesture label and nested toolbar binding. Callers
 * can use either inflate overload, which inflates R.layout.activity_remap_latest and passes the
 * root to bind, or they can call bind on a view that is already inflated. bind looks up each
 * required child by ID in a fixed order and builds the object only after every lookup has
 * succeeded, so a constructed instance never holds a missing view.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.ui.ui.DottedProgressBar;

import androidx.viewbinding.ViewBindings;

public final class ActivityRemapLatestBinding implements ViewBinding {
  /**
   * Same object as clRemap, because bind casts the root itself to fill both; getRoot returns it.
   */
  @NonNull
  private final MotionLayout rootView;

  /**
   * Not looked up by ID: bind sets it to the root view, so it always equals getRoot().
   */
  @NonNull
  public final MotionLayout clRemap;

  @NonNull
  public final MaterialCardView cvLeftSide;

  @NonNull
  public final MaterialCardView cvRemapping;

  @NonNull
  public final MaterialCardView cvRightSide;

  @NonNull
  public final DottedProgressBar dottedCircle;

  /**
   * Binding for the included toolbar layout; the toolbar's own views are reached through this
   * object rather than through fields of this class.
   */
  @NonNull
  public final LayoutToolbarBasicBinding incToolbar;

  @NonNull
  public final SimpleDraweeView ivLeftEarBird;

  @NonNull
  public final ShapeableImageView ivRemapClose;

  @NonNull
  public final SimpleDraweeView ivRightEarBird;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final RecyclerView recyclerRemapLeftRight;

  @NonNull
  public final RecyclerView rvRemap;

  @NonNull
  public final MaterialTextView tvGestureName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityRemapLatestBinding(@NonNull MotionLayout rootView, @NonNull MotionLayout clRemap,
      @NonNull MaterialCardView cvLeftSide, @NonNull MaterialCardView cvRemapping,
      @NonNull MaterialCardView cvRightSide, @NonNull DottedProgressBar dottedCircle,
      @NonNull LayoutToolbarBasicBinding incToolbar, @NonNull SimpleDraweeView ivLeftEarBird,
      @NonNull ShapeableImageView ivRemapClose, @NonNull SimpleDraweeView ivRightEarBird,
      @NonNull LinearLayout llProgress, @NonNull RecyclerView recyclerRemapLeftRight,
      @NonNull RecyclerView rvRemap, @NonNull MaterialTextView tvGestureName) {
    this.rootView = rootView;
    this.clRemap = clRemap;
    this.cvLeftSide = cvLeftSide;
    this.cvRemapping = cvRemapping;
    this.cvRightSide = cvRightSide;
    this.dottedCircle = dottedCircle;
    this.incToolbar = incToolbar;
    this.ivLeftEarBird = ivLeftEarBird;
    this.ivRemapClose = ivRemapClose;
    this.ivRightEarBird = ivRightEarBird;
    this.llProgress = llProgress;
    this.recyclerRemapLeftRight = recyclerRemapLeftRight;
    this.rvRemap = rvRemap;
    this.tvGestureName = tvGestureName;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemapLatestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout parameters from a container
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemapLatestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs. The parent is used only to build layout parameters, and attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.activity_remap_latest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemapLatestBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Labeled block: each failed lookup breaks out with id set to the absent view's ID. Success
    // returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // The root itself is the clRemap view; a root that is not a MotionLayout fails here with
      // ClassCastException before any lookup.
      MotionLayout clRemap = (MotionLayout) rootView;

      id = R.id.cvLeftSide;
      // Lookups run in this order and stop at the first absent ID: if cvRemapping and
      // tvGestureName were both missing, only cvRemapping is reported. A view found under the ID
      // but of a different class throws ClassCastException instead.
      MaterialCardView cvLeftSide = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvLeftSide == null) {
        break missingId;
      }

      id = R.id.cvRemapping;
      MaterialCardView cvRemapping = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvRemapping == null) {
        break missingId;
      }

      id = R.id.cvRightSide;
      MaterialCardView cvRightSide = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvRightSide == null) {
        break missingId;
      }

      id = R.id.dottedCircle;
      DottedProgressBar dottedCircle = (DottedProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (dottedCircle == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      // The included toolbar is found as a plain View and then handed to
      // LayoutToolbarBasicBinding.bind, which builds the nested binding from it.
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      LayoutToolbarBasicBinding binding_incToolbar = LayoutToolbarBasicBinding.bind(incToolbar);

      id = R.id.ivLeftEarBird;
      SimpleDraweeView ivLeftEarBird = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeftEarBird == null) {
        break missingId;
      }

      id = R.id.ivRemapClose;
      ShapeableImageView ivRemapClose = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRemapClose == null) {
        break missingId;
      }

      id = R.id.ivRightEarBird;
      SimpleDraweeView ivRightEarBird = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightEarBird == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.recyclerRemapLeftRight;
      RecyclerView recyclerRemapLeftRight = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerRemapLeftRight == null) {
        break missingId;
      }

      id = R.id.rvRemap;
      RecyclerView rvRemap = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRemap == null) {
        break missingId;
      }

      id = R.id.tvGestureName;
      MaterialTextView tvGestureName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGestureName == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded; the root is passed twice in effect, once
      // as the root and once as clRemap.
      return new ActivityRemapLatestBinding((MotionLayout) rootView, clRemap, cvLeftSide,
          cvRemapping, cvRightSide, dottedCircle, binding_incToolbar, ivLeftEarBird, ivRemapClose,
          ivRightEarBird, llProgress, recyclerRemapLeftRight, rvRemap, tvGestureName);
    }
    // Turns the numeric ID left by the failing lookup into its resource name, for example one
    // ending in id/cvRemapping, so the exception message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
