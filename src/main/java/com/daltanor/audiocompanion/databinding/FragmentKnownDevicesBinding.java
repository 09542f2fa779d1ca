/*
 * Gives typed access to the known-devices layout under its ConstraintLayout root. The layout holds
 * an add-device button, a ConstraintLayout, a radio group with grid and list radio buttons, a
 * RecyclerView, a NestedScrollView and a title. The inflate overloads build the tree from
 * R.layout.fragment_known_devices and hand its root to bind. bind searches below the root for
 * eight ids in turn, then either constructs the binding from them or throws naming the first id it
 * could not find.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.RazerButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentKnownDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RazerButton btAddDevice;

  @NonNull
  public final ConstraintLayout clViewOption;

  @NonNull
  public final RadioButton rbViewTypeGrid;

  @NonNull
  public final RadioButton rbViewTypeList;

  @NonNull
  public final RadioGroup rgViewType;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final NestedScrollView svDevices;

  @NonNull
  public final MaterialTextView tvTitle;

  private FragmentKnownDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RazerButton btAddDevice, @NonNull ConstraintLayout clViewOption,
      @NonNull RadioButton rbViewTypeGrid, @NonNull RadioButton rbViewTypeList,
      @NonNull RadioGroup rgViewType, @NonNull RecyclerView rvDeviceList,
      @NonNull NestedScrollView svDevices, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btAddDevice = btAddDevice;
    this.clViewOption = clViewOption;
    this.rbViewTypeGrid = rbViewTypeGrid;
    this.rbViewTypeList = rbViewTypeList;
    this.rgViewType = rgViewType;
    this.rvDeviceList = rvDeviceList;
    this.svDevices = svDevices;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKnownDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKnownDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than parent. The root is
    // attached by hand only when requested, so bind receives the same view in both cases.
    View root = inflater.inflate(R.layout.fragment_known_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKnownDevicesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Each lookup searches the views below rootView, so views nested deeper in the tree are also
      // found; the sequence stops at the first id that yields null.
      id = R.id.btAddDevice;
      RazerButton btAddDevice = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btAddDevice == null) {
        break missingId;
      }

      id = R.id.clViewOption;
      // Each cast assumes its id belongs to a view of the stated type. A view of another type with
      // the same id makes the cast throw ClassCastException instead of the missing-view error.
      ConstraintLayout clViewOption = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clViewOption == null) {
        break missingId;
      }

      id = R.id.rbViewTypeGrid;
      RadioButton rbViewTypeGrid = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbViewTypeGrid == null) {
        break missingId;
      }

      id = R.id.rbViewTypeList;
      RadioButton rbViewTypeList = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbViewTypeList == null) {
        break missingId;
      }

      id = R.id.rgViewType;
      RadioGroup rgViewType = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgViewType == null) {
        break missingId;
      }

      id = R.id.rvDeviceList;
      RecyclerView rvDeviceList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.svDevices;
      NestedScrollView svDevices = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svDevices == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eight children were found, so every @NonNull field receives a non-null view; the root
      // cast throws if the layout root is not a ConstraintLayout.
      return new FragmentKnownDevicesBinding((ConstraintLayout) rootView, btAddDevice, clViewOption,
          rbViewTypeGrid, rbViewTypeList, rgViewType, rvDeviceList, svDevices, tvTitle);
    }
    // For example, with rbViewTypeList absent the chain breaks right after rbViewTypeGrid
    // succeeds, and the message carries rbViewTypeList's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
