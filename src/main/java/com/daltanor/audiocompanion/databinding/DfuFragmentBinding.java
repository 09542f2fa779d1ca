/*
 * Gives typed access to the views of the dfu_fragment layout so callers skip their own lookups.
 * Both inflate overloads build the view tree and end in bind, and a caller holding an already
 * inflated root can call bind directly. bind looks up each of the sixteen child views by ID in a
 * fixed order. It constructs the binding only when every one is found, and the first absent ID
 * aborts with an exception naming it. After construction the instance never changes, and getRoot
 * returns the layout's top ConstraintLayout.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.RazerButton;

import androidx.viewbinding.ViewBindings;

public final class DfuFragmentBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; it is not looked up like the children but taken from the view
   * handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RazerButton btFwCta;

  @NonNull
  public final MaterialCardView cvReleaseNotes;

  @NonNull
  public final ConstraintLayout dfuContent;

  /**
   * Guidelines are required like any other view, so removing one from the layout makes bind throw
   * even though it only positions other views.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final SimpleDraweeView ivCase;

  @NonNull
  public final LinearLayoutCompat llCta;

  @NonNull
  public final LinearLayoutCompat llViewHideReleaseNotes;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final MaterialTextView textProgress;

  @NonNull
  public final AppCompatTextView tvFirmwareStatus;

  @NonNull
  public final AppCompatTextView tvReleaseNotes;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvViewReleaseNotes;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private DfuFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RazerButton btFwCta,
      @NonNull MaterialCardView cvReleaseNotes, @NonNull ConstraintLayout dfuContent,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull SimpleDraweeView ivCase, @NonNull LinearLayoutCompat llCta,
      @NonNull LinearLayoutCompat llViewHideReleaseNotes, @NonNull LottieAnimationView lottieView,
      @NonNull MaterialTextView textProgress, @NonNull AppCompatTextView tvFirmwareStatus,
      @NonNull AppCompatTextView tvReleaseNotes, @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView tvViewReleaseNotes) {
    this.rootView = rootView;
    this.btFwCta = btFwCta;
    this.cvReleaseNotes = cvReleaseNotes;
    this.dfuContent = dfuContent;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.ivCase = ivCase;
    this.llCta = llCta;
    this.llViewHideReleaseNotes = llViewHideReleaseNotes;
    this.lottieView = lottieView;
    this.textProgress = textProgress;
    this.tvFirmwareStatus = tvFirmwareStatus;
    this.tvReleaseNotes = tvReleaseNotes;
    this.tvStatus = tvStatus;
    this.tvViewReleaseNotes = tvViewReleaseNotes;
  }

  /**
   * The return type is narrowed to ConstraintLayout, so callers get layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static DfuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflating with attachToRoot true would return the
    // parent rather than the layout root and bind would then run on the wrong view; the parent
    // still supplies layout params here.
    View root = inflater.inflate(R.layout.dfu_fragment, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree carries all sixteen IDs; the root must also be a
   * ConstraintLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static DfuFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its ID left in id.
    int id;
    // Lookups run in field order, so when several views are absent the error names the earliest:
    // with dfuContent and tvStatus both gone, the message reports dfuContent.
    missingId: {
      id = R.id.btFwCta;
      RazerButton btFwCta = ViewBindings.findChildViewById(rootView, id);
      if (btFwCta == null) {
        break missingId;
      }

      id = R.id.cvReleaseNotes;
      MaterialCardView cvReleaseNotes = ViewBindings.findChildViewById(rootView, id);
      if (cvReleaseNotes == null) {
        break missingId;
      }

      id = R.id.dfuContent;
      ConstraintLayout dfuContent = ViewBindings.findChildViewById(rootView, id);
      if (dfuContent == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.ivCase;
      SimpleDraweeView ivCase = ViewBindings.findChildViewById(rootView, id);
      if (ivCase == null) {
        break missingId;
      }

      id = R.id.llCta;
      LinearLayoutCompat llCta = ViewBindings.findChildViewById(rootView, id);
      if (llCta == null) {
        break missingId;
      }

      id = R.id.llViewHideReleaseNotes;
      LinearLayoutCompat llViewHideReleaseNotes = ViewBindings.findChildViewById(rootView, id);
      if (llViewHideReleaseNotes == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.textProgress;
      MaterialTextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.tvFirmwareStatus;
      AppCompatTextView tvFirmwareStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareStatus == null) {
        break missingId;
      }

      id = R.id.tvReleaseNotes;
      AppCompatTextView tvReleaseNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseNotes == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvViewReleaseNotes;
      AppCompatTextView tvViewReleaseNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvViewReleaseNotes == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the root cast happens here, after the
      // children are checked.
      return new DfuFragmentBinding((ConstraintLayout) rootView, btFwCta, cvReleaseNotes,
          dfuContent, guidelineBottom, guidelineLeft, guidelineRight, guidelineTop, ivCase, llCta,
          llViewHideReleaseNotes, lottieView, textProgress, tvFirmwareStatus, tvReleaseNotes,
          tvStatus, tvViewReleaseNotes);
    }
    // id still holds the failing lookup's ID because each assignment precedes its lookup;
    // getResourceName turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, and the exception also propagates out of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
