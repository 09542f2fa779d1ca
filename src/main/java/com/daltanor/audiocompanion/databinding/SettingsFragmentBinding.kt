/*
 * Binds the settings fragment layout and gives typed access to the intercepting scroll container,
 * the device list, the updater row and the settings RecyclerView. inflate creates the view
 * detached, adds it to the parent by hand if asked, and then calls bind. bind finds each child by
 * ID and stops at the first one that is missing. The root ConstraintLayout is available both
 * through getRoot and as settings.
 */
package com.daltanor.audiocompanion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.HorizontalInterceptNestedScrollView
import com.daltanor.commonuicomponent.custom.DeviceListView

class SettingsFragmentBinding private constructor(
  private val rootView: ConstraintLayout,
  public val deviceListContainer: HorizontalInterceptNestedScrollView,
  public val deviceListView: DeviceListView,
  public val llUpdater: LinearLayoutCompat,
  public val rvSettings: RecyclerView,
  public val settings: ConstraintLayout,
) : ViewBinding {
  public override fun getRoot(): ConstraintLayout = rootView

  public companion object {
    public fun inflate(inflater: LayoutInflater): SettingsFragmentBinding = inflate(inflater, null,
        false)

    public fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): SettingsFragmentBinding {
      // Passing false keeps attaching under this method's control, while the parent only shapes
      // the layout params.
      val root = inflater.inflate(R.layout.settings_fragment, parent, false)
      if (attachToParent) {
        // A non-null parent is required whenever attachToParent is true.
        parent!!.addView(root)
      }
      return bind(root)
    }

    public fun bind(rootView: View): SettingsFragmentBinding {
      // Lookup order decides which error is reported: deviceListContainer is checked first, so it
      // is named even if later IDs are also missing.
      val deviceListContainer =
          ViewBindings.findChildViewById<HorizontalInterceptNestedScrollView>(rootView, R.id.deviceListContainer)
      if (deviceListContainer == null) {
        val missingId = rootView.resources.getResourceName(R.id.deviceListContainer)
        throw NullPointerException("Missing required view with ID: ${missingId}")
      }
      val deviceListView = ViewBindings.findChildViewById<DeviceListView>(rootView, R.id.deviceListView)
      if (deviceListView == null) {
        val missingId = rootView.resources.getResourceName(R.id.deviceListView)
        throw NullPointerException("Missing required view with ID: ${missingId}")
      }
      val llUpdater = ViewBindings.findChildViewById<LinearLayoutCompat>(rootView, R.id.llUpdater)
      if (llUpdater == null) {
        val missingId = rootView.resources.getResourceName(R.id.llUpdater)
        throw NullPointerException("Missing required view with ID: ${missingId}")
      }
      val rvSettings = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rvSettings)
      if (rvSettings == null) {
        val missingId = rootView.resources.getResourceName(R.id.rvSettings)
        throw NullPointerException("Missing required view with ID: ${missingId}")
      }
      // The root cast runs only after all four lookups succeed, so a root that is not a
      // ConstraintLayout still ends in ClassCastException even when every child is present.
      val settings = rootView as ConstraintLayout
      return SettingsFragmentBinding(rootView, deviceListContainer, deviceListView, llUpdater,
          rvSettings, settings)
    }
  }
}
