/*
 * Wraps the inflated feedback dialog layout in an object whose final fields give typed access to
 * its buttons, edit field, text views and four guidelines. Both inflate overloads inflate the
 * layout without attaching it and then pass the root to bind. bind resolves every view by id, so
 * the private constructor only ever receives non-null views. A missing view ends in a
 * NullPointerException that names that view's resource.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;

public final class LayoutFeedbackDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself to this field;
   * layout changes made through either reference affect one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatButton btCancel;

  @NonNull
  public final AppCompatButton btOk;

  @NonNull
  public final AppCompatEditText etFeedback;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft1;

  @NonNull
  public final Guideline guidelineRight1;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvHeader;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private LayoutFeedbackDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull AppCompatButton btCancel,
      @NonNull AppCompatButton btOk, @NonNull AppCompatEditText etFeedback,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft1,
      @NonNull Guideline guidelineRight1, @NonNull Guideline guidelineTop,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvHeader) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.etFeedback = etFeedback;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft1 = guidelineLeft1;
    this.guidelineRight1 = guidelineRight1;
    this.guidelineTop = guidelineTop;
    this.tvContent = tvContent;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still applies the parent's layout parameters but leaves
    // the root detached, so the returned binding wraps the layout's own root. The root is added to
    // the parent in a separate step, only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_feedback_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackDialogBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this block to the error path, and id holds the view that
    // failed. The checks run in field order from btCancel to tvHeader, so the first missing view
    // in that order is the one reported.
    missingId: {
      // bottomLayout needs no lookup because the root view fills that role. This step cannot fail,
      // so id is not set for it, and rootView must be a ConstraintLayout or the cast throws
      // ClassCastException.
      ConstraintLayout bottomLayout = (ConstraintLayout) rootView;
      id = R.id.btCancel;
      AppCompatButton btCancel = ViewBindings.findChildViewById(rootView, R.id.btCancel);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btOk;
      AppCompatButton btOk = ViewBindings.findChildViewById(rootView, R.id.btOk);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.etFeedback;
      AppCompatEditText etFeedback = ViewBindings.findChildViewById(rootView, R.id.etFeedback);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, R.id.guidelineBottom);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineLeft1;
      Guideline guidelineLeft1 = ViewBindings.findChildViewById(rootView, R.id.guidelineLeft1);
      if (guidelineLeft1 == null) {
        break missingId;
      }

      id = R.id.guidelineRight1;
      Guideline guidelineRight1 = ViewBindings.findChildViewById(rootView, R.id.guidelineRight1);
      if (guidelineRight1 == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, R.id.guidelineTop);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, R.id.tvHeader);
      if (tvHeader == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and bottomLayout end up holding
      // the same instance.
      return new LayoutFeedbackDialogBinding((ConstraintLayout) rootView, bottomLayout, btCancel,
          btOk, etFeedback, guidelineBottom, guidelineLeft1, guidelineRight1, guidelineTop,
          tvContent, tvHeader);
    }
    // getResourceName converts the int id into its resource name, which makes the exception
    // message show which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
