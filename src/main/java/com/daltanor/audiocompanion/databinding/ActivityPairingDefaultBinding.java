/*
 * Binds the pairing screen layout to typed fields. inflate loads activity_pairing_default without
 * attaching it, adds it to a parent if asked, and passes the root to bind. bind looks up each
 * required child and either builds the binding or throws, naming the first ID it could not find.
 * The constructor is private and only stores references, so bind is the only way to create an
 * instance, and it sets every field once with a non-null value. Callers read the public fields and
 * must attach getRoot() themselves when they inflate without a parent.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.RazerButton;
import com.daltanor.commonbluetooth.base.bluetooth.custom.RippleBackground;

public final class ActivityPairingDefaultBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind passes this same object again as scanDeviceInstruction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RippleBackground btnPairing;

  @NonNull
  public final RazerButton btnProductList;

  @NonNull
  public final RazerButton btnSearch;

  @NonNull
  public final CircularProgressIndicator cicrcle;

  @NonNull
  public final SimpleDraweeView iconImage;

  @NonNull
  public final AppCompatImageView ivDialogImage;

  /**
   * Not looked up by ID: bind fills it by casting the root itself, so it is the same view as
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout scanDeviceInstruction;

  @NonNull
  public final Space space1;

  @NonNull
  public final View spacer;

  @NonNull
  public final MaterialTextView tvSearch;

  @NonNull
  public final MaterialTextView tvSearchHint;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no argument
   * arrives null.
   */
  private ActivityPairingDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RippleBackground btnPairing, @NonNull RazerButton btnProductList,
      @NonNull RazerButton btnSearch, @NonNull CircularProgressIndicator cicrcle,
      @NonNull SimpleDraweeView iconImage, @NonNull AppCompatImageView ivDialogImage,
      @NonNull ConstraintLayout scanDeviceInstruction, @NonNull Space space1, @NonNull View spacer,
      @NonNull MaterialTextView tvSearch, @NonNull MaterialTextView tvSearchHint) {
    this.rootView = rootView;
    this.btnPairing = btnPairing;
    this.btnProductList = btnProductList;
    this.btnSearch = btnSearch;
    this.cicrcle = cicrcle;
    this.iconImage = iconImage;
    this.ivDialogImage = ivDialogImage;
    this.scanDeviceInstruction = scanDeviceInstruction;
    this.space1 = space1;
    this.spacer = spacer;
    this.tvSearch = tvSearch;
    this.tvSearchHint = tvSearchHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairingDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned view has no parent; the caller is responsible for attaching getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairingDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means LayoutInflater returns the layout's own root rather than parent, while
    // parent can still supply layout params; attaching is done explicitly below so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.activity_pairing_default, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairingDefaultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any null lookup breaks out of this labeled block, skipping the constructor call and going to
    // the error path with id still holding the ID that failed.
    missingId: {
      id = R.id.btnPairing;
      // A view found with this ID but of a different class fails the cast with ClassCastException,
      // not the missing-view error.
      RippleBackground btnPairing = (RippleBackground) ViewBindings.findChildViewById(rootView, id);
      if (btnPairing == null) {
        break missingId;
      }

      id = R.id.btnProductList;
      RazerButton btnProductList = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btnProductList == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      RazerButton btnSearch = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.cicrcle;
      CircularProgressIndicator cicrcle = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (cicrcle == null) {
        break missingId;
      }

      id = R.id.iconImage;
      SimpleDraweeView iconImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.iv_dialog_image;
      AppCompatImageView ivDialogImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDialogImage == null) {
        break missingId;
      }

      // There is no lookup or null check here, so id keeps the iv_dialog_image value; if the
      // layout root is not a ConstraintLayout, this cast throws.
      ConstraintLayout scanDeviceInstruction = (ConstraintLayout) rootView;

      id = R.id.space1;
      Space space1 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      MaterialTextView tvSearch = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvSearchHint;
      MaterialTextView tvSearchHint = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      return new ActivityPairingDefaultBinding((ConstraintLayout) rootView, btnPairing,
          btnProductList, btnSearch, cicrcle, iconImage, ivDialogImage, scanDeviceInstruction,
          space1, spacer, tvSearch, tvSearchHint);
    }
    // Example: btnPairing is found but btnProductList is not, so id was last set to
    // R.id.btnProductList. The message then ends with that resource's full name in
    // package:id/btnProductList form, and no later view is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
