/*
 * Holds typed references to the four views of the fragment_pairing_add_landing layout, with the
 * root ConstraintLayout doubling as clScanDeviceInstruction. inflate passes its new root to bind.
 * bind throws NullPointerException naming the first of its three searched views that it cannot
 * find.
 */
package com.daltanor.audiocompanion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.RazerButton

/**
 * View binding giving direct references to the views of the fragment_pairing_add_landing layout.
 */
class FragmentPairingAddLandingBinding private constructor(
    private val rootView: ConstraintLayout,
    val btnAddDevices: RazerButton,
    val clScanDeviceInstruction: ConstraintLayout,
    val tvGetStarted: MaterialTextView,
    val tvGetStartedDesc: MaterialTextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPairingAddLandingBinding =
            inflate(inflater, null, false)

        /**
         * A null parent with attachToParent true throws at !!. Otherwise parent only shapes the
         * layout params, and addView attaches the root when asked.
         */
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): FragmentPairingAddLandingBinding {
            val root = inflater.inflate(R.layout.fragment_pairing_add_landing, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }

            return bind(root)
        }

        /**
         * missingId is set before each lookup, so a return@run leaves it naming the absent view
         * for the error below.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentPairingAddLandingBinding {
            // ID of the view being looked up; reported if that view is missing
            var missingId = R.id.btn_add_devices
            run {
                val btnAddDevices: RazerButton? = ViewBindings.findChildViewById(rootView, missingId)
                if (btnAddDevices == null) return@run
                // findChildViewById does not find the root itself, so the root is cast instead. A
                // root that is not a ConstraintLayout throws ClassCastException after
                // btn_add_devices is found and before tvGetStarted is searched.
                val clScanDeviceInstruction: ConstraintLayout = rootView as ConstraintLayout
                missingId = R.id.tvGetStarted
                val tvGetStarted: MaterialTextView? = ViewBindings.findChildViewById(rootView, missingId)
                if (tvGetStarted == null) return@run
                missingId = R.id.tvGetStartedDesc
                val tvGetStartedDesc: MaterialTextView? =
                    ViewBindings.findChildViewById(rootView, missingId)
                if (tvGetStartedDesc == null) return@run
                // clScanDeviceInstruction is passed twice, so getRoot() and the field of that name
                // return one view.
                return FragmentPairingAddLandingBinding(
                    clScanDeviceInstruction,
                    btnAddDevices,
                    clScanDeviceInstruction,
                    tvGetStarted,
                    tvGetStartedDesc
                )
            }
            // Example: with tvGetStarted present and tvGetStartedDesc absent, the message names
            // tvGetStartedDesc.
            val missingResourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingResourceName")
        }
    }
}
