/*
 * Binds the activity_pairing_add layout. bind first casts the root to a ConstraintLayout, which
 * serves as both the root and clScanDeviceInstruction. It then requires a FrameLayout container
 * identified through the wifiscreen module's id and an included toolbar. The toolbar is bound by
 * LayoutToolbarHomeBinding, so the result holds that nested binding rather than the raw view.
 */
package com.daltanor.audiocompanion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltanor.audiocompanion.R
import androidx.viewbinding.ViewBindings

class ActivityPairingAddBinding private constructor(
    private val rootView: ConstraintLayout,
    val clScanDeviceInstruction: ConstraintLayout,
    val container: FrameLayout,
    val incToolbar: LayoutToolbarHomeBinding
) {
    val root: ConstraintLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup? = null,
            attachToParent: Boolean = false
        ): ActivityPairingAddBinding {
            val root = inflater.inflate(R.layout.activity_pairing_add, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityPairingAddBinding {
            // The root is cast before any lookup, so a root that is not a ConstraintLayout fails
            // with ClassCastException even when every child is present.
            val clScanDeviceInstruction = rootView as ConstraintLayout

            // ViewBindings.findChildViewById looks up a child view by id and yields null when it is absent
            val container =
                ViewBindings.findChildViewById<View>(rootView, com.daltanor.wifiscreen.R.id.container) as FrameLayout? ?: run {
                    // The container id comes from com.daltanor.wifiscreen.R, so the layout must use
                    // that module's id. The name in the message is resolved from that id.
                    val missingId = rootView.resources.getResourceName(com.daltanor.wifiscreen.R.id.container)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }

            // incToolbar is kept as a plain View because it is handed straight to
            // LayoutToolbarHomeBinding.bind, which types the included layout's contents.
            val incToolbar: View? = ViewBindings.findChildViewById<View>(rootView, R.id.incToolbar)
            if (incToolbar == null) {
                val missingId = rootView.resources.getResourceName(R.id.incToolbar)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            // Nothing here catches exceptions, so anything thrown by the nested bind propagates
            // out of this bind.
            val layoutToolbarHomeBinding = LayoutToolbarHomeBinding.bind(incToolbar)
            // The root is passed as both rootView and clScanDeviceInstruction, so the two fields
            // refer to the same view.
            return ActivityPairingAddBinding(
                clScanDeviceInstruction,
                clScanDeviceInstruction,
                container,
                layoutToolbarHomeBinding
            )
        }
    }
}
