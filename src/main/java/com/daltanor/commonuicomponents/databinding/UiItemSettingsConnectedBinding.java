/*
 * Holds typed references to the views of the ui_item_settings_connected layout, whose root is a
 * MotionLayout. Callers either inflate the layout through inflate, which always ends in bind, or
 * pass an already inflated tree straight to bind. bind looks up each required child by resource ID
 * in a fixed order and builds the holder only when every one is found. Otherwise it throws, naming
 * the first ID that was missing. All fields are final and set once in the private constructor.
 */
package com.daltanor.commonuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.commonuicomponent.custom.RazerButton;
import com.daltanor.commonuicomponents.R;

import androidx.viewbinding.ViewBindings;

public final class UiItemSettingsConnectedBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind stores here the view it was given, cast to MotionLayout.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final RazerButton btConnect;

  @NonNull
  public final ConstraintLayout clDeviceName;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this is the same MotionLayout
   * object that getRoot() returns.
   */
  @NonNull
  public final MotionLayout container;

  @NonNull
  public final MaterialCardView cvDeviceName;

  @NonNull
  public final AppCompatImageView ivDummy;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivForget;

  @NonNull
  public final AppCompatImageView ivIsConnectedTick;

  @NonNull
  public final Barrier rightBarrier;

  @NonNull
  public final MaterialTextView tvDeviceEditionName;

  @NonNull
  public final MaterialTextView tvDeviceName;

  @NonNull
  public final MaterialTextView tvForgot;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private UiItemSettingsConnectedBinding(@NonNull MotionLayout rootView, @NonNull View bottomLine,
      @NonNull RazerButton btConnect, @NonNull ConstraintLayout clDeviceName,
      @NonNull MotionLayout container, @NonNull MaterialCardView cvDeviceName,
      @NonNull AppCompatImageView ivDummy, @NonNull AppCompatImageView ivEdit,
      @NonNull AppCompatImageView ivForget, @NonNull AppCompatImageView ivIsConnectedTick,
      @NonNull Barrier rightBarrier, @NonNull MaterialTextView tvDeviceEditionName,
      @NonNull MaterialTextView tvDeviceName, @NonNull MaterialTextView tvForgot) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.btConnect = btConnect;
    this.clDeviceName = clDeviceName;
    this.container = container;
    this.cvDeviceName = cvDeviceName;
    this.ivDummy = ivDummy;
    this.ivEdit = ivEdit;
    this.ivForget = ivForget;
    this.ivIsConnectedTick = ivIsConnectedTick;
    this.rightBarrier = rightBarrier;
    this.tvDeviceEditionName = tvDeviceEditionName;
    this.tvDeviceName = tvDeviceName;
    this.tvForgot = tvForgot;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiItemSettingsConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiItemSettingsConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without
    // attaching; attaching is done separately below, so bind receives the layout root in both
    // cases.
    View root = inflater.inflate(R.layout.ui_item_settings_connected, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiItemSettingsConnectedBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores its resource ID in id before searching, so a break leaves id
    // holding exactly the ID that was not found, and the code after the block reports it.
    missingId: {
      id = R.id.bottomLine;
      // Searches the views under rootView for the ID. A null result means the layout lacks that
      // view. On the later, cast lookups, a view that exists but has another type throws
      // ClassCastException instead.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btConnect;
      RazerButton btConnect = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btConnect == null) {
        break missingId;
      }

      id = R.id.clDeviceName;
      ConstraintLayout clDeviceName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clDeviceName == null) {
        break missingId;
      }

      // The root itself fills the container slot; this cast throws ClassCastException if bind is
      // given a root that is not a MotionLayout.
      MotionLayout container = (MotionLayout) rootView;

      id = R.id.cvDeviceName;
      MaterialCardView cvDeviceName = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvDeviceName == null) {
        break missingId;
      }

      id = R.id.iv_dummy;
      AppCompatImageView ivDummy = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDummy == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivForget;
      AppCompatImageView ivForget = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivForget == null) {
        break missingId;
      }

      id = R.id.ivIsConnectedTick;
      AppCompatImageView ivIsConnectedTick = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIsConnectedTick == null) {
        break missingId;
      }

      id = R.id.rightBarrier;
      Barrier rightBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (rightBarrier == null) {
        break missingId;
      }

      id = R.id.tvDeviceEditionName;
      MaterialTextView tvDeviceEditionName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceEditionName == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      MaterialTextView tvDeviceName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvForgot;
      MaterialTextView tvForgot = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForgot == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root is passed twice, once as rootView
      // and once as container.
      return new UiItemSettingsConnectedBinding((MotionLayout) rootView, bottomLine, btConnect,
          clDeviceName, container, cvDeviceName, ivDummy, ivEdit, ivForget, ivIsConnectedTick,
          rightBarrier, tvDeviceEditionName, tvDeviceName, tvForgot);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so a missing
    // tvForgot, for example, is reported with a name ending in id/tvForgot.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported, because the lookups after the break never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
