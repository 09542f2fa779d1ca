/*
 * Holds typed references to the views of the activity_dfu_download layout. Either inflate overload
 * builds the layout and passes its root to bind. bind looks up each required child by id in a
 * fixed order and builds the immutable binding only when all of them are found. The first absent
 * id stops the lookup with a NullPointerException that names that resource. getRoot returns the
 * same root view that bind received, as a ConstraintLayout.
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

/**
 * The constructor is private, so instances come only from bind, and every public field is set once
 * and is never null afterwards.
 */
public final class ActivityDfuDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RazerButton btFwCta;

  @NonNull
  public final MaterialCardView cvReleaseNotes;

  @NonNull
  public final ConstraintLayout dfuContent;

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
   * Takes views that bind has already resolved and does no checks of its own, so the non-null
   * guarantee rests on bind having tested each argument.
   */
  private ActivityDfuDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull RazerButton btFwCta, @NonNull MaterialCardView cvReleaseNotes,
      @NonNull ConstraintLayout dfuContent, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineTop, @NonNull SimpleDraweeView ivCase,
      @NonNull LinearLayoutCompat llCta, @NonNull LinearLayoutCompat llViewHideReleaseNotes,
      @NonNull LottieAnimationView lottieView, @NonNull MaterialTextView textProgress,
      @NonNull AppCompatTextView tvFirmwareStatus, @NonNull AppCompatTextView tvReleaseNotes,
      @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvViewReleaseNotes) {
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDfuDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout root gets no parent layout params, and the false flag means
    // the attach branch never runs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDfuDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root rather than the
    // parent, while a non-null parent still supplies layout params. Attaching is done separately,
    // so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_dfu_download, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the binding rooted at the inflated view; a parent is
      // required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDfuDownloadBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block; its id is then reported below.
    int id;
    missingId: {
      // Each step stores its id before searching, so when a check breaks out, id still holds the
      // id that failed. For example, if lottieView is absent, the ten earlier checks pass, id is
      // R.id.lottieView at the break, and the exception names that entry.
      id = R.id.btFwCta;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself. Its
      // result is assigned to the declared type without a check, so a view of another class under
      // this id fails with ClassCastException.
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

      // Reached only when all sixteen lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout; otherwise a ClassCastException is thrown instead of the missing-id
      // error.
      return new ActivityDfuDownloadBinding((ConstraintLayout) rootView, btFwCta, cvReleaseNotes,
          dfuContent, guidelineBottom, guidelineLeft, guidelineRight, guidelineTop, ivCase, llCta,
          llViewHideReleaseNotes, lottieView, textProgress, tvFirmwareStatus, tvReleaseNotes,
          tvStatus, tvViewReleaseNotes);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the layout's id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
