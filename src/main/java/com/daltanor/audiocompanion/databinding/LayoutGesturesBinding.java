/*
 * Holds typed references to the views of the gestures card layout: a CardView root with six custom
 * buttons, a content LinearLayout and two text views. Callers either inflate the layout with one
 * of the inflate overloads or pass an already inflated root to bind, and both paths end in bind.
 * bind looks up every child by id and only then calls the private constructor, so every public
 * field of a constructed binding is non-null. A missing child stops binding with an exception that
 * names its resource.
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

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.RazerButton;

import androidx.viewbinding.ViewBindings;

public final class LayoutGesturesBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as CardView so callers can
   * add the whole card to a container.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RazerButton btClose;

  @NonNull
  public final RazerButton btDoubleTap;

  @NonNull
  public final RazerButton btHold;

  @NonNull
  public final RazerButton btSinglePress;

  @NonNull
  public final RazerButton btTrippleTap;

  @NonNull
  public final RazerButton btTrippleTapHold;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AppCompatTextView tvGesture;

  @NonNull
  public final AppCompatTextView tvGestureDesc;

  private LayoutGesturesBinding(@NonNull CardView rootView, @NonNull RazerButton btClose,
      @NonNull RazerButton btDoubleTap, @NonNull RazerButton btHold,
      @NonNull RazerButton btSinglePress, @NonNull RazerButton btTrippleTap,
      @NonNull RazerButton btTrippleTapHold, @NonNull LinearLayout llContent,
      @NonNull AppCompatTextView tvGesture, @NonNull AppCompatTextView tvGestureDesc) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btDoubleTap = btDoubleTap;
    this.btHold = btHold;
    this.btSinglePress = btSinglePress;
    this.btTrippleTap = btTrippleTap;
    this.btTrippleTapHold = btTrippleTapHold;
    this.llContent = llContent;
    this.tvGesture = tvGesture;
    this.tvGestureDesc = tvGestureDesc;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGesturesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root element's
    // layout_ attributes from XML are not applied and the returned tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGesturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that suit it. Attaching
    // is left to the addView below because inflating with attach set to true would return the
    // parent rather than the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.layout_gestures, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGesturesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step writes its resource id into id before searching, so after any break the code below
    // the block resolves the right name. The order only decides which view is reported: if both
    // btHold and tvGesture are missing, the message names btHold, because the lookups stop at the
    // first null.
    missingId: {
      id = R.id.btClose;
      RazerButton btClose = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.btDoubleTap;
      RazerButton btDoubleTap = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btDoubleTap == null) {
        break missingId;
      }

      id = R.id.btHold;
      RazerButton btHold = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btHold == null) {
        break missingId;
      }

      id = R.id.btSinglePress;
      RazerButton btSinglePress = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btSinglePress == null) {
        break missingId;
      }

      id = R.id.btTrippleTap;
      RazerButton btTrippleTap = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btTrippleTap == null) {
        break missingId;
      }

      id = R.id.btTrippleTapHold;
      RazerButton btTrippleTapHold = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btTrippleTapHold == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvGesture;
      AppCompatTextView tvGesture = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGesture == null) {
        break missingId;
      }

      id = R.id.tvGestureDesc;
      AppCompatTextView tvGestureDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGestureDesc == null) {
        break missingId;
      }

      // The root is cast without a type check, so a root that is not a CardView raises
      // ClassCastException here instead of the missing-view message.
      return new LayoutGesturesBinding((CardView) rootView, btClose, btDoubleTap, btHold,
          btSinglePress, btTrippleTap, btTrippleTapHold, llContent, tvGesture, tvGestureDesc);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
