/*
 * Binds the switch-list screen, whose ConstraintLayout root holds a single device list view.
 * inflate builds the tree, and bind finds that one child by ID, throwing when it is absent.
 */
package com.daltanor.audiocompanion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.daltanor.audiocompanion.R
import com.daltanor.commonuicomponent.custom.DeviceListView

/**
 * The property is named deviceListView, but bind looks the view up under the ID listDeviceView.
 */
class FragmentSwitchListBinding private constructor(
    private val rootView: ConstraintLayout,
    val deviceListView: DeviceListView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentSwitchListBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSwitchListBinding {
            // Inflates without attaching and adds the root by hand when asked, so bind always gets
            // the layout root. Passing attachToParent true with a null parent throws at the !!.
            val root = inflater.inflate(R.layout.fragment_switch_list, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentSwitchListBinding {
            // Declared once and assigned once, because this layout has only one required child.
            val id: Int

            id = R.id.listDeviceView
            val listDeviceView = rootView.findViewById<DeviceListView>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            // The cast throws ClassCastException if the layout root is anything other than a
            // ConstraintLayout.
            return FragmentSwitchListBinding(rootView as ConstraintLayout, listDeviceView)
        }
    }
}
