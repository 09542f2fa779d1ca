/*
 * Builds the touch-gesture remap screen for the primary audio device and reports whether its
 * settings differ from the defaults. updateRemapList reads the common and call touch settings from
 * RazerDeviceManager and pairs them per supported tap event. onMapping turns those pairs into a
 * headed list for the view. onInit registers the presenter as a BLE connection listener, fills the
 * list and then runs the change check, and onDestroy removes the listener. resetMapping sends the
 * reset, then rebuilds the list and re-checks for changes on separate delayed coroutines.
 */
package com.daltanor.audiocompanion.presenters

import android.bluetooth.BluetoothGatt
import android.content.Intent
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.RemapDialogType
import com.daltanor.audiocompanion.model.TapEvent
import com.daltanor.audiocompanion.model.TouchFunction
import com.daltanor.audiocompanion.model.TouchFunction.CallFunction
import com.daltanor.audiocompanion.model.TouchFunction.StreamFunction
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.ui.remap.latest.RemapLatestView
import com.daltanor.audiocompanion.ui.remap.latest.RemapMultiItem
import com.daltanor.commonbluetooth.base.ble.RazerBleConnectionListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RemapLatestPresenter(view: RemapLatestView) : AudioBasePresenter<RemapLatestView>(view),
    RazerBleConnectionListener {
    lateinit var audioDevice: AudioDevice

    /**
     * Emits two sections, each a title row followed by one row per supported gesture. Index i of
     * listStream and listCall must belong to supportedTouchGestures[i], so both lists need at
     * least as many entries as there are gestures. With three gestures the view receives eight
     * items: two titles and three rows under each.
     */
    private fun onMapping(
        listStream: ArrayList<Pair<StreamFunction, StreamFunction>>,
        listCall: ArrayList<Pair<CallFunction, CallFunction>>,
        supportedTouchGestures: List<TapEvent>
    ) {

        val list = arrayListOf<RemapMultiItem>()

        //common function
        list.add(
            RemapMultiItem(
                tapEvent = null,
                leftImageId = R.drawable.ic_stream_play_pause_light,
                rightImageId = R.drawable.ic_stream_play_pause_light,
                actionName = view()!!.context.getString(R.string.common),
                isTitle = true
            )
        )

        // Each pair holds the icon from the common settings first and from the call settings
        // second, as built in updateRemapList. showDivider is false only for the last index: with
        // 3 entries, index 2 gets no divider.
        for ((index, tapEvent) in supportedTouchGestures.withIndex()) {
            val a = listStream[index]
            val item1 = a.first.resourceIcon
            val item2 = a.second.resourceIcon
            list.add(
                RemapMultiItem(
                    tapEvent = tapEvent,
                    leftImageId = item1,
                    rightImageId = item2,
                    actionName = view()!!.context.getString(tapEvent.resourceLabel),
                    showDivider = index != listStream.size - 1
                ).apply {
                    // The enabled flag comes from the primary device's isGestureEnabled for this
                    // tap event, so the common row and the call row for the same gesture share one
                    // flag.
                    val rzAudioDevice = RazerDeviceManager.getInstance().primary

                    enabled = rzAudioDevice.isGestureEnabled(tapEvent)
                    type = RemapDialogType.TYPE_COMMON
                }
            )
        }

        //call function
        list.add(
            RemapMultiItem(
                tapEvent = null,
                leftImageId = R.drawable.ic_stream_play_pause_light,
                rightImageId = R.drawable.ic_stream_play_pause_light,
                actionName = view()!!.context.getString(R.string.call),
                isTitle = true
            )
        )

        for ((index, tapEvent) in supportedTouchGestures.withIndex()) {
            val b = listCall[index]
            val item1 = b.first.resourceIcon
            val item2 = b.second.resourceIcon
            list.add(
                RemapMultiItem(
                    tapEvent = tapEvent,
                    leftImageId = item1,
                    rightImageId = item2,
                    actionName = view()!!.context.getString(tapEvent.resourceLabel),
                    showDivider = index != listCall.size - 1
                ).apply {
                    type = RemapDialogType.TYPE_CALL
                    val rzAudioDevice = RazerDeviceManager.getInstance().primary
                    enabled = rzAudioDevice.isGestureEnabled(tapEvent)
                }
            )
        }

        view()?.onMappingListWithHeader(list)
    }

    override fun onConnected(gatt: BluetoothGatt) {}

    override fun onDisconnected(gatt: BluetoothGatt) {
        // The view callback is launched on Dispatchers.Main so the view is only touched on the
        // main thread.
        scope.launch(Dispatchers.Main) {
            view()?.onDisconnected()
        }
    }
    override fun onMtuChange(gatt: BluetoothGatt, mtu: Int) {}

    override fun onServicesDiscovered() {
    }

    override fun onException(e: java.lang.Exception?) {
    }

    override fun onLogs(tag: String?, flag: Boolean) {
    }

    override fun onInit(`in`: Intent?) {
        super.onInit(`in`)
        // audioDevice is lateinit, so reading it before onInit runs throws.
        audioDevice = RazerDeviceManager.getInstance().primary
        try {
            // A failure to register is only logged, so the list is still filled but disconnects
            // are not forwarded.
            RazerDeviceManager.getInstance().adapterByActiveAudioDevice.addRazerConnectionListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        updateRemapList()
        checkChanges()
    }

    override fun onDestroy() {
        try {
            RazerDeviceManager.getInstance().adapterByActiveAudioDevice.removeRazerConnectionListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * Repeats the last two steps of onInit so the view can refresh both the list and the change
     * flag.
     */
    fun checkRemapValues() {
        updateRemapList()
        checkChanges()
    }

    private fun checkChanges() {
        // Waits 500 ms, then compares the common (true) and call (false) touch functions with
        // their defaults. hasChanges(false) is sent only when both match. Both branches hide
        // progress, which ends the progress shown by resetMapping.
        scope.launch {
            try {
                delay(500)
                val commonSettings = RazerDeviceManager.getInstance().getTws(true)
                val callSettings = RazerDeviceManager.getInstance().getTws(false)

                if (TouchFunction.getDefaultSettings(true) == (commonSettings.touchFunction) && TouchFunction.getDefaultSettings(
                        false
                    ) == (callSettings.touchFunction)
                ) {
                    withContext(Dispatchers.Main) {
                        view()?.hasChanges(false)
                        view()?.hideProgress()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        view()?.hasChanges(true)
                        view()?.hideProgress()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getIndexByStreamFunction(data: StreamFunction): Int {
        // Converts the function value to Int and uses it as the key into streamValueToIndexMap to
        // find the position of that function.
        return TouchFunction.streamValueToIndexMap[data.value.toInt()]
    }

    fun getIndexByCallFunction(data: CallFunction): Int {
        return TouchFunction.callValueToIndexMap[data.value.toInt()]
    }

    fun updateRemapList() {
        try {
            // When not connected, or when either setting is null, nothing is sent and the view
            // keeps its previous list.
            if (RazerDeviceManager.getInstance().isConnected) {
                val commonSettings = RazerDeviceManager.getInstance().getTouchFunction(true)
                val callSettings = RazerDeviceManager.getInstance().getTouchFunction(false)
                if (commonSettings == null || callSettings == null) {
                    return
                }
                val listStream = ArrayList<Pair<StreamFunction, StreamFunction>>()
                val listCall = ArrayList<Pair<CallFunction, CallFunction>>()
                val connectedDevices = RazerDeviceManager.getInstance().activeAudioDevices
                // The gestures come from the first active device. On an empty list, first() throws
                // NoSuchElementException, which is caught and logged below.
                val anyDevice = connectedDevices.first()
                for (tapEvent in anyDevice.supportedTouchGestures) {
                    // In both lists, the first element is read from the common settings and the
                    // second from the call settings.
                    listCall.add(
                        Pair(
                            commonSettings.getCallFunctionByTapEvent(tapEvent),
                            callSettings.getCallFunctionByTapEvent(tapEvent)
                        )
                    )
                    listStream.add(
                        Pair(
                            commonSettings.getStreamFunctionByTapEvent(tapEvent),
                            callSettings.getStreamFunctionByTapEvent(tapEvent)
                        )
                    )
                }
                onMapping(listStream, listCall, anyDevice.supportedTouchGestures)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun resetMapping() {
        // Progress is shown before the reset and is hidden by checkChanges. The two coroutines run
        // independently: the list is rebuilt 500 ms after resetMapping returns, while the change
        // check starts after 1000 ms plus its own 500 ms wait, about 1.5 s.
        view()?.showProgress()
        scope.launch {
            RazerDeviceManager.getInstance().resetMapping()
            delay(500)
            withContext(Dispatchers.Main) {
                // updateRemapList reaches onMapping, which reads the view's context, so it is run
                // on Dispatchers.Main.
                updateRemapList()
            }
        }
        scope.launch {
            delay(1000)
            checkChanges()
        }
    }
}
