/*
 * Binds the activity_remap_end layout, whose root is a MotionLayout, to typed fields. inflate
 * loads it without attaching it, optionally adds it to a parent, and passes the root to bind. bind
 * looks up each child in a fixed order and wraps tap rows in nested bindings: two
 * LayoutTapTitleBinding and ten LayoutTapItemBinding. Unlike ActivityRemapBinding, it adds
 * ivBackground and has no llCallHold4sec or llHold4sec rows. The first null lookup throws with
 * that view's resource name; otherwise the private constructor stores every reference once.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;

public final class ActivityRemapEndBinding implements ViewBinding {
  /**
   * Only field not found by ID; bind fills it by casting the root at the final constructor call.
   */
  @NonNull
  private final MotionLayout rootView;

  /**
   * First view searched by bind, so a layout missing it fails immediately and no other children
   * are checked.
   */
  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivLeftEarBird;

  @NonNull
  public final AppCompatImageView ivRightEarBird;

  /**
   * Typed and cast as Guideline; a view with this ID but of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final Guideline leftBarrier;

  /**
   * Nested binding built by LayoutTapTitleBinding.bind from the view with ID llCall; its contents
   * are reached through that binding's fields.
   */
  @NonNull
  public final LayoutTapTitleBinding llCall;

  /**
   * One of ten LayoutTapItemBinding fields, each built by finding a plain View by ID, checking it
   * for null, then wrapping it.
   */
  @NonNull
  public final LayoutTapItemBinding llCallDouble;

  @NonNull
  public final LayoutTapItemBinding llCallHold;

  @NonNull
  public final LayoutTapItemBinding llCallSingle;

  @NonNull
  public final LayoutTapItemBinding llCallTriple;

  @NonNull
  public final LayoutTapItemBinding llCallTripleHold;

  /**
   * Second LayoutTapTitleBinding field, built like llCall from the view with ID llCommon.
   */
  @NonNull
  public final LayoutTapTitleBinding llCommon;

  @NonNull
  public final LayoutTapItemBinding llDoubleTap;

  @NonNull
  public final LayoutTapItemBinding llHold;

  /**
   * Kept as a raw LinearLayout rather than wrapped in a nested binding.
   */
  @NonNull
  public final LinearLayout llInner;

  @NonNull
  public final LayoutTapItemBinding llSingleTap;

  @NonNull
  public final LayoutTapItemBinding llTripleHold;

  @NonNull
  public final LayoutTapItemBinding llTripleTap;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final Guideline rightBarrier;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after all lookups succeed, so every argument is non-null.
   */
  private ActivityRemapEndBinding(@NonNull MotionLayout rootView,
      @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivLeftEarBird,
      @NonNull AppCompatImageView ivRightEarBird, @NonNull Guideline leftBarrier,
      @NonNull LayoutTapTitleBinding llCall, @NonNull LayoutTapItemBinding llCallDouble,
      @NonNull LayoutTapItemBinding llCallHold, @NonNull LayoutTapItemBinding llCallSingle,
      @NonNull LayoutTapItemBinding llCallTriple, @NonNull LayoutTapItemBinding llCallTripleHold,
      @NonNull LayoutTapTitleBinding llCommon, @NonNull LayoutTapItemBinding llDoubleTap,
      @NonNull LayoutTapItemBinding llHold, @NonNull LinearLayout llInner,
      @NonNull LayoutTapItemBinding llSingleTap, @NonNull LayoutTapItemBinding llTripleHold,
      @NonNull LayoutTapItemBinding llTripleTap, @NonNull NestedScrollView nestedScroll,
      @NonNull Guideline rightBarrier, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivLeftEarBird = ivLeftEarBird;
    this.ivRightEarBird = ivRightEarBird;
    this.leftBarrier = leftBarrier;
    this.llCall = llCall;
    this.llCallDouble = llCallDouble;
    this.llCallHold = llCallHold;
    this.llCallSingle = llCallSingle;
    this.llCallTriple = llCallTriple;
    this.llCallTripleHold = llCallTripleHold;
    this.llCommon = llCommon;
    this.llDoubleTap = llDoubleTap;
    this.llHold = llHold;
    this.llInner = llInner;
    this.llSingleTap = llSingleTap;
    this.llTripleHold = llTripleHold;
    this.llTripleTap = llTripleTap;
    this.nestedScroll = nestedScroll;
    this.rightBarrier = rightBarrier;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemapEndBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back with no parent; the caller has to attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemapEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes LayoutInflater return the layout root instead of parent; any attaching happens
    // below, so bind always gets the root.
    View root = inflater.inflate(R.layout.activity_remap_end, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemapEndBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block past the constructor, leaving id set to the
    // ID that was not found.
    missingId: {
      id = R.id.ivBackground;
      AppCompatImageView ivBackground = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivLeftEarBird;
      AppCompatImageView ivLeftEarBird = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeftEarBird == null) {
        break missingId;
      }

      id = R.id.ivRightEarBird;
      AppCompatImageView ivRightEarBird = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightEarBird == null) {
        break missingId;
      }

      id = R.id.leftBarrier;
      Guideline leftBarrier = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (leftBarrier == null) {
        break missingId;
      }

      id = R.id.llCall;
      // Fetched untyped and null-checked before wrapping, so a missing row is reported under its
      // own ID and not from inside the nested bind.
      View llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }
      // Reached only when the view exists, so LayoutTapTitleBinding.bind never receives null.
      LayoutTapTitleBinding binding_llCall = LayoutTapTitleBinding.bind(llCall);

      id = R.id.llCallDouble;
      View llCallDouble = ViewBindings.findChildViewById(rootView, id);
      if (llCallDouble == null) {
        break missingId;
      }
      LayoutTapItemBinding binding_llCallDouble = LayoutTapItemBinding.bind(llCallDouble);

      id = R.id.llCallHold;
      View llCallHold = ViewBindings.findChildViewById(rootView, id);
      if (llCallHold == null) {
        break missingId;
      }
      LayoutTapItemBinding binding_llCallHold = LayoutTapItemBinding.bind(llCallHold);

      id = R.id.llCallSingle;
      View llCallSingle = ViewBindings.findChildViewById(rootView, id);
      if (llCallSingle == null) {
        break missingId;
      }
      LayoutTapItemBinding binding_llCallSingle = LayoutTapItemBinding.bind(llCallSingle);

      id = R.id.llCallTriple;
      View llCallTriple = ViewBindings.findChildViewById(rootView, id);
      if (llCallTriple == null) {
        break missingId;
      }
      LayoutTapItemBinding binding_llCallTriple = LayoutTapItemBinding.bind(llCallTriple);

      id = R.id.llCallTripleHold;
      View llCallTripleHold = ViewBindings.findChildViewById(rootView, id);
      if (llCallTripleHold == null) {
        break missingId;
      }
      LayoutTapItemBinding binding_llCallTripleHold = LayoutTapItemBinding.bind(llCallTripleHold);

      id = R.id.llCommon;
      View llCommon = ViewBindings.findChildViewById(rootView, id);
      if (llCommon == null) {
        break missingId;
      }
      LayoutTapTitleBinding binding_llCommon = LayoutTapTitleBinding.bind(llCommon);

      id = R.id.llDoubleTap;
      View llDoubleTap = ViewBindings.findChildViewById(rootView, id);
      if (llDoubleTap == null) {
        break missingId;
      }
      LayoutTapItemBinding binding_llDoubleTap = LayoutTapItemBinding.bind(llDoubleTap);

      id = R.id.llHold;
      View llHold = ViewBindings.findChildViewById(rootView, id);
      if (llHold == null) {
        break missingId;
      }
      LayoutTapItemBinding binding_llHold = LayoutTapItemBinding.bind(llHold);

      id = R.id.llInner;
      // Cast directly, with no nested binding, unlike the row views around it.
      LinearLayout llInner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInner == null) {
        break missingId;
      }

      id = R.id.llSingleTap;
      View llSingleTap = ViewBindings.findChildViewById(rootView, id);
      if (llSingleTap == null) {
        break missingId;
      }
      LayoutTapItemBinding binding_llSingleTap = LayoutTapItemBinding.bind(llSingleTap);

      id = R.id.llTripleHold;
      View llTripleHold = ViewBindings.findChildViewById(rootView, id);
      if (llTripleHold == null) {
        break missingId;
      }
      LayoutTapItemBinding binding_llTripleHold = LayoutTapItemBinding.bind(llTripleHold);

      id = R.id.llTripleTap;
      View llTripleTap = ViewBindings.findChildViewById(rootView, id);
      if (llTripleTap == null) {
        break missingId;
      }
      LayoutTapItemBinding binding_llTripleTap = LayoutTapItemBinding.bind(llTripleTap);

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.rightBarrier;
      Guideline rightBarrier = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (rightBarrier == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Unlike the other bindings, the root is first cast here, only after every child is found; a
      // root that is not a MotionLayout throws ClassCastException at this point, not the
      // missing-view error.
      return new ActivityRemapEndBinding((MotionLayout) rootView, ivBackground, ivLeftEarBird,
          ivRightEarBird, leftBarrier, binding_llCall, binding_llCallDouble, binding_llCallHold,
          binding_llCallSingle, binding_llCallTriple, binding_llCallTripleHold, binding_llCommon,
          binding_llDoubleTap, binding_llHold, llInner, binding_llSingleTap, binding_llTripleHold,
          binding_llTripleTap, nestedScroll, rightBarrier, toolbar);
    }
    // Example: ivBackground through llHold are all present but llInner is missing, so id equals
    // R.id.llInner and the message names it; llSingleTap, nestedScroll, toolbar and the rest are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
