/*
 * A bottom sheet that lists the available gestures and cannot be clicked through. onCreateView
 * sizes the dialog window to fill the screen and inflates the layout. onStart then forces the
 * sheet open. onViewCreated shows the double-tap-hold row only for certain connected devices, and
 * it wires the close button to dismiss. On dismissal the fragment forwards the event to a listener
 * the caller supplies.
 */
package com.daltanor.audiocompanion.ui.tutorial.firmware

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.daltanor.audiocompanion.databinding.LayoutGesturesNonClickableBinding
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.devices.HammerheadT1
import com.daltanor.audiocompanion.model.devices.HammerheadT1V2
import com.daltanor.audiocompanion.model.devices.HammerheadT2V2Ps5
import com.daltanor.audiocompanion.model.devices.HammerheadT2V2Xbox
import com.daltanor.audiocompanion.model.devices.HammerheadT3Base

class GestureListDialog : BottomSheetDialogFragment() {
    /**
     * Public and also set through setDismissListener; it is null until a caller assigns it, and
     * then no one is told of dismissal.
     */
    var dismisLister: DialogInterface.OnDismissListener? = null

    companion object {


        /**
         * Takes no arguments, so the dialog needs no setup before it is shown.
         */
        fun createInstance(): GestureListDialog {
            val dialog = GestureListDialog()
            return dialog
        }
    }

    private var _binding: LayoutGesturesNonClickableBinding? = null
    /**
     * Valid only once onCreateView has assigned _binding; reading it earlier throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Stretches the dialog window to MATCH_PARENT in both directions before the content is
        // inflated.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,  WindowManager.LayoutParams.MATCH_PARENT)

        _binding = LayoutGesturesNonClickableBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onStart() {
        super.onStart()
        // Forces the sheet fully expanded; any failure, such as a missing dialog or sheet view, is
        // swallowed so onStart still completes.
        try {
            val dialog = dialog!!
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
             BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        } catch (_: Exception) {
        }
    }

    // The dialog keeps the fragment's own dismiss listener, which removes the fragment and then
    // calls this; the listener set through setDismissListener is told here.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismisLister?.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The row depends on the device that RazerDeviceManager reports as primary when the view
        // is created; other devices leave the row at its layout default.
        val device = RazerDeviceManager.getInstance().primary
        if (device is HammerheadT1){
            if (device!!.firmwareVersionPadded!! >= "01.02.02.00") {
                binding.doubleTapHold.visibility = View.VISIBLE
            }
        } else if (device is HammerheadT3Base || device is HammerheadT2V2Ps5 || device is HammerheadT2V2Xbox || device is HammerheadT1V2 ){
            binding.doubleTapHold.visibility = View.VISIBLE
        }
        binding.closeButton.setOnClickListener { dismiss() }
    }

    fun setDismissListener(dismissListener: DialogInterface.OnDismissListener?) {
        this.dismisLister = dismissListener
    }
}
