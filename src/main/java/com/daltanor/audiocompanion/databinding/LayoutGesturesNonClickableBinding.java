/*
 * Binds the non-clickable variant of the gestures card: a CardView root holding a
 * ShapeableImageView, two MaterialTextViews, a content LinearLayout and an AppCompatTextView. Both
 * inflate overloads lead into bind, which must resolve all five children by id before the private
 * constructor stores them, so a constructed binding has no null field.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutGesturesNonClickableBinding {
  /**
   * Private, and returned typed as CardView by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView closeButton;

  @NonNull
  public final MaterialTextView doubleTapHold;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MaterialTextView tripleTap;

  @NonNull
  public final AppCompatTextView tvGesture;

  private LayoutGesturesNonClickableBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView closeButton, @NonNull MaterialTextView doubleTapHold,
      @NonNull LinearLayout llContent, @NonNull MaterialTextView tripleTap,
      @NonNull AppCompatTextView tvGesture) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.doubleTapHold = doubleTapHold;
    this.llContent = llContent;
    this.tripleTap = tripleTap;
    this.tvGesture = tvGesture;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGesturesNonClickableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout_ attributes are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGesturesNonClickableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Passing false keeps the return value as the
    // layout root that bind expects, and attaching happens through addView when requested.
    View root = inflater.inflate(R.layout.layout_gestures_non_clickable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGesturesNonClickableBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in a fixed order from closeButton to tvGesture. If only tripleTap is
    // missing, the first three lookups succeed, id then holds R.id.tripleTap, and that name
    // appears in the exception.
    missingId: {
      id = R.id.closeButton;
      ShapeableImageView closeButton = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.doubleTapHold;
      MaterialTextView doubleTapHold = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (doubleTapHold == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tripleTap;
      MaterialTextView tripleTap = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tripleTap == null) {
        break missingId;
      }

      id = R.id.tvGesture;
      AppCompatTextView tvGesture = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGesture == null) {
        break missingId;
      }

      // A root of any type other than CardView fails here with ClassCastException.
      return new LayoutGesturesNonClickableBinding((CardView) rootView, closeButton, doubleTapHold,
          llContent, tripleTap, tvGesture);
    }
    // Only a break reaches this line, and it turns id into a readable resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
