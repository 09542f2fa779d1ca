/*
 * Drives the screen that remaps earbud touch gestures to media ("stream") and call functions,
 * separately for the left and right earbud. onResume reads the current mappings from
 * RazerDeviceManager and pushes them to the view. showRemapping opens a picker dialog. The chosen
 * row position is turned into a function value by a reverse lookup in TouchFunction's
 * value-to-index maps, then written by a run* routine on a Dispatchers.Default coroutine, followed
 * by checkChanges. onInit must run before getRemapList because it assigns the lateinit audioDevice
 * that getRemapList reads.
 */
package com.daltanor.audiocompanion.presenters

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Typeface
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.daltanor.audio.amelia.presentation.view.remap.RemapAdapter
import com.daltanor.audio.amelia.presentation.view.remap.RemapItem
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.RemapDialogType
import com.daltanor.audiocompanion.model.TapEvents
import com.daltanor.audiocompanion.model.TapSide
import com.daltanor.audiocompanion.model.TouchFunction
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.model.devices.HammerheadT1
import com.daltanor.audiocompanion.ui.remap.RemapActivityView
import com.daltanor.commonuicomponent.helper.VerticalItemDecoration
import com.daltanor.commonbluetooth.base.BasePresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RemapPresenter(view: RemapActivityView) : BasePresenter<RemapActivityView>(view) {
    /**
     * Primary device taken from RazerDeviceManager in onInit. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var audioDevice : AudioDevice
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the presenter.
     */
    val updateHandler: Handler = Handler()

    override fun onInit(intent: Intent?) {
        super.onInit(intent)
        audioDevice = RazerDeviceManager.getInstance().primary
        // Runs right after audioDevice is set and before any lookup in TouchFunction's value maps
        // made by this presenter.
        TouchFunction.initTouchFunctionProductId(audioDevice)
    }
    /**
     * Forward lookup from a function's byte value, widened to Int, to its row position in the call
     * picker list. getKeyFromCallMap is the inverse of this lookup.
     */
    fun getIndexByCallFunction(data: TouchFunction.CallFunction): Int {
        return TouchFunction.callValueToIndexMap[data.value.toInt()]
    }

    fun getIndexByStreamFunction(data: TouchFunction.StreamFunction): Int {
        return TouchFunction.streamValueToIndexMap[data.value.toInt()]
    }

    /**
     * Has a side effect as well as a result: it tints the passed image view red for DISABLE and
     * white for everything else. The comparison is on value, so a value matching none of the
     * branches still gets the white tint but the disabled icon.
     */
    @DrawableRes
    fun getResourceByStreamFunction(streamFunction: TouchFunction.StreamFunction, imageView: AppCompatImageView): Int {
        if (streamFunction.value == TouchFunction.StreamFunction.DISABLE.value) {
            imageView.imageTintList= ContextCompat.getColorStateList(imageView.context,R.color.colorPersianRed)
            return R.drawable.ic_stream_disabled
        }else{
            imageView.imageTintList= ContextCompat.getColorStateList(imageView.context,R.color.ck_colorWhite)
        }
        if (streamFunction.value == TouchFunction.StreamFunction.MUSIC_NEXT_TRACK.value) {
            return R.drawable.ic_stream_next_track_light
        }
        if (streamFunction.value == TouchFunction.StreamFunction.MUSIC_PLAY_PAUSE.value) {
            return R.drawable.ic_stream_play_pause_light
        }
        if (streamFunction.value == TouchFunction.StreamFunction.MUSIC_PREVIOUS_TRACK.value) {
            return R.drawable.ic_stream_previous_track_light
        }
        if (streamFunction.value == TouchFunction.StreamFunction.MUSIC_STOP.value) {
            return R.drawable.ic_stream_stop_light
        }
        if (streamFunction.value == TouchFunction.StreamFunction.ENABLE_DISABLE_VOICE_ASSISTANT.value) {
            return R.drawable.ic_stream_voice_assistant_light
        }
        if (streamFunction.value == TouchFunction.StreamFunction.ENABLE_DISABLE_GAMING_MODE.value) {
            return R.drawable.ic_controller
        }
        if (streamFunction.value == TouchFunction.StreamFunction.ANC_ON_OFF_TRANSPARENCY.value) {
            return R.drawable.ic_anc_final
        }
        if (streamFunction.value == TouchFunction.StreamFunction.PAIRING.value) {
            return R.drawable.ic_bluetooth_small
        }
        return R.drawable.ic_stream_disabled
    }


    /**
     * Works like the stream version but for call functions. ANSWER and END_CALL share one
     * drawable, and ANSWER_AND_SWITCH_TO_NEW_CALL and SWITCH_CALL share another, so the icon alone
     * does not tell those pairs apart.
     */
    @DrawableRes
    fun getResourceByCallFunction(streamFunction: TouchFunction.CallFunction, imageView: AppCompatImageView): Int {

        if (streamFunction.value == TouchFunction.CallFunction.DISABLE.value) {
            imageView.imageTintList= ContextCompat.getColorStateList(imageView.context,R.color.colorPersianRed)
            return R.drawable.ic_stream_disabled
        }else{
            imageView.imageTintList= ContextCompat.getColorStateList(imageView.context,R.color.ck_colorWhite)
        }
        if (streamFunction.value == TouchFunction.CallFunction.ANSWER.value) {
            return R.drawable.ic_strem_call_answer_drop_light
        }
        if (streamFunction.value == TouchFunction.CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL.value) {
            return R.drawable.ic_stream_call_answer_switch_light
        }
        if (streamFunction.value == TouchFunction.CallFunction.END_CALL.value) {
            return R.drawable.ic_strem_call_answer_drop_light
        }
        if (streamFunction.value == TouchFunction.CallFunction.REJECT.value) {
            return R.drawable.ic_stream_call_reject
        }
        if (streamFunction.value == TouchFunction.CallFunction.SWITCH_CALL.value) {
            return R.drawable.ic_stream_call_answer_switch_light
        }
        return R.drawable.ic_stream_disabled
    }

    /**
     * Fire-and-forget: it returns at once and runCheckChanges runs on a background thread, so
     * callers cannot wait for its result.
     */
    fun checkChanges() {
        GlobalScope.launch(Dispatchers.Default) {
            runCheckChanges(this@RemapPresenter)
        }
    }

    /**
     * The two coroutines are independent. Only the 1000 ms delay places the change check after the
     * reset, and nothing waits for runResetMapping to actually finish.
     */
    fun resetMapping() {
        GlobalScope.launch(Dispatchers.Default) {
            runResetMapping(this@RemapPresenter)
        }
        GlobalScope.launch(Dispatchers.Default){
            delay(1000)

            checkChanges()
        }
    }
    /**
     * When connected, this fetches call and common (stream) mappings for both earbuds: true means
     * left, false means right. Each list is sent to the view only when it is non-empty.
     */
    override fun onResume() {
        super.onResume()
        if(RazerDeviceManager.getInstance().isConnected) {
            val leftCallMapping = RazerDeviceManager.getInstance().getCallFunctions(true)
            val rightCallMapping = RazerDeviceManager.getInstance().getCallFunctions(false)
            // A non-empty list is indexed 0 to 5, so it must hold at least six entries. Those six
            // are the per-gesture values the view expects, in order.
            if (leftCallMapping.isNotEmpty()) {
                view()?.onCallButtonMapping(
                    leftCallMapping[0],
                    leftCallMapping[1],
                    leftCallMapping[2],
                    leftCallMapping[3],
                    leftCallMapping[4],
                    leftCallMapping[5],
                    true
                )
            }
            if (rightCallMapping.isNotEmpty()) {
                view()?.onCallButtonMapping(
                    rightCallMapping[0],
                    rightCallMapping[1],
                    rightCallMapping[2],
                    rightCallMapping[3],
                    rightCallMapping[4],
                    rightCallMapping[5],
                    false
                )
            }

            val leftCommonFunction =
                RazerDeviceManager.getInstance().getCommonFunctions(true)
            val righttCommonFunction =
                RazerDeviceManager.getInstance().getCommonFunctions(false)
            if (leftCommonFunction.isNotEmpty()) {
                view()?.onCommonButtonMapping(
                    leftCommonFunction[0],
                    leftCommonFunction[1],
                    leftCommonFunction[2],
                    leftCommonFunction[3],
                    leftCommonFunction[4],
                    leftCommonFunction[5],
                    true
                )

            }
            if (righttCommonFunction.isNotEmpty()) {
                view()?.onCommonButtonMapping(
                    righttCommonFunction[0],
                    righttCommonFunction[1],
                    righttCommonFunction[2],
                    righttCommonFunction[3],
                    righttCommonFunction[4],
                    righttCommonFunction[5],
                    false
                )
            }
        }
            // Runs whether or not a device is connected.
            checkChanges()
    }

    /**
     * Each of these enum overloads launches its run* write on Dispatchers.Default and returns at
     * once. Several calls made in a row run concurrently, with no guaranteed order between them.
     */
    fun setCommonSingleTap(single: TouchFunction.StreamFunction, isLeft: Boolean) {
        GlobalScope.launch(Dispatchers.Default) {
            runSetCommonSingleTap(single, isLeft)
        }
    }

    fun setCommonDoubleTap(function: TouchFunction.StreamFunction, isLeft: Boolean) {
        GlobalScope.launch(Dispatchers.Default) {
            runSetCommonDoubleTap(function, isLeft)
        }
    }


    fun setCommonTrippleTap(tripple: TouchFunction.StreamFunction, isLeft: Boolean) {
        GlobalScope.launch(Dispatchers.Default) {
            runSetCommonTrippleTap(tripple, isLeft)
        }
    }

    fun setCommonHold2Sec(hold2Sec: TouchFunction.StreamFunction, isLeft: Boolean) {
        GlobalScope.launch(Dispatchers.Default) {
            runSetCommonHold2Sec(hold2Sec, isLeft)
        }
    }

    fun setCommonHold4Sec(hold2Sec: TouchFunction.StreamFunction, isLeft: Boolean) {
        GlobalScope.launch(Dispatchers.Default) {
            runSetCommonHold4Sec(hold2Sec, isLeft)
        }
    }
    fun setCommonTrippleHold2Sec(single: TouchFunction.StreamFunction, isLeft: Boolean) {
        GlobalScope.launch(Dispatchers.Default) {
            runSetCommonTrippleHold2Sec(single, isLeft)
        }
    }

    /**
     * The call-function counterparts of the common setters above. They likewise launch the device
     * write on a background coroutine and return immediately.
     */
    fun setCallSingleTap(single: TouchFunction.CallFunction, isLeft: Boolean) {
        GlobalScope.launch(Dispatchers.Default) {
            runSetCallSingleTap(single, isLeft)
        }
    }

    fun setCallDoubleTap(single: TouchFunction.CallFunction, isLeft: Boolean) {
        GlobalScope.launch(Dispatchers.Default) {
            runSetCallDoubleTap(single, isLeft)
        }
    }

    fun setCallTrippleTap(single: TouchFunction.CallFunction, isLeft: Boolean) {
        GlobalScope.launch(Dispatchers.Default) {
            runSetCallTrippleTap(single, isLeft)
        }
    }

    fun setCallHold2Sec(single: TouchFunction.CallFunction, isLeft: Boolean) {
        GlobalScope.launch(Dispatchers.Default) {
            runSetCallHold2Sec(single, isLeft)
        }
    }

    fun setCallHold4Sec(single: TouchFunction.CallFunction, isLeft: Boolean) {
        GlobalScope.launch(Dispatchers.Default) {
            runSetCallHold4Sec(single, isLeft)
        }
    }
    fun setCallTrippleHold2Sec(single: TouchFunction.CallFunction, isLeft: Boolean) {
        GlobalScope.launch(Dispatchers.Default) {
            runSetCallTrippleHold2Sec(single, isLeft)
        }
    }

    /**
     * Maps a tap event to its localized label. Any event not listed, including HOLD4SEC, gets the
     * single-press label. The `!!` throws a NullPointerException if the view is already gone.
     */
    private fun getFunctionName(tapevent: TapEvents): String {
        return when (tapevent) {
            TapEvents.HOLD -> view()?.context!!.getString(R.string.hold_for_2_seconds)
            TapEvents.TRIPLEHOLD -> view()?.context!!.getString(R.string.triple_tap__hold_last_tap_for_2_seconds)
            TapEvents.TRIPLETAP -> view()?.context!!.getString(R.string.triple_tap)
            TapEvents.DOUBLETAP -> view()?.context!!.getString(R.string.double_tap)
            TapEvents.SINGLETAP -> view()?.context!!.getString(R.string.single_press)
            else -> view()?.context!!.getString(R.string.single_press)
        }
    }

    /**
     * Builds the dialog description as two styled pieces: the "assign function to" prefix in taupe
     * grey, then the gesture name in dark jungle green and bold. TextUtils.concat keeps the spans
     * of both pieces in the combined text.
     */
    private fun getDescText(tapevent: TapEvents): CharSequence {
        val context = view()?.context !!
        val str1=context.getString(R.string.assign_funtion_to)
        val spanable1 = SpannableString(str1)
        val name  = getFunctionName(tapevent)
        val spanable2 =  SpannableString(name)
        val color1 = ContextCompat.getColor(context, R.color.colorTaupeGray)
        // Each span covers its whole string, and EXCLUSIVE_EXCLUSIVE stops text inserted at either
        // edge from taking on the style.
        spanable1.setSpan(ForegroundColorSpan(color1),0,spanable1.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val color2 = ContextCompat.getColor(context, R.color.colorDarkJungleGreen)
        spanable2.setSpan(ForegroundColorSpan(color2),0,spanable2.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanable2.setSpan(StyleSpan(Typeface.BOLD),0,spanable2.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return TextUtils.concat(spanable1,spanable2)
    }

    @SuppressLint("Recycle")
    private fun getRemapList(type : RemapDialogType) : ArrayList<RemapItem>{
        val list = ArrayList<RemapItem>()
        val context= view()!!.context
        var title: Array<String>
        if(type == RemapDialogType.TYPE_CALL) {
            title = context.resources.getStringArray(R.array.call_remapping)
        } else {
            if(audioDevice is HammerheadT1){
                title = context.resources.getStringArray(R.array.common_remapping_v2)
            }else{
                title = context.resources.getStringArray(R.array.common_remapping)
            }
        }
        var imageArray : TypedArray
        if(type == RemapDialogType.TYPE_CALL) {
            imageArray = context.resources.obtainTypedArray(R.array.call_remapping_icon)
        } else {
            if(audioDevice is HammerheadT1){
                imageArray = context.resources.obtainTypedArray(R.array.common_remapping_icon_v2)
            }else{
                imageArray = context.resources.obtainTypedArray(R.array.common_remapping_icon)
            }
        }
        // The title array sets the item count, and icon i is paired with title i. The two resource
        // arrays must therefore have the same order and length, and row i must match the picker
        // index that the TouchFunction maps use for that function.
        for (i in 0 until title.size){
            list.add(RemapItem(imageArray.getResourceId(i, 0),title[i]))
        }
        // Releases the TypedArray once every icon id has been read. It must not be accessed after
        // this call.
        imageArray.recycle();
        return list
    }
    /**
     * Builds and shows the picker dialog for one gesture on one earbud. The title names the
     * earbud, the description names the gesture, and the list comes from getRemapList with
     * `selected` handed to the adapter. The context comes from the view with `!!`, so this throws
     * if the view is gone.
     */
    fun showRemapping(type: RemapDialogType, selected : Int, tapEvent : TapEvents, side : TapSide) {
        val context= view()?.context !!
        var dialogView = LayoutInflater.from(context).inflate(R.layout.layout_call_mapping, null)
        val tvTitle = dialogView.findViewById<MaterialTextView>(R.id.tvTitle)
        val desc = if(side == TapSide.LEFT) context.getString(R.string.left_earbud) else context.getString(R.string.right_earbud)
        tvTitle.text = desc
        dialogView.findViewById<MaterialTextView>(R.id.tvDesc).text = getDescText(tapEvent)

        val remapAdapterAdapter = RemapAdapter(context, getRemapList(type), selected)
        dialogView.findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(context)
        dialogView.findViewById<RecyclerView>(R.id.recycler).addItemDecoration(
            VerticalItemDecoration(context.resources.getDimensionPixelSize(R.dimen._5dp))
        )
        dialogView.findViewById<RecyclerView>(R.id.recycler).adapter = remapAdapterAdapter
        val mAlertDialog = AlertDialog.Builder(context, R.style.AlertDialog)
            .setView(dialogView)
            .show()
        // The listener is attached after show(). The order inside it matters: it marks the reset
        // menu icon active, closes the dialog, updates the icon in the view right away, and only
        // then starts the background write through remapClick.
        remapAdapterAdapter.setOnClickListner(object : RemapAdapter.OnItemClick{
            override fun onItemClicked(position: Int, remapItem: RemapItem) {
                view()?.tintMenuIcon(ContextCompat.getColor(context, R.color.colorResetActiveTint))
                mAlertDialog.dismiss()
                view()?.setIcon(position, remapItem, type, tapEvent, side)
                remapClick(position, type, tapEvent, side)
            }

        })
    }

    /**
     * Converts a picker row position into a stream function by first finding the byte value stored
     * for that position.
     */
    fun getStreamValueByIndex(index: Int): TouchFunction.StreamFunction {
        return TouchFunction.StreamFunction.getByValue(getKeyFromStreamMap(index))
    }
    /**
     * Same as the stream version, for call functions.
     */
    fun getCallValueByIndex(index: Int): TouchFunction.CallFunction {
        return TouchFunction.CallFunction.getByValue(getKeyFromCallMap(index))
    }

    /**
     * These Int overloads take a picker row position, not a function value. They resolve it
     * through getKeyFromCallMap and getByValue, then hand the result to the enum overload that
     * launches the write.
     */
    fun setCallSingleTap(index: Int, isLeft: Boolean){
         val byValue = TouchFunction.CallFunction.getByValue(getKeyFromCallMap(index))
          setCallSingleTap(byValue,isLeft)
    }
    fun setCallDoubleTap(index: Int, isLeft: Boolean){
          val byValue = TouchFunction.CallFunction.getByValue(getKeyFromCallMap(index))
            setCallDoubleTap(byValue,isLeft)
    }
    fun setCallTrippleTap(index: Int,isLeft: Boolean){
        val byValue = TouchFunction.CallFunction.getByValue(getKeyFromCallMap(index))
        setCallTrippleTap(byValue,isLeft)
    }
    fun setCallHold2Sec(index: Int,isLeft: Boolean){
        val byValue = TouchFunction.CallFunction.getByValue(getKeyFromCallMap(index))
        setCallHold2Sec(byValue,isLeft)
    }
    fun setCallHold4Sec(index: Int,isLeft: Boolean){
        val byValue = TouchFunction.CallFunction.getByValue(getKeyFromCallMap(index))
        setCallHold4Sec(byValue,isLeft)
    }
    fun setCallTrippleHold2Sec(index: Int,isLeft: Boolean){
        val byValue = TouchFunction.CallFunction.getByValue(getKeyFromCallMap(index))
        setCallTrippleHold2Sec(byValue,isLeft)
    }

    /**
     * Reverse lookup that scans the map entries in storage order and returns the key of the first
     * entry whose index equals `index`. For example, with entries {3→0, 7→1} and index 1, it
     * returns 7. If no entry matches it returns 0. toByte keeps only the low 8 bits of the key.
     */
    fun getKeyFromStreamMap(index: Int): Byte {
        val size = TouchFunction.streamValueToIndexMap.size()
        if (size >= 0) {
            for (i in 0 until size) {
                if (TouchFunction.streamValueToIndexMap.valueAt(i) == index) {
                    TouchFunction.streamValueToIndexMap.keyAt(i);
                    return TouchFunction.streamValueToIndexMap.keyAt(i).toByte()
                }
            }
        }
        return 0
    }
    /**
     * Same reverse scan over the call map. If two keys share an index, the first one in storage
     * order wins, and an index with no entry yields 0.
     */
    fun getKeyFromCallMap(index: Int): Byte {
        val size = TouchFunction.callValueToIndexMap.size()
        if (size >= 0) {
            for (i in 0 until size) {
                if (TouchFunction.callValueToIndexMap.valueAt(i) == index) {
                    return TouchFunction.callValueToIndexMap.keyAt(i).toByte()
                }
            }
        }
        return 0
    }

    /**
     * Stream-function counterparts of the call Int overloads: they turn a row position into a
     * StreamFunction, then launch the write through the enum overload.
     */
    fun setCommonSingleTap(index: Int, isLeft: Boolean) {
        val byValue = TouchFunction.StreamFunction.getByValue(getKeyFromStreamMap(index))
        setCommonSingleTap(byValue,isLeft)
    }
    fun setCommonDoubleTap(index: Int, isLeft: Boolean) {
        val byValue = TouchFunction.StreamFunction.getByValue(getKeyFromStreamMap(index))
        setCommonDoubleTap(byValue,isLeft)
    }

    fun setCommonTrippleTap(index: Int, isLeft: Boolean) {
        val byValue = TouchFunction.StreamFunction.getByValue(getKeyFromStreamMap(index))
        setCommonTrippleTap(byValue,isLeft)
    }
    fun setCommonHold2Sec(index: Int, isLeft: Boolean){
        val byValue = TouchFunction.StreamFunction.getByValue(getKeyFromStreamMap(index))
        setCommonHold2Sec(byValue,isLeft)
    }
    fun setCommonHold4Sec(index: Int, isLeft: Boolean){
        val byValue = TouchFunction.StreamFunction.getByValue(getKeyFromStreamMap(index))
        setCommonHold4Sec(byValue,isLeft)
    }
    fun setCommonTrippleHold2Sec(index: Int, isLeft: Boolean){
        val byValue = TouchFunction.StreamFunction.getByValue(getKeyFromStreamMap(index))
        setCommonTrippleHold2Sec(byValue,isLeft)
    }

    /**
     * Sends a picked row to the right setter. TYPE_COMMON chooses among the stream setters and any
     * other dialog type among the call setters. TapSide.LEFT becomes isLeft true and every other
     * side becomes false. HOLD maps to the 2-second setters and HOLD4SEC to the 4-second ones.
     */
    fun remapClick(position: Int, type: RemapDialogType, tapEvent: TapEvents, side: TapSide) {
        if (type == RemapDialogType.TYPE_COMMON){
            when (tapEvent) {
                TapEvents.HOLD -> setCommonHold2Sec(position, side == TapSide.LEFT)

                TapEvents.TRIPLEHOLD -> setCommonTrippleHold2Sec(position, side == TapSide.LEFT)

                TapEvents.TRIPLETAP -> setCommonTrippleTap(position, side == TapSide.LEFT)

                TapEvents.DOUBLETAP -> setCommonDoubleTap(position, side == TapSide.LEFT)

                TapEvents.SINGLETAP -> setCommonSingleTap(position, side == TapSide.LEFT)

                TapEvents.HOLD4SEC -> setCommonHold4Sec(position, side == TapSide.LEFT)

                else -> {}
            }
        }else {
            when (tapEvent) {
                TapEvents.HOLD -> setCallHold2Sec(position, side == TapSide.LEFT)

                TapEvents.HOLD4SEC -> setCallHold4Sec(position, side == TapSide.LEFT)

                TapEvents.TRIPLEHOLD -> setCallTrippleHold2Sec(position, side == TapSide.LEFT)

                TapEvents.TRIPLETAP -> setCallTrippleTap(position, side == TapSide.LEFT)

                TapEvents.DOUBLETAP -> setCallDoubleTap(position, side == TapSide.LEFT)

                TapEvents.SINGLETAP -> setCallSingleTap(position, side == TapSide.LEFT)

                else -> {}
            }
        }
        // Runs even when the tap event matched no branch. It is launched independently of the
        // setter's coroutine, so nothing makes the check wait for the write.
        checkChanges()
    }
}
