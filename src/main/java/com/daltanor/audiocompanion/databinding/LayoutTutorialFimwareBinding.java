/*
 * Holds typed references to the views of the layout_tutorial_fimware layout, so callers can reach
 * them without repeated lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each required child by ID, stops at the first one that is missing and reports
 * it, and otherwise passes every view to the private constructor. Because the constructor is
 * private, every instance comes from bind, so each field refers to a view that was found.
 * clContentLayout is not looked up as a child; it is the root itself.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.RazerButton;
import com.daltanor.audiocompanion.ui.ui.RazerT1Tutorial;

import androidx.viewbinding.ViewBindings;

public final class LayoutTutorialFimwareBinding implements ViewBinding {
  @NonNull
  public final RazerButton btReassign;

  @NonNull
  public final RazerButton btStart;

  /**
   * Same object as rootView, because bind assigns the root itself here instead of searching for a
   * child, so a change made through one field shows through the other.
   */
  @NonNull
  public final ConstraintLayout clContentLayout;

  /**
   * Each of the four Group fields is a ConstraintLayout helper that applies its visibility to
   * every view it references, so one call can show or hide a whole set of views together.
   */
  @NonNull
  public final Group groupDefault;

  @NonNull
  public final Group groupFailure;

  @NonNull
  public final Group groupSuccessMsg;

  @NonNull
  public final Group groupSuccessReassign;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final NestedScrollView successScroll;

  @NonNull
  public final SimpleDraweeView tutorialBackground;

  @NonNull
  public final RazerT1Tutorial tutorialView;

  @NonNull
  public final MaterialTextView tvActionName;

  @NonNull
  public final MaterialTextView tvAssignedTo;

  @NonNull
  public final MaterialTextView tvFailureGestureMSg;

  @NonNull
  public final MaterialTextView tvFailureTitle;

  @NonNull
  public final MaterialTextView tvStartHint;

  @NonNull
  public final MaterialTextView tvSuccessGestureName;

  @NonNull
  public final MaterialTextView tvSuccessTitle;

  /**
   * Private, so callers reach the root through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only stores views that were already found and does no checking of its own, so the non-null
   * guarantee of every field comes from bind.
   */
  private LayoutTutorialFimwareBinding(@NonNull ConstraintLayout rootView,
      @NonNull RazerButton btReassign, @NonNull RazerButton btStart,
      @NonNull ConstraintLayout clContentLayout, @NonNull Group groupDefault,
      @NonNull Group groupFailure, @NonNull Group groupSuccessMsg,
      @NonNull Group groupSuccessReassign, @NonNull AppCompatImageView ivClose,
      @NonNull NestedScrollView successScroll, @NonNull SimpleDraweeView tutorialBackground,
      @NonNull RazerT1Tutorial tutorialView, @NonNull MaterialTextView tvActionName,
      @NonNull MaterialTextView tvAssignedTo, @NonNull MaterialTextView tvFailureGestureMSg,
      @NonNull MaterialTextView tvFailureTitle, @NonNull MaterialTextView tvStartHint,
      @NonNull MaterialTextView tvSuccessGestureName, @NonNull MaterialTextView tvSuccessTitle) {
    this.rootView = rootView;
    this.btReassign = btReassign;
    this.btStart = btStart;
    this.clContentLayout = clContentLayout;
    this.groupDefault = groupDefault;
    this.groupFailure = groupFailure;
    this.groupSuccessMsg = groupSuccessMsg;
    this.groupSuccessReassign = groupSuccessReassign;
    this.ivClose = ivClose;
    this.successScroll = successScroll;
    this.tutorialBackground = tutorialBackground;
    this.tutorialView = tutorialView;
    this.tvActionName = tvActionName;
    this.tvAssignedTo = tvAssignedTo;
    this.tvFailureGestureMSg = tvFailureGestureMSg;
    this.tvFailureTitle = tvFailureTitle;
    this.tvStartHint = tvStartHint;
    this.tvSuccessGestureName = tvSuccessGestureName;
    this.tvSuccessTitle = tvSuccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTutorialFimwareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialFimwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters that suit that parent
    // while keeping the view detached; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_tutorial_fimware, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialFimwareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource ID is reported.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below; reaching
    // the return inside it means every lookup succeeded.
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that was not
      // found; setting it after the lookup would make the error name the previous view.
      id = R.id.btReassign;
      // findChildViewById searches the descendants of rootView. A view found under this ID but of
      // a different class fails the cast with ClassCastException and never reaches the null check.
      RazerButton btReassign = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btReassign == null) {
        break missingId;
      }

      id = R.id.btStart;
      RazerButton btStart = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btStart == null) {
        break missingId;
      }

      // Nothing is looked up or null-checked here; the root is cast directly, so a root that is
      // not a ConstraintLayout fails at this line with ClassCastException.
      ConstraintLayout clContentLayout = (ConstraintLayout) rootView;

      id = R.id.groupDefault;
      Group groupDefault = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupDefault == null) {
        break missingId;
      }

      id = R.id.groupFailure;
      Group groupFailure = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupFailure == null) {
        break missingId;
      }

      id = R.id.groupSuccessMsg;
      Group groupSuccessMsg = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupSuccessMsg == null) {
        break missingId;
      }

      id = R.id.groupSuccessReassign;
      Group groupSuccessReassign = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupSuccessReassign == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.successScroll;
      NestedScrollView successScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (successScroll == null) {
        break missingId;
      }

      id = R.id.tutorialBackground;
      SimpleDraweeView tutorialBackground = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (tutorialBackground == null) {
        break missingId;
      }

      id = R.id.tutorialView;
      RazerT1Tutorial tutorialView = (RazerT1Tutorial) ViewBindings.findChildViewById(rootView, id);
      if (tutorialView == null) {
        break missingId;
      }

      id = R.id.tvActionName;
      MaterialTextView tvActionName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActionName == null) {
        break missingId;
      }

      id = R.id.tvAssignedTo;
      MaterialTextView tvAssignedTo = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAssignedTo == null) {
        break missingId;
      }

      id = R.id.tvFailureGestureMSg;
      MaterialTextView tvFailureGestureMSg = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFailureGestureMSg == null) {
        break missingId;
      }

      id = R.id.tvFailureTitle;
      MaterialTextView tvFailureTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFailureTitle == null) {
        break missingId;
      }

      id = R.id.tvStartHint;
      MaterialTextView tvStartHint = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartHint == null) {
        break missingId;
      }

      id = R.id.tvSuccessGestureName;
      MaterialTextView tvSuccessGestureName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessGestureName == null) {
        break missingId;
      }

      id = R.id.tvSuccessTitle;
      MaterialTextView tvSuccessTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen child lookups succeed; the root is passed twice, once as
      // rootView and once as clContentLayout.
      return new LayoutTutorialFimwareBinding((ConstraintLayout) rootView, btReassign, btStart,
          clContentLayout, groupDefault, groupFailure, groupSuccessMsg, groupSuccessReassign,
          ivClose, successScroll, tutorialBackground, tutorialView, tvActionName, tvAssignedTo,
          tvFailureGestureMSg, tvFailureTitle, tvStartHint, tvSuccessGestureName, tvSuccessTitle);
    }
    // Reached only after a break. getResourceName turns the numeric ID into its package:type/entry
    // name so the message shows which view the layout lacks; for example, a layout without
    // tvStartHint passes fourteen checks, fails at the fifteenth and names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers of bind and inflate never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
