/*
 * Shows a bottom sheet where the user picks which call or stream function a touch gesture triggers
 * on the left or right side of the audio device, and sends that choice to the device manager.
 * createInstance sets the gesture, dialog type, side and double-tap flags before the sheet is
 * shown. onViewCreated builds two TutorialRemapAdapter lists, reads each side's current functions
 * off the main thread, then calls initList to fill the lists with the current choice highlighted.
 * Tapping a row turns its index back into a function value through the TouchFunction index maps,
 * writes it with the setter for the current tap event, stores it for that side, logs an analytics
 * event and closes the sheet.
 */
package com.daltanor.audiocompanion.ui.remap

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Point
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.RemappingDialogBinding
import com.daltanor.audiocompanion.manager.RazerDeviceManager.getInstance
import com.daltanor.audiocompanion.model.RemapDialogType
import com.daltanor.audiocompanion.model.RemapItem
import com.daltanor.audiocompanion.model.TapEvent
import com.daltanor.audiocompanion.model.TouchFunction
import com.daltanor.audiocompanion.model.TouchFunction.CallFunction
import com.daltanor.audiocompanion.model.TouchFunction.StreamFunction
import com.daltanor.audiocompanion.model.devices.AudioTws
import com.daltanor.audiocompanion.model.devices.HammerheadT2GlassesSP
import com.daltanor.audiocompanion.ui.tutorial.firmware.TutorialRemapAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RemapAssignDialog : BottomSheetDialogFragment() {
    /**
     * Decides which lists are loaded and shown: TYPE_CALL shows only the call list, TYPE_COMMON
     * only the stream list, and any other value, null included, shows both with their labels.
     */
    var dialogType: RemapDialogType? = null
    /**
     * The gesture being remapped; it picks the device setter on each click and the title text, and
     * onViewCreated dereferences it with !!, so it must be set before the view is created.
     */
    var tapEvent: TapEvent? = null
    /**
     * Side whose functions are shown and written; switchSide flips it and every setter passes it
     * through to the device manager.
     */
    var isLeftSelected = true
    /**
     * These four fields cache the current function per side and list kind; onViewCreated seeds
     * them from the device, clicks replace the one for the selected side, and initList reads them
     * to choose the highlighted row.
     */
    private var leftCall: CallFunction? = null
    private var leftStream: StreamFunction? = null
    private var rightCall: CallFunction? = null
    private var rightStream: StreamFunction? = null
    /**
     * Called both by the close button handler and, from onStart, as the dialog's own dismiss
     * listener.
     */
    var dismisLister: DialogInterface.OnDismissListener? = null

    private lateinit var callRemapAdapter: TutorialRemapAdapter
    private lateinit var streamRemapAdapter: TutorialRemapAdapter
    private var _binding: RemappingDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null.
     */
    val binding: RemappingDialogBinding get() = _binding!!
    /**
     * These two flags choose which TouchFunction map and which device item list are used;
     * isDoubleTap is checked first wherever both appear.
     */
    var isDoubleTap = false
    var isDoubleTapHold = false

    /**
     * Call lists come in only two variants, so a double-tap call dialog gets the plain call items;
     * stream lists have three. Each result is a fresh ArrayList copy of the first active device's
     * list, and first() throws when no device is active.
     */
    private fun getRemapList(dialogType: RemapDialogType, doubletTap: Boolean = false, holdDoubleTap: Boolean = false): ArrayList<RemapItem> {
        return if (dialogType == RemapDialogType.TYPE_CALL) {
            if (!holdDoubleTap) {
                ArrayList(getInstance().getActiveAudioDevices().first().touchMappingCallItems)
            } else {
                ArrayList(getInstance().getActiveAudioDevices().first().touchMappingDoubleTapHoldCallItems)
            }
        } else {
            // Common List
            if (doubletTap) {
                ArrayList(getInstance().getActiveAudioDevices().first().touchMappingDoubleTapStreamItems)
            } else if (holdDoubleTap) {
                ArrayList(getInstance().getActiveAudioDevices().first().touchMappingDoubleTapHoldStreamItems)
            } else {
                ArrayList(getInstance().getActiveAudioDevices().first().touchMappingStreamItems)
            }
        }
    }

    private fun onCallRemapClick(index: Int, item: RemapItem) {
        println("")
        // The highlight moves at once on the main thread, before the device write finishes on IO.
        callRemapAdapter.setNewIndex(index)
        lifecycleScope.launch(Dispatchers.IO) {

            var callFunction: CallFunction? = null
            // A null tapEvent or an event not listed leaves callFunction null, so nothing is
            // written, the cached side value is kept, and the !! below throws inside the try,
            // which skips logging.
            when (tapEvent) {
                TapEvent.SINGLETAP -> callFunction = setCallSingleTap(index, isLeftSelected)
                TapEvent.DOUBLETAP -> callFunction = setCallDoubleTap(index, isLeftSelected)
                TapEvent.TRIPLETAP -> callFunction = setCallTrippleTap(index, isLeftSelected)
                TapEvent.TRIPLEHOLD -> callFunction = setCallTrippleHold2Sec(index, isLeftSelected)
                TapEvent.HOLD2SEC -> callFunction = setCallHold2Sec(index, isLeftSelected)
                TapEvent.DOUBLEHOLD -> callFunction = setCallDoubleHold2Sec(index, isLeftSelected)
                else -> {}
            }
            if (callFunction != null) {
                if (isLeftSelected) {
                    leftCall = callFunction
                } else {
                    rightCall = callFunction
                }
            }

            try {
                val lr = if (isLeftSelected) "LEFT:" else "RIGHT:"
                val function = callFunction!!.name
                // The event name joins gesture, side and function, e.g. DOUBLETAP on the left with
                // a function named X gives GESTURE:DOUBLETAP:LEFT:X.
                FirebaseAnalytics.getInstance(
                    requireContext()
                ).logEvent("GESTURE:" + tapEvent!!.name + ":" + lr + function, null)
            } catch (e: Exception) {
            }

            // Clicking close runs the same path as a manual close: the dismiss listener fires,
            // then the sheet is dismissed.
            withContext(Dispatchers.Main) {
                binding.closeButton.performClick()
            }
        }
    }

    private fun onStreamRemapClick(index: Int, item: RemapItem) {
        println("")
        // Mirrors onCallRemapClick with the stream setters and the leftStream/rightStream cache;
        // an unknown or null tapEvent writes nothing and skips logging.
        streamRemapAdapter.setNewIndex(index)
        lifecycleScope.launch(Dispatchers.IO) {

            var streamFunction: StreamFunction? = null
            when (tapEvent) {
                TapEvent.SINGLETAP -> streamFunction = setCommonSingleTap(index, isLeftSelected)
                TapEvent.DOUBLETAP -> streamFunction = setCommonDoubleTap(index, isLeftSelected)
                TapEvent.TRIPLETAP -> streamFunction = setCommonTrippleTap(index, isLeftSelected)
                TapEvent.TRIPLEHOLD -> streamFunction = setCommonTrippleHold2Sec(index, isLeftSelected)
                TapEvent.HOLD2SEC -> streamFunction = setCommonHold2Sec(index, isLeftSelected)
                TapEvent.DOUBLEHOLD -> streamFunction = setCommonDoubleHold2Sec(index, isLeftSelected)
                else -> {}
            }
            if (streamFunction != null) {
                if (isLeftSelected) {
                    leftStream = streamFunction
                } else {
                    rightStream = streamFunction
                }
            }

            try {
                val lr = if (isLeftSelected) "LEFT:" else "RIGHT:"
                val function = streamFunction!!.name
                FirebaseAnalytics.getInstance(
                    requireContext()
                ).logEvent("GESTURE:" + tapEvent!!.name + ":" + lr + function, null)
            } catch (e: Exception) {
            }

            withContext(Dispatchers.Main) {
                binding.closeButton.performClick()
            }
        }
    }

    private fun switchSide(id: Int) {
        // Tapping the side that is already selected does nothing; switching updates the card
        // states, moves the bold label and rebuilds both lists so the new side's current function
        // is highlighted.
        when (id) {
            R.id.cvLeftSide -> {
                if (!isLeftSelected) {
                    isLeftSelected = true
                    binding.cvLeftSide.isSelected = isLeftSelected
                    binding.cvRightSide.isSelected = !isLeftSelected
                    binding.tvLeft.setTypeface(null, Typeface.BOLD)
                    binding.tvRight.setTypeface(null, Typeface.NORMAL)
                    initList()
                }
            }
            R.id.cvRightSide -> {
                if (isLeftSelected) {
                    isLeftSelected = false
                    binding.cvLeftSide.isSelected = isLeftSelected
                    binding.cvRightSide.isSelected = !isLeftSelected
                    binding.tvLeft.setTypeface(null, Typeface.NORMAL)
                    binding.tvRight.setTypeface(null, Typeface.BOLD)
                    initList()
                }
            }
        }
    }

    // Reverse lookup: returns the function value whose list index equals callIndex
    fun getKeyFromCallMap(callIndex: Int): Byte {
        if (isDoubleTapHold) {
            val size = TouchFunction.callDoubleTapHoldValueIndexMap.size()
            if (size < 0) return 0
            var i = 0
            while (TouchFunction.callDoubleTapHoldValueIndexMap.valueAt(i) != callIndex) {
                if (i == size) return 0
                i++
            }
            return TouchFunction.callDoubleTapHoldValueIndexMap.keyAt(i).toByte()
        } else {
            val size = TouchFunction.callValueToIndexMap.size()
            if (size < 0) return 0
            var i = 0
            while (TouchFunction.callValueToIndexMap.valueAt(i) != callIndex) {
                if (i == size) return 0
                i++
            }
            return TouchFunction.callValueToIndexMap.keyAt(i).toByte()
        }
    }

    // Reverse lookup: returns the function value whose list index equals streamIndex
    fun getKeyFromStreamMap(streamIndex: Int): Byte {
        if (isDoubleTap) {
            val size = TouchFunction.streamDoubleTapValueIndexMap.size()
            if (size < 0) return 0
            var i = 0
            while (TouchFunction.streamDoubleTapValueIndexMap.valueAt(i) != streamIndex) {
                if (i == size) return 0
                i++
            }
            return TouchFunction.streamDoubleTapValueIndexMap.keyAt(i).toByte()
        } else if (isDoubleTapHold) {
            val size = TouchFunction.streamDoubleTapHoldValueIndexMap.size()
            if (size < 0) return 0
            var i = 0
            while (TouchFunction.streamDoubleTapHoldValueIndexMap.valueAt(i) != streamIndex) {
                if (i == size) return 0
                i++
            }
            return TouchFunction.streamDoubleTapHoldValueIndexMap.keyAt(i).toByte()
        } else {
            val size = TouchFunction.streamValueToIndexMap.size()
            if (size < 0) return 0
            var i = 0
            while (TouchFunction.streamValueToIndexMap.valueAt(i) != streamIndex) {
                if (i == size) return 0
                i++
            }
            return TouchFunction.streamValueToIndexMap.keyAt(i).toByte()
        }
    }

    /**
     * Each list is refilled only when at least one side has a cached function of that kind, so in
     * a TYPE_CALL dialog the stream list stays empty. The index starts at -1 and stays -1 when the
     * lookup throws, for example when the selected side's cached function is null while the other
     * side's is set.
     */
    fun initList() {
        var index = -1
        if (leftStream != null || rightStream != null) {
            try {
                if (isLeftSelected) {
                    if (isDoubleTap) {
                        index = TouchFunction.streamDoubleTapValueIndexMap[leftStream!!.value.toInt()]
                    } else if (isDoubleTapHold) {
                        index = TouchFunction.streamDoubleTapHoldValueIndexMap[leftStream!!.value.toInt()]
                    } else {
                        index = TouchFunction.streamValueToIndexMap[leftStream!!.value.toInt()]
                    }
                } else {
                    if (isDoubleTap) {
                        index = TouchFunction.streamDoubleTapValueIndexMap[rightStream!!.value.toInt()]
                    } else if (isDoubleTapHold) {
                        index = TouchFunction.streamDoubleTapHoldValueIndexMap[rightStream!!.value.toInt()]
                    } else {
                        index = TouchFunction.streamValueToIndexMap[rightStream!!.value.toInt()]
                    }
                }
            } catch (e: Exception) {
            }
            // The list variant passed here must match the map used above, so the highlighted index
            // points at the same row the map describes.
            val items = getRemapList(RemapDialogType.TYPE_COMMON, isDoubleTap, isDoubleTapHold)
            streamRemapAdapter.setItems(items, index, true)
        }

        // Reset so the call list does not inherit the stream list's index.
        index = -1
        if (rightCall != null || leftCall != null) {
            try {
                if (isLeftSelected) {
                    if (isDoubleTapHold) {
                        index = TouchFunction.callDoubleTapHoldValueIndexMap[leftCall!!.value.toInt()]
                    } else {
                        index = TouchFunction.callValueToIndexMap[leftCall!!.value.toInt()]
                    }
                } else {
                    if (isDoubleTapHold) {
                        index = TouchFunction.callDoubleTapHoldValueIndexMap[rightCall!!.value.toInt()]
                    } else {
                        index = TouchFunction.callValueToIndexMap[rightCall!!.value.toInt()]
                    }
                }
            } catch (e: Exception) {
            }
            val items = getRemapList(RemapDialogType.TYPE_CALL, isDoubleTap, isDoubleTapHold)
            callRemapAdapter.setItems(items, index, true)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The behaviour can only be fetched once the sheet view exists, so it is configured when
        // the dialog is shown rather than here.
        dialog.setOnShowListener { di: DialogInterface ->
            val sheet = (di as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(sheet!!)
            behavior.apply {
                // With collapsing skipped and a zero peek height, the sheet opens fully expanded
                // and has no resting state between open and hidden.
                skipCollapsed = true
                isFitToContents = true
                halfExpandedRatio = 0.000001f
                peekHeight = 0
                state = BottomSheetBehavior.STATE_EXPANDED
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // Hide the sheet once it has been dragged fully down
                        if (slideOffset == 0f) behavior.setState(
                            BottomSheetBehavior.STATE_HIDDEN
                        )
                    }

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                    }
                })
            }
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The value returned by super is ignored; the view comes from the binding inflated below.
        super.onCreateView(inflater, container, savedInstanceState)
        // Stretches the dialog window to full screen so the sheet's parent covers the whole
        // display.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        _binding = RemappingDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here makes any later read of binding throw.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        try {
            // Expands the sheet again on each start; if the dialog or sheet view is missing, the
            // !! or from() call throws and the catch also skips attaching the dismiss listener.
            val behavior = BottomSheetBehavior.from(dialog!!.findViewById<FrameLayout>(R.id.design_bottom_sheet))
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog?.apply{
                setOnDismissListener(dismisLister)
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val size = Point()
        // Real size includes system bars, so the check uses the full physical height in pixels.
        requireActivity().windowManager.defaultDisplay.getRealSize(size)
        if (size.y <= 1920) {
            binding.reassingDialogParent.setPadding(0, 0, 0, 0)
        }

        // Runs before any adapter is filled; it is called on audioDevices.first(), while
        // getRemapList reads from getActiveAudioDevices().first().
        getInstance().audioDevices.first().initTouchMappingValues()

        // Both adapters start empty with -1 as the selected index; initList fills them after the
        // device's current functions have been read.
        streamRemapAdapter = TutorialRemapAdapter(requireContext(), ArrayList(), -1)
        binding.recyclerRemapStream.layoutManager = LinearLayoutManager(requireContext())
        streamRemapAdapter.onItemItemClick = this::onStreamRemapClick
        binding.recyclerRemapStream.adapter = streamRemapAdapter

        callRemapAdapter = TutorialRemapAdapter(requireContext(), ArrayList(), -1)
        binding.recyclerRemapCall.layoutManager = LinearLayoutManager(requireContext())
        callRemapAdapter.onItemItemClick = this::onCallRemapClick
        binding.recyclerRemapCall.adapter = callRemapAdapter

        binding.cvLeftSide.isSelected = isLeftSelected
        binding.cvRightSide.isSelected = !isLeftSelected
        // The initial typeface always bolds the left label, even when createInstance set
        // isLeftSelected to false.
        binding.tvLeft.setTypeface(null, Typeface.BOLD)
        binding.tvRight.setTypeface(null, Typeface.NORMAL)

        binding.cvLeftSide.setOnClickListener { switchSide(it.id) }
        binding.cvRightSide.setOnClickListener { switchSide(it.id) }

        // Reading both sides' functions runs on IO while the rest of onViewCreated continues on
        // the main thread; initList runs only after the reads finish.
        lifecycleScope.launch(Dispatchers.IO) {
            val leftTouchFunction = getInstance().getTouchFunction(true)
            val rightTouchFunction = getInstance().getTouchFunction(false)
            // Only the cache fields for the shown list kind are loaded, so initList fills only
            // that list.
            if (dialogType == RemapDialogType.TYPE_CALL) {
                leftCall = leftTouchFunction.getCallFunctionByTapEvent(tapEvent)
                rightCall = rightTouchFunction.getCallFunctionByTapEvent(tapEvent)
                withContext(Dispatchers.Main) {
                    binding.recyclerRemapStream.visibility = View.GONE
                    binding.streamLabel.visibility = View.GONE
                    binding.callLabel.visibility = View.GONE
                }
            } else if (dialogType == RemapDialogType.TYPE_COMMON) {
                leftStream = leftTouchFunction.getStreamFunctionByTapEvent(tapEvent)
                rightStream = rightTouchFunction.getStreamFunctionByTapEvent(tapEvent)
                withContext(Dispatchers.Main) {
                    binding.recyclerRemapCall.visibility = View.GONE
                    binding.callLabel.visibility = View.GONE
                    binding.streamLabel.visibility = View.GONE
                }
            } else {
                leftCall = leftTouchFunction.getCallFunctionByTapEvent(tapEvent)
                rightCall = rightTouchFunction.getCallFunctionByTapEvent(tapEvent)
                leftStream = leftTouchFunction.getStreamFunctionByTapEvent(tapEvent)
                rightStream = rightTouchFunction.getStreamFunctionByTapEvent(tapEvent)
            }

            withContext(Dispatchers.Main) {
                initList()
            }
        }

        // Requires tapEvent to have been set through createInstance; a null gesture throws here.
        binding.tvGestureName.text = getString(tapEvent!!.getResourceLabel())

        val device = getInstance().audioDevices.first()

        // One device class and the fallback both use the generic left and right strings; AudioTws
        // devices get the earbud wording.
        if (device is HammerheadT2GlassesSP) {
            binding.tvRight.text = getString(R.string.right)
            binding.tvLeft.text = getString(R.string.left)
        } else if (device is AudioTws) {
            binding.tvRight.text = getString(R.string.right_earbud)
            binding.tvLeft.text = getString(R.string.left_earbud)
        } else {
            binding.tvRight.text = getString(R.string.right)
            binding.tvLeft.text = getString(R.string.left)
        }

        // Calls the listener directly before dismissing, so it runs even though dismiss() is what
        // closes the sheet.
        binding.closeButton.setOnClickListener {
            dismisLister?.onDismiss(dialog)
            dismiss()
        }

        binding.cvRemapping.visibility = View.VISIBLE
    }

    /**
     * Every setter below turns the adapter row index into a function value with getKeyFromCallMap
     * or getKeyFromStreamMap, looks up the function by that value, sends it with the side flag to
     * the device manager setter for its gesture, and returns it so the click handler can cache it.
     */
    fun setCallDoubleHold2Sec(index: Int, leftSelected: Boolean): CallFunction? {
        val key = getKeyFromCallMap(index)
        val function = CallFunction.getByValue(key)
        getInstance().setCallDoubleHold2Sec(function, leftSelected)
        return function
    }

    /**
     * Used for TapEvent.DOUBLETAP in the call list.
     */
    fun setCallDoubleTap(index: Int, leftSelected: Boolean): CallFunction? {
        val key = getKeyFromCallMap(index)
        val function = CallFunction.getByValue(key)
        getInstance().setCallDoubleTap(function, leftSelected)
        return function
    }

    /**
     * Used for TapEvent.HOLD2SEC in the call list.
     */
    fun setCallHold2Sec(index: Int, leftSelected: Boolean): CallFunction? {
        val key = getKeyFromCallMap(index)
        val function = CallFunction.getByValue(key)
        getInstance().setCallHold2Sec(function, leftSelected)
        return function
    }

    /**
     * Used for TapEvent.SINGLETAP in the call list.
     */
    fun setCallSingleTap(index: Int, leftSelected: Boolean): CallFunction? {
        val key = getKeyFromCallMap(index)
        val function = CallFunction.getByValue(key)
        getInstance().setCallSingleTap(function, leftSelected)
        return function
    }

    /**
     * Used for TapEvent.TRIPLEHOLD in the call list.
     */
    fun setCallTrippleHold2Sec(index: Int, leftSelected: Boolean): CallFunction? {
        val key = getKeyFromCallMap(index)
        val function = CallFunction.getByValue(key)
        getInstance().setCallTrippleHold2Sec(function, leftSelected)
        return function
    }

    /**
     * Used for TapEvent.TRIPLETAP in the call list.
     */
    fun setCallTrippleTap(index: Int, leftSelected: Boolean): CallFunction? {
        val key = getKeyFromCallMap(index)
        val function = CallFunction.getByValue(key)
        getInstance().setCallTrippleTap(function, leftSelected)
        return function
    }

    /**
     * Stream counterpart of the call setters; the key comes from getKeyFromStreamMap, which
     * honours both isDoubleTap and isDoubleTapHold. Used for TapEvent.DOUBLEHOLD.
     */
    fun setCommonDoubleHold2Sec(index: Int, leftSelected: Boolean): StreamFunction? {
        val key = getKeyFromStreamMap(index)
        val function = StreamFunction.getByValue(key)
        getInstance().setCommonDoubleHold2Sec(function, leftSelected)
        return function
    }

    /**
     * Used for TapEvent.DOUBLETAP in the stream list.
     */
    fun setCommonDoubleTap(index: Int, leftSelected: Boolean): StreamFunction? {
        val key = getKeyFromStreamMap(index)
        val function = StreamFunction.getByValue(key)
        getInstance().setCommonDoubleTap(function, leftSelected)
        return function
    }

    /**
     * Used for TapEvent.HOLD2SEC in the stream list.
     */
    fun setCommonHold2Sec(index: Int, leftSelected: Boolean): StreamFunction? {
        val key = getKeyFromStreamMap(index)
        val function = StreamFunction.getByValue(key)
        getInstance().setCommonHold2Sec(function, leftSelected)
        return function
    }

    /**
     * Used for TapEvent.SINGLETAP in the stream list.
     */
    fun setCommonSingleTap(index: Int, leftSelected: Boolean): StreamFunction? {
        val key = getKeyFromStreamMap(index)
        val function = StreamFunction.getByValue(key)
        getInstance().setCommonSingleTap(function, leftSelected)
        return function
    }

    /**
     * Used for TapEvent.TRIPLEHOLD in the stream list.
     */
    fun setCommonTrippleHold2Sec(index: Int, leftSelected: Boolean): StreamFunction? {
        val key = getKeyFromStreamMap(index)
        val function = StreamFunction.getByValue(key)
        getInstance().setCommonTrippleHold2Sec(function, leftSelected)
        return function
    }

    /**
     * Used for TapEvent.TRIPLETAP in the stream list.
     */
    fun setCommonTrippleTap(index: Int, leftSelected: Boolean): StreamFunction? {
        val key = getKeyFromStreamMap(index)
        val function = StreamFunction.getByValue(key)
        getInstance().setCommonTrippleTap(function, leftSelected)
        return function
    }

    /**
     * Only stores the listener; onStart attaches it to the dialog, so setting it after the sheet
     * has started does not reach the dialog until the next start.
     */
    fun setDismissListener(dismisLister: DialogInterface.OnDismissListener?) {
        this.dismisLister = dismisLister
    }

    companion object {
        /**
         * Sets the fields straight on the new instance, so they must all be set here before the
         * fragment is shown; doubleTap and holdDoubleTap pick the list and map variants used for
         * the whole life of the dialog.
         */
        fun createInstance(
            tapEvent: TapEvent,
            type: RemapDialogType?,
            isLeftSelected: Boolean,
            doubleTap: Boolean = false,
            holdDoubleTap: Boolean = false
        ): RemapAssignDialog {
            return RemapAssignDialog().also {
                it.dialogType = type
                it.tapEvent = tapEvent
                it.isLeftSelected = isLeftSelected
                it.isDoubleTap = doubleTap
                it.isDoubleTapHold = holdDoubleTap
            }
        }
    }
}
