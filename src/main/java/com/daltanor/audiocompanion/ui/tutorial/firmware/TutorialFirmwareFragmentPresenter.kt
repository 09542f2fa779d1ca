/*
 * Runs the presenter for an earbud gesture tutorial. startTest registers this object as data and
 * connection listener on the active device's adapter and asks the device manager to start the
 * tutorial; endTest and onDestroy remove those listeners. Each notification is parsed into a
 * gesture type, and outputGesture turns it into a tap event and an earbud side. It then posts
 * success or failure to the view on the main dispatcher, with that earbud's current stream and
 * call mapping. The fields currentTap, tapSide, lastGesture and lastSideIsLeft carry that result
 * into showRemapping and showUpdatedGesture.
 */
package com.daltanor.audiocompanion.ui.tutorial.firmware

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log

import androidx.core.content.ContextCompat

import com.google.firebase.analytics.FirebaseAnalytics
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.FirmwareTutorial
import com.daltanor.audiocompanion.model.RemapDialogType
import com.daltanor.audiocompanion.model.RemapItem
import com.daltanor.audiocompanion.model.TapEvent
import com.daltanor.audiocompanion.model.TapSide
import com.daltanor.audiocompanion.model.TouchFunction
import com.daltanor.audiocompanion.model.devices.HammerheadT1
import com.daltanor.audiocompanion.presenters.AudioBasePresenter
import com.daltanor.commonbluetooth.base.ble.RazerBleConnectionListener
import com.daltanor.commonbluetooth.base.ble.RazerBleDataListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TutorialFirmwareFragmentPresenter(view: TutorialFirmwareFragmentView) :
        AudioBasePresenter<TutorialFirmwareFragmentView>(view), RazerBleDataListener,
        RazerBleConnectionListener {
    /**
     * Selects which remap arrays getRemapList loads, where only TYPE_CALL differs; nothing in this
     * class assigns it after the TYPE_COMMON default.
     */
    private var type: RemapDialogType = RemapDialogType.TYPE_COMMON
    /**
     * Earbud whose remap screen is shown, set by outputGesture from the notifying device and by
     * setTapSide.
     */
    private var tapSide = TapSide.LEFT

    /**
     * List position derived in setCurrentTap from the gesture index, with 3 and 4 swapped.
     */
    private var selectedTapListPos = 0
    /**
     * Tap event for the last recognised or chosen gesture, read by getTapName and showRemapping.
     */
    var currentTap = TapEvent.SINGLETAP
    var contenxt: Context? = null

    var productId = 1

    /**
     * Raw gesture index last passed to setCurrentTap; stays -1 until the first call.
     */
    var selectedGesturePos = -1
    /**
     * Kept by outputGesture, together with lastSideIsLeft, so showUpdatedGesture can replay the
     * last result; INVALID means there is nothing to replay.
     */
    var lastGesture = FirmwareTutorial.TYPE.INVALID
    var lastSideIsLeft = true

    /**
     * Builds a two-line label: a grey prompt, then the tap's name in bold dark green. Each span
     * covers its whole string and is exclusive at both ends, and TextUtils.concat keeps the spans
     * in the joined text. Needs a non-null view.
     */
    private fun getDescText(event: TapEvent): CharSequence {
        val context = view()!!.getActivityContext()
        val string1 = SpannableString(context.getString(R.string.assign_funtion_to))
        val string2 = SpannableString(getFunctionName(event))
        string1.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTaupeGray)),
                0,
                string1.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        string2.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorDarkJungleGreen)),
                0,
                string2.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        string2.setSpan(StyleSpan(Typeface.BOLD), 0, string2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return TextUtils.concat(string1, "\n", string2)
    }

    /**
     * Any event not listed falls back to the single-press label, the same as SINGLETAP.
     */
    private fun getFunctionName(event: TapEvent): String {
        val context = view()!!.getActivityContext()
        return when (event) {
            TapEvent.SINGLETAP -> {
                context.getString(R.string.single_press)
            }
            TapEvent.DOUBLETAP -> {
                context.getString(R.string.double_tap)
            }
            TapEvent.TRIPLETAP -> {
                context.getString(R.string.triple_tap)
            }
            TapEvent.HOLD2SEC -> {
                context.getString(R.string.hold_for_2_seconds)
            }
            TapEvent.TRIPLEHOLD -> {
                context.getString(R.string.triple_tap_hold_2_sec)
            }
            TapEvent.DOUBLEHOLD -> {
                context.getString(R.string.double_tap_hold_2_sec)
            }
            else -> {
                context.getString(R.string.single_press)
            }
        }
    }

    /**
     * Makes one RemapItem per entry of the chosen text array, taking the icon from the icon array
     * at the same index. Only the number of text entries is used, so the two arrays are paired by
     * position; the second RemapItem argument is always 0.
     */
    private fun getRemapList(type: RemapDialogType): ArrayList<RemapItem?> {
        val translate: List<String>
        val typedArray: TypedArray
        val list = arrayListOf<RemapItem?>()
        val context = view()!!.getActivityContext()
        translate = when (type) {
            RemapDialogType.TYPE_CALL -> context.resources.getStringArray(
                R.array.call_remapping
            ).toList()
            else -> {
                // Reads the first audio device, so at least one must exist. The _v2 text and icon
                // arrays are used when that device is of the class tested here.
                if (RazerDeviceManager.getInstance().audioDevices[0] is HammerheadT1) {
                    context.resources.getStringArray(R.array.common_remapping_v2).toList()
                } else {
                    context.resources.getStringArray(R.array.common_remapping).toList()
                }
            }
        }

        typedArray = when (type) {
            RemapDialogType.TYPE_CALL -> context.resources.obtainTypedArray(R.array.call_remapping_icon)
            else -> {
                if (RazerDeviceManager.getInstance().audioDevices[0] is HammerheadT1) {
                    context.resources.obtainTypedArray(R.array.common_remapping_icon_v2)
                } else {
                    context.resources.obtainTypedArray(R.array.common_remapping_icon)
                }
            }
        }

        for (index in translate.indices) {
            val item = RemapItem(typedArray.getResourceId(index, 0), 0)
            list.add(item)
        }
        // A TypedArray must not be read after recycle, so this comes after every icon id has been
        // taken.
        typedArray.recycle()
        return list
    }


    /**
     * Compares numeric values, not enum identity. A null function and DISABLE both give
     * R.string.empty. ANSWER and END_CALL share one label, as do the two answer/switch functions,
     * and any unmatched value gives unassign.
     */
    private fun getResourceByCallFunction(function: TouchFunction.CallFunction?) : Int {
        if (function == null) {
            return R.string.empty
        }
        val value = function.value

        if (value == TouchFunction.CallFunction.DISABLE.value) {
            return R.string.empty
        } else if (value == TouchFunction.CallFunction.ANSWER.value) {
            return R.string.pickup_hangup
        } else if (value == TouchFunction.CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL.value) {
            return R.string.answer_switch
        } else if (value == TouchFunction.CallFunction.END_CALL.value) {
            return R.string.pickup_hangup
        } else if (value == TouchFunction.CallFunction.REJECT.value) {
            return R.string.reject_call
        } else if (value == TouchFunction.CallFunction.SWITCH_CALL.value) {
            return R.string.answer_switch
        } else if (value == TouchFunction.CallFunction.VOLUME_DOWN.value) {
            return R.string.volume_down
        } else if (value == TouchFunction.CallFunction.VOLUME_UP.value) {
            return R.string.volume_up
        }
        return R.string.unassign
    }

    /**
     * Stream counterpart of getResourceByCallFunction: a null function and DISABLE give
     * R.string.empty, each listed value has its own label, and any other value gives unassign.
     */
    private fun getResourceByStreamFunction(function: TouchFunction.StreamFunction?) : Int {
        if (function == null) {
            return R.string.empty
        }
        val value = function.value

        if (value == TouchFunction.StreamFunction.DISABLE.value) {
            return R.string.empty
        } else if (value == TouchFunction.StreamFunction.MUSIC_NEXT_TRACK.value) {
            return R.string.next_track
        } else if (value == TouchFunction.StreamFunction.MUSIC_PLAY_PAUSE.value) {
            return R.string.play_pause
        } else if (value == TouchFunction.StreamFunction.MUSIC_PREVIOUS_TRACK.value) {
            return R.string.previous_track
        } else if (value == TouchFunction.StreamFunction.MUSIC_STOP.value) {
            return R.string.stop
        } else if (value == TouchFunction.StreamFunction.ANC_ON_OFF_TRANSPARENCY.value) {
            return R.string.anc
        } else if (value == TouchFunction.StreamFunction.ENABLE_DISABLE_VOICE_ASSISTANT.value) {
            return R.string.voice_assistant
        } else if (value == TouchFunction.StreamFunction.SMART_SWITCH.value) {
            return R.string.smart_switch
        } else if (value == TouchFunction.StreamFunction.ENABLE_DISABLE_GAMING_MODE.value) {
            return R.string.game_mode_assign
        } else if (value == TouchFunction.StreamFunction.VOLUME_DOWN.value) {
            return R.string.volume_down
        } else if (value == TouchFunction.StreamFunction.VOLUME_UP.value) {
            return R.string.volume_up
        } else if (value == TouchFunction.StreamFunction.LOW_POWER.value) {
            return R.string.low_power_mode
        }
        return R.string.unassign
    }

    /**
     * Listeners are removed before the end request, so no further notifications reach this
     * presenter. Any exception from endTutorial is swallowed inside the coroutine.
     */
    fun endTest() {
        removeListeners()
        scope.launch {
            try {
                RazerDeviceManager.getInstance().endTutorial()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Makes one empty RemapItem(0, 0) per common_gesture string, so only the count matters.
     * Returns an empty list when the view or its context is null.
     */
    fun getCommonGestureList(): ArrayList<RemapItem> {
        val list = arrayListOf<RemapItem>()

        val context = view()?.getActivityContext()
        val translate = context?.resources?.getStringArray(R.array.common_gesture)?.toList()
        if (translate != null) {
            for (index in translate.indices) {
                val item = RemapItem(0, 0)
                list.add(item)
            }
        }
        return list
    }

    /**
     * Position uses the gesture indices of setCurrentTap; 5 or any unlisted value leaves both
     * labels empty and returns an empty string. The stream label is resolved first, and the call
     * label only inside that try. So when the stream field is null, its !! throws and the call
     * label is skipped too. Example: stream play/pause with a null call field gives just the
     * play/pause text.
     */
    fun getLastMapping(context : Context, position : Int, tutorialTouch : TouchFunction): SpannableString {
        var streamTouchFunction = ""
        var callTouchFunction = ""
        when (position) {
            0 -> {
                // The nested try lets a null call field leave callTouchFunction empty while
                // keeping the stream label already set.
                try {
                    streamTouchFunction =
                        context.getString(getResourceByStreamFunction(tutorialTouch.streamSingleTap!!))
                    try {
                        callTouchFunction =
                            context.getString(getResourceByCallFunction(tutorialTouch.callSingleTap!!))
                    } catch (e: Exception) {
                        //ignore
                    }
                } catch (e: Exception) {
                    //ignore
                }
            }
            1 -> {
                try {
                    streamTouchFunction =
                        context.getString(getResourceByStreamFunction(tutorialTouch.streamDoubleTap!!))
                    try {
                        callTouchFunction =
                            context.getString(getResourceByCallFunction(tutorialTouch.callDoubleTap!!))
                    } catch (e: Exception) {
                        //ignore
                    }
                } catch (e: Exception) {
                    //ignore
                }
            }
            2 -> {
                try {
                    streamTouchFunction =
                        context.getString(getResourceByStreamFunction(tutorialTouch.streamTrippleTap!!))
                    try {
                        callTouchFunction =
                            context.getString(getResourceByCallFunction(tutorialTouch.callTrippleTap!!))
                    } catch (e: Exception) {
                        //ignore
                    }
                } catch (e: Exception) {
                    //ignore
                }

            }
            3 -> {
                try {
                    streamTouchFunction =
                        context.getString(getResourceByStreamFunction(tutorialTouch.streamHold2sec!!))
                    try {
                        callTouchFunction =
                            context.getString(getResourceByCallFunction(tutorialTouch.call2Sec!!))
                    } catch (e: Exception) {
                        //ignore
                    }
                } catch (e: Exception) {
                    //ignore
                }

            }
            4 -> {
                try {
                    streamTouchFunction =
                        context.getString(getResourceByStreamFunction(tutorialTouch.streamTrippleHold2sec!!))
                    try {
                        callTouchFunction =
                            context.getString(getResourceByCallFunction(tutorialTouch.callTrippleHold2Sec!!))
                    } catch (e: Exception) {
                        //ignore
                    }
                } catch (e: Exception) {
                    //ignore
                }

            }
            // Index 6, not 5, is the double-tap-and-hold gesture, matching setCurrentTap.
            6 -> {
                try {
                    streamTouchFunction =
                        context.getString(getResourceByStreamFunction(tutorialTouch.streamDoubleHold2sec!!))
                    try {
                        callTouchFunction =
                            context.getString(getResourceByCallFunction(tutorialTouch.callDoubleHold2Sec!!))
                    } catch (e: Exception) {
                        //ignore
                    }
                } catch (e: Exception) {
                    //ignore
                }
            }
        }
        val noativeActionNothing = context.getString(R.string.nothing)
        // With neither label set, the result is an empty SpannableString.
        if (TextUtils.isEmpty(streamTouchFunction) && TextUtils.isEmpty(callTouchFunction)) {
            return SpannableString("")
        } else {
            var lastMapping =""
            // count records how many labels are present, so two labels are joined with a newline,
            // stream first.
            var count = 0
            if (!TextUtils.isEmpty(streamTouchFunction)){
                lastMapping = streamTouchFunction
                count++
            }
            if (!TextUtils.isEmpty(callTouchFunction)){
                count++
                lastMapping = callTouchFunction
            }
            // Example: stream "Next track" and call "Reject" give "Next track\nReject".
            if (count > 1){
                lastMapping = streamTouchFunction + "\n" + callTouchFunction
            }else if (TextUtils.isEmpty(streamTouchFunction)){
                lastMapping = callTouchFunction
            }
            return SpannableString(lastMapping)

        }
    }

    /**
     * Label for currentTap, or null when the view or its activity context is missing. The hold
     * gesture uses hold_2_sec here, while getFunctionName uses hold_for_2_seconds.
     */
    fun getTapName() : String? {
        when(currentTap){
            TapEvent.HOLD2SEC -> {
                if (view() != null && view()!!.getActivityContext() != null) {
                    return view()!!.getActivityContext()!!.getString(R.string.hold_2_sec)
                }
            }
            TapEvent.TRIPLEHOLD -> {
                if (view() != null && view()!!.getActivityContext() != null) {
                    return view()!!.getActivityContext()!!.getString(R.string.triple_tap_hold_2_sec)
                }
            }
            TapEvent.TRIPLETAP -> {
                if (view() != null && view()!!.getActivityContext() != null) {
                    return view()!!.getActivityContext()!!.getString(R.string.triple_tap)
                }
            }
            TapEvent.DOUBLETAP -> {
                if (view() != null && view()!!.getActivityContext() != null) {
                    return view()!!.getActivityContext()!!.getString(R.string.double_tap)
                }
            }
            TapEvent.SINGLETAP -> {
                if (view() != null && view()!!.getActivityContext() != null) {
                    return view()!!.getActivityContext()!!.getString(R.string.single_press)
                }
            }
            TapEvent.DOUBLEHOLD -> {
                if (view() != null && view()!!.getActivityContext() != null) {
                    return view()!!.getActivityContext()!!.getString(R.string.double_tap_hold_2_sec)
                }
            }
        }
        return null
    }

    /**
     * Parses the payload into a gesture type. The side counts as left only when the notifying
     * device's address equals the address returned by getTws(true). The timeout check runs on the
     * same payload whether or not a gesture was found, and it posts the exit to the view on the
     * main dispatcher.
     */
    override fun onCharacteristicNotify(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, data: ByteArray?) {
        Log.e("notify","address:" + gatt?.device?.address)
        val result = FirmwareTutorial.consumePayload(data)
        if (result != null) {
            // gatt is unwrapped with !! only on this path, when a gesture was parsed.
            outputGesture(result, RazerDeviceManager.getInstance().getTws(true).address.contentEquals(gatt!!.device.address))
        }

        if (FirmwareTutorial.tutorialTimedout(data)){
            scope.launch(Dispatchers.Main){
                view()?.onEarbudsDecideToExitTutorial()
            }
        }
    }

    override fun onCharacteristicRead(
        gatt: BluetoothGatt?,
        data: ByteArray?
    ) {
    }

    override fun onConnected(gatt: BluetoothGatt?) {
    }

    /**
     * Listeners are removed before the base teardown runs.
     */
    override fun onDestroy() {
        removeListeners()
        super.onDestroy()
    }

    /**
     * The view callback is posted to Dispatchers.Main.
     */
    override fun onDisconnected(gatt: BluetoothGatt?) {
        scope.launch(Dispatchers.Main) { view()?.onDeviceDisconnect() }

    }

    override fun onException(exception: Exception?) {
    }

    /**
     * Initialises touch mapping values on the first audio device, so at least one device must be
     * present.
     */
    fun onInit() {
        RazerDeviceManager.getInstance().audioDevices[0].initTouchMappingValues()
    }

    override fun onLogs(message: String?, flag: Boolean) {
    }

    override fun onMtuChange(gatt: BluetoothGatt?, mtu: Int) {
    }

    override fun onServicesDiscovered() {
    }

    /**
     * Stores the result and side first, so showUpdatedGesture can replay it. INVALID shows the
     * failure state. Otherwise it reads that earbud's touch functions, sets tapSide and
     * currentTap, and posts success. The gesture's ordinal is used as the index, so the numeric
     * cases in setCurrentTap and getLastMapping depend on the declaration order of TYPE. Example:
     * ordinal 3 gives HOLD2SEC and reads streamHold2sec and call2Sec.
     */
    fun outputGesture(result: FirmwareTutorial.TYPE, isLeft: Boolean) {
        lastSideIsLeft = isLeft
        lastGesture = result
        if (result== FirmwareTutorial.TYPE.INVALID){
            scope.launch(Dispatchers.Main){
                view()?.onFailureGesture()
            }
        }else {
            val tws = RazerDeviceManager.getInstance().getTouchFunction(isLeft)

            tapSide = if (isLeft) TapSide.LEFT else TapSide.RIGHT
            // a triple tap mapped to smart switch cannot be reassigned
            val canRemap = result != FirmwareTutorial.TYPE.TRIPPLE || tws.streamTrippleTap!!.value != TouchFunction.StreamFunction.SMART_SWITCH.value
            // Must run before the launch, because getTapName inside the coroutine reads
            // currentTap.
            setCurrentTap(result.ordinal)
            scope.launch(Dispatchers.Main){
                // getTapName fills both text arguments. The mapping text and tap name are computed
                // when the coroutine runs on the main dispatcher, not when it is launched.
                view()?.onSuccessGesture(getTapName()!!,getTapName()!!, getLastMapping(context,result.ordinal, tws!!).toString(), isLeft, canRemap)
            }
        }
    }

    /**
     * Removes listeners from the adapter of the device that is active at call time.
     */
    fun removeListeners() {
        RazerDeviceManager.getInstance().getAdapterByActiveAudioDevice().removeRazerDataListener(this)
        RazerDeviceManager.getInstance().getAdapterByActiveAudioDevice().removeRazerConnectionListener(this)
    }

    /**
     * Called by startTest before the start request is launched, so notifications are observed from
     * the first one.
     */
    fun setListeners() {
        RazerDeviceManager.getInstance().getAdapterByActiveAudioDevice().addRazerDataListener(this)
        RazerDeviceManager.getInstance().getAdapterByActiveAudioDevice().addRazerConnectionListener(this)
    }

    /**
     * Example: index 3 gives list position 4 and HOLD2SEC, index 4 gives position 3 and
     * TRIPLEHOLD, and index 6 gives position 6 and DOUBLEHOLD. Index 5 or any unlisted index keeps
     * position equal to the index and falls back to SINGLETAP.
     */
    fun setCurrentTap(index: Int) {
        selectedGesturePos = index
        selectedTapListPos =
                if (index == 3) {
                    4
                } else if (index == 4) {
                    3
                } else {
                    index
                }

        currentTap =
                when (index) {
                    0 -> {
                        TapEvent.SINGLETAP
                    }
                    1 -> {
                        TapEvent.DOUBLETAP
                    }
                    2 -> {
                        TapEvent.TRIPLETAP
                    }
                    3 -> {
                        TapEvent.HOLD2SEC
                    }
                    4 -> {
                        TapEvent.TRIPLEHOLD
                    }
                    6 -> {
                        TapEvent.DOUBLEHOLD
                    }
                    else -> {
                        TapEvent.SINGLETAP
                    }
                }
    }

    /**
     * Redraws the remap screen only when the side actually changes; choosing the same side does
     * nothing.
     */
    fun setTapSide(tapSide: TapSide) {
        if (this.tapSide == tapSide) {
            return
        }
        this.tapSide = tapSide
        showRemapping()
    }


    fun showDefaultUI() {
        view()?.onShowDefaultView()
    }

    /**
     * The analytics event is logged first, and any failure there is ignored so the gesture list is
     * still shown.
     */
    fun showGestureList() {
        try {
            val bundle = Bundle()
            bundle.putString("button", "see_available_gestures")
            view()?.getContext()?.let { FirebaseAnalytics.getInstance(it).logEvent("tutorial_event", bundle) }
        } catch (_: Exception) {
        }
        view()?.onShowGesture()
    }

    /**
     * Builds the assign screen from currentTap, tapSide and type. The side label is null when the
     * view is missing, but getDescText and getRemapList need a non-null view.
     */
    fun showRemapping() {
        val side = if (tapSide == TapSide.LEFT)
            view()?.getActivityContext()?.getString(R.string.left_earbud)
        else
            view()?.getActivityContext()?.getString(R.string.right_earbud)

        view()?.onShowRemap(
            side,
            getDescText(currentTap),
            getRemapList(type),
            currentTap,
            tapSide == TapSide.LEFT
        )
        // Logs which tap was reassigned by its enum name; analytics failures are ignored.
        try {
            val bundle = Bundle()
            bundle.putString("tap_name", currentTap.name)
            bundle.putString("button", "reassign")
            view()?.getContext()?.let { FirebaseAnalytics.getInstance(it).logEvent("tutorial_event", bundle) }
        } catch (_: Exception) {
        }
    }

    /**
     * Replays the last gesture so the view shows the current mapping again, for example after a
     * remap; it does nothing until a valid gesture has been seen.
     */
    fun showUpdatedGesture() {
        if (lastGesture!= FirmwareTutorial.TYPE.INVALID) {
            outputGesture(lastGesture, lastSideIsLeft)
        }
    }

    /**
     * Listeners are registered before the start request. Exceptions from startTutorial are
     * swallowed, so the caller gets no failure signal.
     */
    fun startTest() {
        setListeners()
        scope.launch {
            try {
                RazerDeviceManager.getInstance().startTutorial()
            } catch (_: Exception) {
            }
        }
    }
}
