/*
 * Binds the fragment_add_device layout: an add-devices button, two text views and the
 * scan-instruction container. Unlike the other fields, clScanDeviceInstruction is not looked up:
 * it is the root view itself, so that field and getRoot return the same object. inflate builds the
 * tree and passes it to bind, which stops at the first missing ID and throws naming it.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.RazerButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentAddDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RazerButton btnAddDevices;

  /**
   * Same object as rootView, so changes made through it, such as visibility, apply to the whole
   * layout.
   */
  @NonNull
  public final ConstraintLayout clScanDeviceInstruction;

  @NonNull
  public final MaterialTextView tvGetStarted;

  @NonNull
  public final MaterialTextView tvGetStartedDesc;

  private FragmentAddDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RazerButton btnAddDevices, @NonNull ConstraintLayout clScanDeviceInstruction,
      @NonNull MaterialTextView tvGetStarted, @NonNull MaterialTextView tvGetStartedDesc) {
    this.rootView = rootView;
    this.btnAddDevices = btnAddDevices;
    this.clScanDeviceInstruction = clScanDeviceInstruction;
    this.tvGetStarted = tvGetStarted;
    this.tvGetStartedDesc = tvGetStartedDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root rather than the parent; when
    // attachToParent is true the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDeviceBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its ID left in id.
    int id;
    missingId: {
      id = R.id.btn_add_devices;
      RazerButton btnAddDevices = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDevices == null) {
        break missingId;
      }

      // No lookup runs here, so this step cannot take the missing-view path and id keeps the
      // button's ID; a root that is not a ConstraintLayout throws ClassCastException at this cast.
      ConstraintLayout clScanDeviceInstruction = (ConstraintLayout) rootView;

      id = R.id.tvGetStarted;
      MaterialTextView tvGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (tvGetStarted == null) {
        break missingId;
      }

      id = R.id.tvGetStartedDesc;
      MaterialTextView tvGetStartedDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGetStartedDesc == null) {
        break missingId;
      }

      // The first two arguments are the same view, one as the private root and one as the
      // container field.
      return new FragmentAddDeviceBinding((ConstraintLayout) rootView, btnAddDevices,
          clScanDeviceInstruction, tvGetStarted, tvGetStartedDesc);
    }
    // Reached only from a break, with id set to the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
