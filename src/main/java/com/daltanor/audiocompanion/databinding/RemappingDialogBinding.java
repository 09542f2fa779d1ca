/*
 * Holds typed references to the views of the remapping_dialog layout, whose root is a
 * NestedScrollView. inflate builds the tree and hands it to bind. bind checks eleven child IDs in
 * turn and takes a twelfth reference, reassingDialogParent, straight from the root. If any lookup
 * returns null, bind throws and names that ID; otherwise the private constructor stores every
 * view, so all fields of a returned instance are non-null and fixed for its lifetime.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class RemappingDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout callLabel;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final MaterialCardView cvLeftSide;

  @NonNull
  public final MaterialCardView cvRemapping;

  @NonNull
  public final MaterialCardView cvRightSide;

  /**
   * Same object as rootView, because bind assigns the root to it instead of searching for a child
   * with that ID.
   */
  @NonNull
  public final NestedScrollView reassingDialogParent;

  /**
   * A RecyclerView shows no items until it has an adapter and a layout manager; this binding sets
   * neither and only stores the two lists.
   */
  @NonNull
  public final RecyclerView recyclerRemapCall;

  @NonNull
  public final RecyclerView recyclerRemapStream;

  @NonNull
  public final LinearLayout streamLabel;

  @NonNull
  public final MaterialTextView tvGestureName;

  @NonNull
  public final MaterialTextView tvLeft;

  @NonNull
  public final MaterialTextView tvRight;

  /**
   * Typed as NestedScrollView rather than ConstraintLayout as in the other bindings, so getRoot
   * returns the scroll view without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Stores the views exactly as bind found them; it does no checking, so bind alone guarantees
   * that none is null.
   */
  private RemappingDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout callLabel, @NonNull AppCompatImageView closeButton,
      @NonNull MaterialCardView cvLeftSide, @NonNull MaterialCardView cvRemapping,
      @NonNull MaterialCardView cvRightSide, @NonNull NestedScrollView reassingDialogParent,
      @NonNull RecyclerView recyclerRemapCall, @NonNull RecyclerView recyclerRemapStream,
      @NonNull LinearLayout streamLabel, @NonNull MaterialTextView tvGestureName,
      @NonNull MaterialTextView tvLeft, @NonNull MaterialTextView tvRight) {
    this.rootView = rootView;
    this.callLabel = callLabel;
    this.closeButton = closeButton;
    this.cvLeftSide = cvLeftSide;
    this.cvRemapping = cvRemapping;
    this.cvRightSide = cvRightSide;
    this.reassingDialogParent = reassingDialogParent;
    this.recyclerRemapCall = recyclerRemapCall;
    this.recyclerRemapStream = recyclerRemapStream;
    this.streamLabel = streamLabel;
    this.tvGestureName = tvGestureName;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RemappingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no layout parameters derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemappingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; attaching is left to the addView call below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.remapping_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static RemappingDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource ID is reported.
    int id;
    // The labelled block lets any failed lookup jump to the error path after it; falling through
    // to the return means every lookup succeeded.
    missingId: {
      // Assigning id before each lookup keeps it naming the view being searched for, which is the
      // one reported if this lookup breaks out.
      id = R.id.callLabel;
      LinearLayout callLabel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (callLabel == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cvLeftSide;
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

      // No null check is needed because rootView is a non-null parameter; only the cast decides
      // whether the root has the expected type, and id is not updated because no lookup can fail
      // here.
      NestedScrollView reassingDialogParent = (NestedScrollView) rootView;

      // Lookups resume after the root assignment. For example, if only recyclerRemapStream is
      // absent, six checks pass, the seventh fails, and the error names recyclerRemapStream.
      id = R.id.recyclerRemapCall;
      RecyclerView recyclerRemapCall = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerRemapCall == null) {
        break missingId;
      }

      id = R.id.recyclerRemapStream;
      RecyclerView recyclerRemapStream = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerRemapStream == null) {
        break missingId;
      }

      id = R.id.streamLabel;
      LinearLayout streamLabel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (streamLabel == null) {
        break missingId;
      }

      id = R.id.tvGestureName;
      MaterialTextView tvGestureName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGestureName == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      MaterialTextView tvLeft = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      MaterialTextView tvRight = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // rootView is cast again here, so rootView and reassingDialogParent hold the same object.
      return new RemappingDialogBinding((NestedScrollView) rootView, callLabel, closeButton,
          cvLeftSide, cvRemapping, cvRightSide, reassingDialogParent, recyclerRemapCall,
          recyclerRemapStream, streamLabel, tvGestureName, tvLeft, tvRight);
    }
    // Reached only through a break, with id naming the view that was absent; views after it were
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never returned partly filled; a missing view always ends in this exception,
    // which carries the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
