/*
 * Keeps the dashboard's headset-plugged indicator in step with the primary device's stored
 * headsetPlugged value. While resumed, it listens for BLE notifications from the active audio
 * device's adapter and for OutputSourceChangeEvent on the default EventBus, and it drops both
 * subscriptions on pause. Matching notifications write the new state onto the primary device, and
 * every path ends in updateHeadsetPlugged. That method runs on the presenter scope and hands the
 * view a plain true or false on the main thread.
 */
package com.daltanor.audiocompanion.presenters

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.Features
import com.daltanor.audiocompanion.model.OutputSourceChangeEvent
import com.daltanor.audiocompanion.ui.dashboard.HeadsetPluggedView
import com.daltanor.commonbluetooth.base.ble.RazerBleDataListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HeadsetPluggedStatusPresenter(view: HeadsetPluggedView) :
    AudioBasePresenter<HeadsetPluggedView>(view), RazerBleDataListener {

    /**
     * False until the first onResume has run, so only resumes after the first one force a fresh
     * query of the plugged state.
     */
    var queryHeadset = false

    override fun onCharacteristicNotify(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        bs: ByteArray?
    ) {
        // first byte must match the headset state command
        if (supportedFeatures() && bs != null
            && bs[0] == RazerDeviceManager.getInstance().primary.createGetHeadsetState()[0] && bs[1] == 0x02.toByte()
        ) {
            // Byte 3 holds the state; updateHeadsetPlugged later treats any value above 0 as
            // plugged.
            RazerDeviceManager.getInstance().primary.headsetPlugged = bs[3].toInt()
            updateHeadsetPlugged(false)
        }
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt?, bs: ByteArray?) {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: OutputSourceChangeEvent) {
        // Runs on an EventBus background thread and passes false, so the device is queried only if
        // the state is still unknown.
        updateHeadsetPlugged(false)
    }

    override fun onPause() {
        super.onPause()
        RazerDeviceManager.getInstance().adapterByActiveAudioDevice.removeRazerDataListener(this)
        // Exceptions from unregistering are swallowed so that pausing always completes.
        try {
            EventBus.getDefault().unregister(this)
        } catch (ignored: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // On the first resume this passes false, so a query happens only when headsetPlugged is
        // -1.
        updateHeadsetPlugged(queryHeadset)
        queryHeadset = true
        RazerDeviceManager.getInstance().adapterByActiveAudioDevice.addRazerDataListener(this)
        try {
            EventBus.getDefault().register(this)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Returns true only when a primary device exists and its feature list is non-empty and
     * contains CAMERA_TRACKER; this gate applies both to notifications and to view updates.
     */
    fun supportedFeatures(): Boolean {
        val primary = RazerDeviceManager.getInstance().primary ?: return false
        val supportedFeatures = primary.features
        return if (supportedFeatures == null || supportedFeatures.size == 0) {
            false
        } else primary.features.contains(Features.CAMERA_TRACKER)
    }

    fun updateHeadsetPlugged(queryFw: Boolean) {
        scope.launch {
            if (!supportedFeatures()) {
                return@launch
            }
            val primary = RazerDeviceManager.getInstance().primary
            // -1 marks an unknown state, so a query is sent even when queryFw is false.
            if (queryFw || primary.headsetPlugged == -1) {
                primary.updatePluggedState(RazerDeviceManager.getInstance().adapterByActiveAudioDevice)
            }
            // The 200 ms pause means a value written by onCharacteristicNotify during the pause is
            // the one sent to the view.
            delay(200)
            withContext(Dispatchers.Main) {
                // A value of 0 or -1 both show as unplugged.
                if (primary.headsetPlugged > 0) {
                    view()?.headsetPlugged(true)
                } else {
                    view()?.headsetPlugged(false)
                }
            }
        }
    }
}
