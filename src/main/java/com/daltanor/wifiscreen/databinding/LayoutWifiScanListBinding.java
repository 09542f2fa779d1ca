/*
 * Holds typed references to the Wi-Fi scan list layout under a ConstraintLayout root. The children
 * are a CoordinatorLayout, an app bar with its content container, two buttons, a bottom container,
 * a device list and two text views. The inflate overloads build the views from the layout resource
 * and pass the root to bind. bind resolves all nine children by ID in a fixed order and throws at
 * the first one absent. Only then does it call the private constructor, so every field of a
 * returned binding is non-null.
 */
package com.daltanor.wifiscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.commonuicomponent.custom.LERecyclerView;
import com.daltanor.commonuicomponent.custom.RazerButton;
import com.daltanor.wifiscreen.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutWifiScanListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named exactly as the ID R.id.CoLParent by which it is looked up.
   */
  @NonNull
  public final CoordinatorLayout CoLParent;

  @NonNull
  public final LinearLayoutCompat appBarContent;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RazerButton btSearchAgain;

  @NonNull
  public final RazerButton btWifiPairing;

  @NonNull
  public final LinearLayoutCompat llBottom;

  /**
   * The view under rvDeviceList must be of this type or a subclass; otherwise the cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LERecyclerView rvDeviceList;

  @NonNull
  public final MaterialTextView tvSelectDevice;

  @NonNull
  public final MaterialTextView tvSelectDeviceDescription;

  private LayoutWifiScanListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout CoLParent, @NonNull LinearLayoutCompat appBarContent,
      @NonNull AppBarLayout appBarLayout, @NonNull RazerButton btSearchAgain,
      @NonNull RazerButton btWifiPairing, @NonNull LinearLayoutCompat llBottom,
      @NonNull LERecyclerView rvDeviceList, @NonNull MaterialTextView tvSelectDevice,
      @NonNull MaterialTextView tvSelectDeviceDescription) {
    this.rootView = rootView;
    this.CoLParent = CoLParent;
    this.appBarContent = appBarContent;
    this.appBarLayout = appBarLayout;
    this.btSearchAgain = btSearchAgain;
    this.btWifiPairing = btWifiPairing;
    this.llBottom = llBottom;
    this.rvDeviceList = rvDeviceList;
    this.tvSelectDevice = tvSelectDevice;
    this.tvSelectDeviceDescription = tvSelectDeviceDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWifiScanListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams at inflation,
    // so the caller must supply them when adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWifiScanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. When attachToParent is true, the root is added afterwards with
    // parent.addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_wifi_scan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWifiScanListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.CoLParent;
      // Nested views such as appBarLayout and rvDeviceList are found at any depth, because
      // findChildViewById calls findViewById on each direct child of the root. The root itself is
      // never matched.
      CoordinatorLayout CoLParent = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (CoLParent == null) {
        break missingId;
      }

      id = R.id.appBarContent;
      LinearLayoutCompat appBarContent =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (appBarContent == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btSearchAgain;
      RazerButton btSearchAgain = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btSearchAgain == null) {
        break missingId;
      }

      id = R.id.btWifiPairing;
      RazerButton btWifiPairing = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btWifiPairing == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayoutCompat llBottom = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rvDeviceList;
      LERecyclerView rvDeviceList = (LERecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.tvSelectDevice;
      MaterialTextView tvSelectDevice = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDevice == null) {
        break missingId;
      }

      id = R.id.tvSelectDeviceDescription;
      MaterialTextView tvSelectDeviceDescription =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDeviceDescription == null) {
        break missingId;
      }

      // The binding is constructed only after all nine lookups pass, and the cast requires the
      // root to be a ConstraintLayout.
      return new LayoutWifiScanListBinding((ConstraintLayout) rootView, CoLParent, appBarContent,
          appBarLayout, btSearchAgain, btWifiPairing, llBottom, rvDeviceList, tvSelectDevice,
          tvSelectDeviceDescription);
    }
    // The labeled block is left by break with id set to the failed lookup. For example, if the
    // first six children exist but rvDeviceList does not, the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
