/*
 * Holds typed references to the Wi-Fi pairing layout under a ConstraintLayout root: two buttons, a
 * circular progress indicator, a product image, two Space views and two text views. inflate turns
 * the layout resource into views and passes the root to bind, which is the only path to the
 * private constructor. bind checks the eight children in a fixed order and throws, naming the
 * first one absent. Every field of a returned binding is therefore set.
 */
package com.daltanor.wifiscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.commonuicomponent.custom.RazerButton;
import com.daltanor.wifiscreen.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutWifiPairingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RazerButton btCancel;

  @NonNull
  public final RazerButton btTryAgain;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  @NonNull
  public final AppCompatImageView productImage;

  /**
   * Space views only take up room, yet they are required here like the others, so removing one
   * from the layout makes bind throw.
   */
  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final MaterialTextView tvSearch;

  @NonNull
  public final MaterialTextView tvSearchHint;

  private LayoutWifiPairingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RazerButton btCancel, @NonNull RazerButton btTryAgain,
      @NonNull CircularProgressIndicator circularProgress,
      @NonNull AppCompatImageView productImage, @NonNull Space space1, @NonNull Space space2,
      @NonNull MaterialTextView tvSearch, @NonNull MaterialTextView tvSearchHint) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btTryAgain = btTryAgain;
    this.circularProgress = circularProgress;
    this.productImage = productImage;
    this.space1 = space1;
    this.space2 = space2;
    this.tvSearch = tvSearch;
    this.tvSearchHint = tvSearchHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWifiPairingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent-derived layout params, and the
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWifiPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wifi_pairing, parent, false);
    // Attaching is a separate step after inflating with attach false. With attachToParent true,
    // parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWifiPairingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btCancel;
      RazerButton btCancel = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btTryAgain;
      RazerButton btTryAgain = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btTryAgain == null) {
        break missingId;
      }

      id = R.id.circularProgress;
      // A view under this ID of a type other than CircularProgressIndicator fails this cast with
      // ClassCastException rather than being reported as missing.
      CircularProgressIndicator circularProgress =
          (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.productImage;
      AppCompatImageView productImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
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

      // This line is reached only when all eight lookups succeed, and the root cast requires the
      // inflated root to be a ConstraintLayout.
      return new LayoutWifiPairingBinding((ConstraintLayout) rootView, btCancel, btTryAgain,
          circularProgress, productImage, space1, space2, tvSearch, tvSearchHint);
    }
    // For example, if btCancel and btTryAgain are found but circularProgress is not, id holds
    // R.id.circularProgress and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
