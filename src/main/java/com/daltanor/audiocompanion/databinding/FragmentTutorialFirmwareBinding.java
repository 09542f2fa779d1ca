/*
 * Binds the fragment_tutorial_firmware layout under a constraint layout root. It holds two
 * buttons, an image view, four constraint Groups, a nested scroll view, seven text views, a custom
 * tutorial view and an included toolbar. inflate builds the tree and always ends in bind. bind
 * fills the twenty public fields in field order, wraps the included toolbar in a
 * LayoutToolbarBasicBinding, and passes everything to the private constructor. The first id that
 * resolves to nothing stops the process with a NullPointerException carrying that id's resource
 * name, so an instance is only created with every field set.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.RazerButton;
import com.daltanor.audiocompanion.ui.ui.RazerT1Tutorial;

import androidx.viewbinding.ViewBindings;

public final class FragmentTutorialFirmwareBinding {
  /**
   * Returned by getRoot and identical to layoutTutorial. It is set only after every lookup in bind
   * succeeds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RazerButton btReassign;

  @NonNull
  public final RazerButton btStart;

  /**
   * This is found by id among the root's descendants, and findChildViewById never returns the root
   * itself. So it is a nested layout, distinct from layoutTutorial.
   */
  @NonNull
  public final ConstraintLayout clTutorial;

  @NonNull
  public final SimpleDraweeView dvImage;

  /**
   * The four Group fields change the visibility of the views they reference together; they are not
   * parents of those views.
   */
  @NonNull
  public final Group groupDefault;

  @NonNull
  public final Group groupFailure;

  @NonNull
  public final Group groupSuccessMsg;

  @NonNull
  public final Group groupSuccessReassign;

  /**
   * A nested binding for the included toolbar. bind creates it from the view under R.id.incToolbar
   * only after confirming that view exists.
   */
  @NonNull
  public final LayoutToolbarBasicBinding incToolbar;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * The same object as rootView, obtained by casting the root. It is public, while rootView is
   * private.
   */
  @NonNull
  public final ConstraintLayout layoutTutorial;

  @NonNull
  public final NestedScrollView successScroll;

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

  @NonNull
  public final RazerT1Tutorial vwTutorial;

  private FragmentTutorialFirmwareBinding(@NonNull ConstraintLayout rootView,
      @NonNull RazerButton btReassign, @NonNull RazerButton btStart,
      @NonNull ConstraintLayout clTutorial, @NonNull SimpleDraweeView dvImage,
      @NonNull Group groupDefault, @NonNull Group groupFailure, @NonNull Group groupSuccessMsg,
      @NonNull Group groupSuccessReassign, @NonNull LayoutToolbarBasicBinding incToolbar,
      @NonNull AppCompatImageView ivClose, @NonNull ConstraintLayout layoutTutorial,
      @NonNull NestedScrollView successScroll, @NonNull MaterialTextView tvActionName,
      @NonNull MaterialTextView tvAssignedTo, @NonNull MaterialTextView tvFailureGestureMSg,
      @NonNull MaterialTextView tvFailureTitle, @NonNull MaterialTextView tvStartHint,
      @NonNull MaterialTextView tvSuccessGestureName, @NonNull MaterialTextView tvSuccessTitle,
      @NonNull RazerT1Tutorial vwTutorial) {
    this.rootView = rootView;
    this.btReassign = btReassign;
    this.btStart = btStart;
    this.clTutorial = clTutorial;
    this.dvImage = dvImage;
    this.groupDefault = groupDefault;
    this.groupFailure = groupFailure;
    this.groupSuccessMsg = groupSuccessMsg;
    this.groupSuccessReassign = groupSuccessReassign;
    this.incToolbar = incToolbar;
    this.ivClose = ivClose;
    this.layoutTutorial = layoutTutorial;
    this.successScroll = successScroll;
    this.tvActionName = tvActionName;
    this.tvAssignedTo = tvAssignedTo;
    this.tvFailureGestureMSg = tvFailureGestureMSg;
    this.tvFailureTitle = tvFailureTitle;
    this.tvStartHint = tvStartHint;
    this.tvSuccessGestureName = tvSuccessGestureName;
    this.tvSuccessTitle = tvSuccessTitle;
    this.vwTutorial = vwTutorial;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent-derived layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching happens in the next step only when requested,
    // and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_tutorial_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialFirmwareBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id pointing at the view that was
    // missing. Because checks run in field order, the earliest missing field in that order is the
    // one reported, even if later ones are also absent.
    missingId: {
      id = R.id.btReassign;
      RazerButton btReassign = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btReassign == null) {
        break missingId;
      }

      id = R.id.btStart;
      RazerButton btStart = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btStart == null) {
        break missingId;
      }

      id = R.id.clTutorial;
      ConstraintLayout clTutorial = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTutorial == null) {
        break missingId;
      }

      id = R.id.dvImage;
      // A wrong widget type under a correct id throws ClassCastException at this cast, not the
      // missing-id error.
      SimpleDraweeView dvImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (dvImage == null) {
        break missingId;
      }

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

      id = R.id.incToolbar;
      // Fetched as an untyped View so that the null check reports R.id.incToolbar itself. Only an
      // include that is present is passed to LayoutToolbarBasicBinding.bind.
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      LayoutToolbarBasicBinding binding_incToolbar = LayoutToolbarBasicBinding.bind(incToolbar);

      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Reached only after ten successful lookups, and a root of another ViewGroup type fails here
      // with ClassCastException. A root that is not a ViewGroup would have broken out at
      // btReassign, since every lookup returns null for it.
      ConstraintLayout layoutTutorial = (ConstraintLayout) rootView;

      id = R.id.successScroll;
      NestedScrollView successScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (successScroll == null) {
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

      id = R.id.vwTutorial;
      RazerT1Tutorial vwTutorial = (RazerT1Tutorial) ViewBindings.findChildViewById(rootView, id);
      if (vwTutorial == null) {
        break missingId;
      }

      // The root is cast again here for the rootView argument, and at this point it is the same
      // object as layoutTutorial.
      return new FragmentTutorialFirmwareBinding((ConstraintLayout) rootView, btReassign, btStart,
          clTutorial, dvImage, groupDefault, groupFailure, groupSuccessMsg, groupSuccessReassign,
          binding_incToolbar, ivClose, layoutTutorial, successScroll, tvActionName, tvAssignedTo,
          tvFailureGestureMSg, tvFailureTitle, tvStartHint, tvSuccessGestureName, tvSuccessTitle,
          vwTutorial);
    }
    // For example, a layout without vwTutorial passes every earlier check and leaves the block
    // with id equal to R.id.vwTutorial. getResourceName returns the package:type/entry form, so
    // the message ends in :id/vwTutorial.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
