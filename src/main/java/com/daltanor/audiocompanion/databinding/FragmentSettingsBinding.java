/*
 * Binds the views of the fragment_settings layout, including two included layouts, into typed
 * fields. Each inflate overload inflates the layout and defers to bind. bind looks up each child,
 * wraps the roots of laylaDisconnectedView and llUpdater2 in their own binding classes, and takes
 * the settings field from the root view itself. A missing child raises an exception naming its id,
 * so a binding is either complete or not returned.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.HorizontalInterceptNestedScrollView;
import com.daltanor.commonuicomponent.custom.DeviceListView;

import androidx.viewbinding.ViewBindings;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Root of the layout. The settings field below refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalInterceptNestedScrollView deviceListContainer;

  @NonNull
  public final DeviceListView deviceListView;

  /**
   * Nested binding for an included layout. Its children are reached through this object.
   */
  @NonNull
  public final LaylaDisconnectedViewBinding laylaDisconnectedView;

  @NonNull
  public final LinearLayoutCompat llUpdater;

  /**
   * llUpdater2 is a nested binding, while llUpdater is a plain LinearLayoutCompat found by a
   * separate id.
   */
  @NonNull
  public final LayoutUpdaterBinding llUpdater2;

  @NonNull
  public final RecyclerView rvSettings;

  @NonNull
  public final ConstraintLayout settings;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalInterceptNestedScrollView deviceListContainer,
      @NonNull DeviceListView deviceListView, @NonNull LaylaDisconnectedViewBinding laylaDisconnectedView,
      @NonNull LinearLayoutCompat llUpdater, @NonNull LayoutUpdaterBinding llUpdater2,
      @NonNull RecyclerView rvSettings, @NonNull ConstraintLayout settings) {
    this.rootView = rootView;
    this.deviceListContainer = deviceListContainer;
    this.deviceListView = deviceListView;
    this.laylaDisconnectedView = laylaDisconnectedView;
    this.llUpdater = llUpdater;
    this.llUpdater2 = llUpdater2;
    this.rvSettings = rvSettings;
    this.settings = settings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and does not attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here. Attaching is always done separately
    // by addView.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // addView is called on the parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is reported below.
    int id;
    // Any break jumps to the exception after this block, with id left on the lookup that came back
    // null.
    missingId: {
      id = R.id.deviceListContainer;
      // The cast requires this id to be a HorizontalInterceptNestedScrollView. Any other class
      // throws ClassCastException here.
      HorizontalInterceptNestedScrollView deviceListContainer = (HorizontalInterceptNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (deviceListContainer == null) {
        break missingId;
      }

      id = R.id.deviceListView;
      DeviceListView deviceListView = (DeviceListView) ViewBindings.findChildViewById(rootView, id);
      if (deviceListView == null) {
        break missingId;
      }

      id = R.id.laylaDisconnectedView;
      View laylaDisconnectedView = ViewBindings.findChildViewById(rootView, id);
      if (laylaDisconnectedView == null) {
        break missingId;
      }
      // The include is wrapped right after it is found. The constructor takes its binding, not the
      // raw view.
      LaylaDisconnectedViewBinding binding_laylaDisconnectedView = LaylaDisconnectedViewBinding.bind(laylaDisconnectedView);

      id = R.id.llUpdater;
      LinearLayoutCompat llUpdater = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llUpdater == null) {
        break missingId;
      }

      id = R.id.llUpdater2;
      View llUpdater2 = ViewBindings.findChildViewById(rootView, id);
      if (llUpdater2 == null) {
        break missingId;
      }
      LayoutUpdaterBinding binding_llUpdater2 = LayoutUpdaterBinding.bind(llUpdater2);

      id = R.id.rvSettings;
      RecyclerView rvSettings = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSettings == null) {
        break missingId;
      }

      // settings is the root view itself rather than a child lookup, because findChildViewById
      // searches only below the root. settings and getRoot() therefore return the same object, and
      // this cast fails if the root is not a ConstraintLayout.
      ConstraintLayout settings = (ConstraintLayout) rootView;

      return new FragmentSettingsBinding((ConstraintLayout) rootView, deviceListContainer,
          deviceListView, binding_laylaDisconnectedView, llUpdater, binding_llUpdater2, rvSettings,
          settings);
    }
    // The failing id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
