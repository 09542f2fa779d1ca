/*
 * Keeps a low-power-mode view in step with the primary audio device. onInit registers the
 * presenter as a BLE data listener and reads the wear state of both buds, and onDestroy removes
 * the listener. While resumed, the presenter is also on the EventBus, reads the device's low-power
 * mode and reports it to the view. setLowPowerSetting writes a new setting and records when it did
 * so. Later notifications that arrive within a second of that write are dropped, and all other
 * notifications update either the mode or budsOn.
 */
package com.daltanor.audiocompanion.presenters

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.ForcePowerModeOff
import com.daltanor.audiocompanion.model.LowPowerSettings
import com.daltanor.audiocompanion.ui.dashboard.LowPowerModeView
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter
import com.daltanor.commonbluetooth.base.ble.RazerBleDataListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LowPowerModePresenter(view: LowPowerModeView) : AudioBasePresenter<LowPowerModeView>(view), RazerBleDataListener {

    var adapter: RazerBleAdapter? =null
    @Volatile
    var lastLowerPowerStateChange: Long = 0
    /**
     * Starts as true and is later replaced by the wear state. It is passed as the last argument of
     * every onLowerPowerMode call.
     */
    @Volatile
    var budsOn: Boolean = true

    override fun onInit(intent: Intent?) {
        super.onInit(intent)

        // If this lookup throws, adapter stays null, so no listener is added and getWearStatus is
        // given null.
        try {
            adapter= RazerDeviceManager.getInstance().adapterByActiveAudioDevice
        } catch (e: Exception) {
            e.printStackTrace()
        }

        adapter?.addRazerDataListener(this)

        scope.launch {
            val device= RazerDeviceManager.getInstance().primary
            try {
                val status=device.getWearStatus(adapter)
                // Both buds must be worn for budsOn; the view gets budsOn directly, as in the notify
                // path.
                budsOn=status.isRightBudOn && status.isLeftBudOn
                view()?.let { it.onLowPowerModeState(budsOn) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {

        // Removes the listener added in onInit, so no notifications reach the presenter after it
        // is destroyed.
        adapter?.let { RazerAdapter->
            adapter?.removeRazerDataListener(this)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Registration happens here and unregistration in onPause, so ForcePowerModeOff events are
        // handled only while the screen is resumed.
        EventBus.getDefault().register(this)
        scope.launch {
            val device=RazerDeviceManager.getInstance().primary?:return@launch
            if(device.hasLowerHSPowerMode()){
                try {

                    // The view is updated only when this call returns true. A positive
                    // lowPowerMode is reported as LOW_POWER_ON, and zero or a negative value as
                    // LOW_POWER_OFF.
                    if(device.updateLowPowerMode(adapter)){
                        withContext(Dispatchers.Main){
                            if(device.lowPowerMode>0) {
                                view()?.let {
                                    it.onLowerPowerMode(LowPowerSettings.LOW_POWER_ON,false, budsOn)
                                }
                            }
                            else {
                                view()?.let {
                                    it.onLowerPowerMode(LowPowerSettings.LOW_POWER_OFF,false,budsOn)
                                }
                            }

                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun setLowPowerSetting(lowPowerSetting: LowPowerSettings){
        val device=RazerDeviceManager.getInstance().primary?:return
            // The time is stamped before the write is launched, which opens the one-second window
            // in which onCharacteristicNotify ignores notifications.
            lastLowerPowerStateChange=System.currentTimeMillis()
            scope.launch {
                device.setLowPowerSettings(RazerDeviceManager.getInstance().adapterByActiveAudioDevice,lowPowerSetting)
                withContext(Dispatchers.Main){
                        // This reports the requested setting once the write call returns, without
                        // reading the value back from the device.
                        view()?.let { it.onLowerPowerMode(lowPowerSetting,true, budsOn) }
                }
            }
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe
    fun onEvent(e: ForcePowerModeOff){
        scope.launch {
            val device= RazerDeviceManager.getInstance().primary?:return@launch
            if(device.hasLowerHSPowerMode()){
                    withContext(Dispatchers.Main){
                        view()?.let { it.onLowerPowerMode(LowPowerSettings.LOW_POWER_OFF,false, budsOn)}
                    }
            }
        }
    }

    override fun onCharacteristicNotify(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        value: ByteArray?
    ) {
        scope.launch {

            try {
                // ignore notifications within a second of a local setting change
                if (System.currentTimeMillis() - lastLowerPowerStateChange < 1000) {
                    return@launch
                }
                // The mask 0xff turns the signed Kotlin Byte into the range 0 to 255 for
                // comparison. For example, 0xaf is -81 as a Byte and 175 after masking. A null or
                // too-short value throws, and the catch below prints the stack trace.
                if (((value?.get(0)?.toInt()!! and 0xff) == 0xaf || (value?.get(0)?.toInt()!! and 0xff) == 0x2f) && (value[1].toInt()) == 2) {
                    withContext(Dispatchers.Main) {
                            view()?.let {
                                it.onLowerPowerMode(
                                    if (value[3] > 0) LowPowerSettings.LOW_POWER_ON else LowPowerSettings.LOW_POWER_OFF,true, budsOn)
                            }
                        }
                    println("")
                }

                // This sets budsOn only when bytes 3 and 4 both equal 1. For example, the bytes
                // 0x50, 0x02, x, 1, 0 make budsOn false.
                if(((value[0].toInt() and 0xff) == 0x50) && ((value[1].toInt()) == 0x02)){
                    withContext(Dispatchers.Main){
                        budsOn= value[3]==1.toByte() &&value[4]==1.toByte()
                        view()?.let { it.onLowPowerModeState(budsOn)}
                    }
                }
        } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt?, value: ByteArray?) {

    }
}
