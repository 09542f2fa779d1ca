/*
 * Binds a bottom sheet whose root is a LinearLayout holding, somewhere below it, a
 * ConstraintLayout, a RelativeLayout, two custom buttons, a dotted progress view, an image view,
 * two text views and four Guidelines. inflate creates the sheet and delegates to bind. bind takes
 * the root itself as baseLayout and then resolves the other twelve views by id in a fixed order. A
 * missing view ends the lookups and raises a NullPointerException naming it, so any binding that
 * is returned has every field non-null.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.RazerButton;
import com.daltanor.audiocompanion.ui.ui.DottedProgressBar;

import androidx.viewbinding.ViewBindings;

public final class LayoutBottomSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView. bind takes it from the root by a cast rather than
   * by a lookup, so it can never be the view reported as missing.
   */
  public final LinearLayout baseLayout;

  public final ConstraintLayout bottomLayout;

  public final RazerButton btnCancel;

  public final RazerButton btnOk;

  public final DottedProgressBar dottedCircle;

  /**
   * The four Guideline fields are bound like any other child, so each must exist in the layout or
   * bind throws, even though a Guideline draws nothing.
   */
  public final Guideline guidelineBottom;

  public final Guideline guidelineLeft1;

  public final Guideline guidelineRight1;

  public final Guideline guidelineTop;

  public final AppCompatImageView noController;

  public final RelativeLayout progressLayout;

  public final AppCompatTextView txtContent;

  public final AppCompatTextView txtHeader;

  private LayoutBottomSheetBinding(LinearLayout rootView,
      LinearLayout baseLayout, ConstraintLayout bottomLayout,
      RazerButton btnCancel, RazerButton btnOk,
      DottedProgressBar dottedCircle, Guideline guidelineBottom,
      Guideline guidelineLeft1, Guideline guidelineRight1,
      Guideline guidelineTop, AppCompatImageView noController,
      RelativeLayout progressLayout, AppCompatTextView txtContent,
      AppCompatTextView txtHeader) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.bottomLayout = bottomLayout;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.dottedCircle = dottedCircle;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft1 = guidelineLeft1;
    this.guidelineRight1 = guidelineRight1;
    this.guidelineTop = guidelineTop;
    this.noController = noController;
    this.progressLayout = progressLayout;
    this.txtContent = txtContent;
    this.txtHeader = txtHeader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives root layout params based on parent. The manual
    // addView keeps root, not parent, as what bind receives.
    View root = inflater.inflate(R.layout.layout_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutBottomSheetBinding bind(View rootView) {
    // id of the view being looked up, reported when that view is missing
    int id;
    missingId: {
      // Cast before any lookup: a root that is not a LinearLayout throws ClassCastException here,
      // before any missing child could be reported.
      LinearLayout baseLayout = (LinearLayout) rootView;

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The resource ids use underscores (btn_cancel, btn_ok) while the fields use camel case; an
      // error message names the id, not the field.
      id = R.id.btn_cancel;
      RazerButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      RazerButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.dottedCircle;
      DottedProgressBar dottedCircle = ViewBindings.findChildViewById(rootView, id);
      if (dottedCircle == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineLeft1;
      Guideline guidelineLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft1 == null) {
        break missingId;
      }

      id = R.id.guidelineRight1;
      Guideline guidelineRight1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight1 == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.noController;
      AppCompatImageView noController = ViewBindings.findChildViewById(rootView, id);
      if (noController == null) {
        break missingId;
      }

      // Lookups stop at the first null. If progressLayout and txtHeader were both missing, the
      // message names only progressLayout, and txtContent and txtHeader are never searched.
      id = R.id.progressLayout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.txtContent;
      AppCompatTextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      AppCompatTextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      return new LayoutBottomSheetBinding((LinearLayout) rootView, baseLayout, bottomLayout,
          btnCancel, btnOk, dottedCircle, guidelineBottom, guidelineLeft1, guidelineRight1,
          guidelineTop, noController, progressLayout, txtContent, txtHeader);
    }
    // Reached only through a break. id still holds the failed lookup, which getResourceName turns
    // into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
