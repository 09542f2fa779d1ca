/*
 * Binds the views of the fragment_scan layout into typed final fields, so callers can reach them
 * without looking each one up again. An instance comes from one of the inflate overloads or from
 * bind. Each inflate overload inflates the layout and hands its root to bind. Callers that already
 * hold an inflated root can call bind themselves. bind looks up every child in a fixed order,
 * casts it to its declared type and passes all of them to the private constructor. If any one view
 * is absent, bind throws instead of returning, so a returned binding never has a null field.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.RazerButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentScanBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached only through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RazerButton btnCancel;

  @NonNull
  public final RazerButton btnConnect;

  @NonNull
  public final RazerButton btnProductList;

  @NonNull
  public final RazerButton btnScanAgain;

  @NonNull
  public final RazerButton btnTryAgain;

  @NonNull
  public final CircularProgressIndicator cicrcle;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SimpleDraweeView iconImage;

  @NonNull
  public final AppCompatTextView pairingInstructions;

  @NonNull
  public final Space space1;

  @NonNull
  public final View spacer;

  @NonNull
  public final MaterialTextView tvSearch;

  @NonNull
  public final MaterialTextView tvSearchHint;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * every argument.
   */
  private FragmentScanBinding(@NonNull ConstraintLayout rootView, @NonNull RazerButton btnCancel,
      @NonNull RazerButton btnConnect, @NonNull RazerButton btnProductList,
      @NonNull RazerButton btnScanAgain, @NonNull RazerButton btnTryAgain,
      @NonNull CircularProgressIndicator cicrcle, @NonNull FrameLayout container,
      @NonNull SimpleDraweeView iconImage, @NonNull AppCompatTextView pairingInstructions,
      @NonNull Space space1, @NonNull View spacer, @NonNull MaterialTextView tvSearch,
      @NonNull MaterialTextView tvSearchHint) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConnect = btnConnect;
    this.btnProductList = btnProductList;
    this.btnScanAgain = btnScanAgain;
    this.btnTryAgain = btnTryAgain;
    this.cicrcle = cicrcle;
    this.container = container;
    this.iconImage = iconImage;
    this.pairingInstructions = pairingInstructions;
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
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when attachToParent is false, which lets the inflater build layout
    // params of the parent's type for the root. The attach step is kept separate and done below.
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is reported below.
    int id;
    // The labeled block is the failure exit: each break skips the return and falls through to the
    // exception. For example, if btn_cancel is found but btn_connect is not, the second check
    // breaks with id equal to R.id.btn_connect, and that is the view the message names.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches below the root. If a view exists under this id but is of
      // another class, the cast throws ClassCastException rather than reaching the missing-view
      // path.
      RazerButton btnCancel = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      RazerButton btnConnect = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_product_list;
      RazerButton btnProductList = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btnProductList == null) {
        break missingId;
      }

      id = R.id.btn_scan_again;
      RazerButton btnScanAgain = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btnScanAgain == null) {
        break missingId;
      }

      id = R.id.btn_try_again;
      RazerButton btnTryAgain = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.cicrcle;
      CircularProgressIndicator cicrcle = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (cicrcle == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon_image;
      SimpleDraweeView iconImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.pairingInstructions;
      AppCompatTextView pairingInstructions = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (pairingInstructions == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.spacer;
      // spacer is kept as a plain View, so this lookup has no cast that could fail.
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

      // The root itself must be a ConstraintLayout. Otherwise this cast throws, even after every
      // child lookup has succeeded.
      return new FragmentScanBinding((ConstraintLayout) rootView, btnCancel, btnConnect,
          btnProductList, btnScanAgain, btnTryAgain, cicrcle, container, iconImage,
          pairingInstructions, space1, spacer, tvSearch, tvSearchHint);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so that the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
