/*
 * Shows a non-draggable bottom sheet with two buttons, headset and soundbar, that highlights the
 * current choice and reports a tap to the listener before closing. newInstance sets
 * currentSelection directly, and onViewCreated binds both buttons and applies that selection. The
 * shared click handler then updates the highlight, calls SoundbarHeadsetToggleListener.selection
 * with TYPE_SOUNDBAR or TYPE_HEADSET, and dismisses. The selection lives only in the field; the
 * arguments bundle is empty.
 */
package com.daltanor.audiocompanion.ui.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.model.QuickConnectHost

class HeadsetSoundBarToggleBottomSheet: BottomSheetDialogFragment() {

    val TYPE_SOUNDBAR = 0
    val TYPE_HEADSET = 1
    var soundbarHeadsetToggleListener: SoundbarHeadsetToggleListener? = null
    fun updateList(paramDeviceNames: List<QuickConnectHost>) {

    }
    lateinit var headset: MaterialButton
    lateinit var soundbar: MaterialButton
    /**
     * Holds TYPE_SOUNDBAR (0) or TYPE_HEADSET (1); callers pass the same ints to newInstance.
     */
    var currentSelection = TYPE_SOUNDBAR
    companion object {
        fun newInstance(type: Int): HeadsetSoundBarToggleBottomSheet {
            val args = Bundle()
            val fragment = HeadsetSoundBarToggleBottomSheet()
            fragment.currentSelection = type
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Any clicked view other than R.id.headset counts as soundbar. The highlight changes first,
     * then the listener is told, then the sheet dismisses.
     */
    var click = object : View.OnClickListener{
        override fun onClick(v: View) {
            if (v.id == R.id.headset) {
                currentSelection = TYPE_HEADSET
            } else {
                currentSelection = TYPE_SOUNDBAR
            }
            initViewBySelection(currentSelection)
            soundbarHeadsetToggleListener?.selection(currentSelection)
            dismiss()
        }

    }

    /**
     * Needs headset and soundbar already bound, so it works only from onViewCreated onward; an
     * earlier call throws for an uninitialized lateinit. A value other than 0 or 1 is stored but
     * changes no styling.
     */
    fun initViewBySelection(selection: Int) {
        currentSelection = selection
        if (selection == TYPE_SOUNDBAR) {
            headset.setBackgroundColor(Color.TRANSPARENT)
            soundbar.setBackgroundColor(Color.parseColor("#636366"))
            soundbar.setTypeface(Typeface.DEFAULT_BOLD)
            headset.typeface = Typeface.DEFAULT
        } else if (selection == TYPE_HEADSET) {
            soundbar.setBackgroundColor(Color.TRANSPARENT)
            headset.setBackgroundColor(Color.parseColor("#636366"))
            headset.setTypeface(Typeface.DEFAULT_BOLD)
            soundbar.typeface = Typeface.DEFAULT
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, and onCreate comes before onCreateDialog.
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.SmartLinkBottomSheetDialog
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.headset_soundbar_toggle_bottom_sheet, container, false)

        return rootView
    }

    override fun onStart() {
        super.onStart()
        // design_bottom_sheet is the container the Material bottom sheet dialog wraps the content
        // in; turning off dragging stops the sheet from being dragged down.
        val bottomSheet = dialog!!.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.isDraggable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headset = view.findViewById(R.id.headset)
        soundbar = view.findViewById(R.id.soundbar)
        // The listener stays registered, so every later layout pass sets the peek height to 900
        // pixels again.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Give the sheet a fixed peek height once it has been laid out
                val bottomSheet = dialog!!.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.peekHeight = 900
            }
        })
        // Applies the selection passed to newInstance, now that both buttons are bound.
        initViewBySelection(currentSelection)
        headset.setOnClickListener(click)
        soundbar.setOnClickListener(click)

    }
    /**
     * selection receives currentSelection right after a tap, so only TYPE_SOUNDBAR or TYPE_HEADSET
     * values arrive.
     */
    interface SoundbarHeadsetToggleListener {
        fun selection(selection: Int)
    }

}
