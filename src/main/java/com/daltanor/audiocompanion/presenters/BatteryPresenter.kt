/*
 * Reads earbud battery levels and hands them to a BatteryView, both by polling the active audio
 * devices and by decoding BLE notifications. The lifecycle hooks drive the work. onResume
 * registers the presenter as a data listener on the active adapter. On the dashboard it also
 * refreshes and, when the primary device is exactly HammerheadT2Base, starts a one-minute poll
 * that onPause cancels. updateBattery skips device reads while the shared lastUpdate is under 20
 * seconds old and reports stored levels instead. Matching notifications are decoded in a
 * coroutine, and results reach the view on Dispatchers.Main.
 */
package com.daltanor.audiocompanion.presenters

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import android.util.Log
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.OTA
import com.daltanor.audiocompanion.model.devices.HammerheadT1V2
import com.daltanor.audiocompanion.model.devices.HammerheadT2Base
import com.daltanor.audiocompanion.ui.dashboard.BatteryView
import com.daltanor.audiocompanion.ui.dashboard.DashboardActivityV2
import com.daltanor.commonbluetooth.base.ble.ByteArrayhelper
import com.daltanor.commonbluetooth.base.ble.RazerBleDataListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.experimental.and
import kotlin.experimental.inv

class BatteryPresenter(view: BatteryView):AudioBasePresenter<BatteryView>(view), RazerBleDataListener {
    /**
     * Set once updateBattery has started. While it is true, further calls return at once unless
     * the primary device is exactly HammerheadT2Base. onInit and onResume clear it before calling,
     * and optionalOnCreate does not.
     */
    private var updateBatteryCalled = false
    /**
     * First notification byte that marks a charging-status packet.
     */
    val batteryChargingStatus = 0x2a
    /**
     * Value of byte 3 in a charging-status packet that means the device is charging.
     */
    val charging = 1

    override fun onInit(intent: Intent?) {
        super.onInit(intent)
        // After a recent OTA no refresh is started here.
        if (OTA.isRecentOta()) return
        if (view() !is DashboardActivityV2) {
            updateBatteryCalled = false
            updateBattery()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the periodic poll while paused; onResume posts it again.
        delayedHandler.removeCallbacks(runnableUpdateBattery)
        try {
            RazerDeviceManager.getInstance().adapterByActiveAudioDevice.removeRazerDataListener(this)
        }catch (ex:Exception){ex.printStackTrace()}
    }

    private val runnableUpdateBattery: Runnable = object : Runnable {
        override fun run() {
            // Removing itself first leaves only one pending copy, so posts from onResume and from
            // here cannot stack two polls. It then repeats every 60000 ms until onPause removes
            // it.
            delayedHandler.removeCallbacks(this)
            updateBattery()
            delayedHandler.postDelayed(this, 60000)
        }
    }

    override fun onResume() {
        super.onResume()
        // Without active earbuds or a primary device, no listener is added and no read starts.
        if (!(RazerDeviceManager.getInstance().hasActiveEarbuds()) || (RazerDeviceManager.getInstance().primary == null)) return
        try {
            RazerDeviceManager.getInstance().adapterByActiveAudioDevice.addRazerDataListener(this)
        }catch (ex:Exception){ex.printStackTrace()}

        // don't refresh battery if it's not dashboard
        if (view() !is DashboardActivityV2) return
        updateBatteryCalled = false
        updateBattery()

        // Class names are compared, so only that exact class starts the poll and its subclasses do
        // not.
        if (HammerheadT2Base::class.java.name.contentEquals(RazerDeviceManager.getInstance().primary.javaClass.name)) {
            delayedHandler.removeCallbacks(runnableUpdateBattery)
            delayedHandler.post(runnableUpdateBattery)
        }
    }

    override fun optionalOnCreate(intent: Intent?) {
        super.optionalOnCreate(intent)
        // updateBatteryCalled is not reset here, so the call returns early if a refresh already
        // ran, except for HammerheadT2Base.
        updateBattery()
    }

    fun updateBattery(){
        if (updateBatteryCalled
                && !HammerheadT2Base::class.java.name.contentEquals(RazerDeviceManager.getInstance().primary.javaClass.name)) return
        updateBatteryCalled = true
        scope.launch {
            delay(500)
            try {
                val ret = ArrayList<Int>()
                // With lastUpdate still 0 the first call always reads. A call 15000 ms after a
                // read uses stored levels instead.
                val shouldUpdate = System.currentTimeMillis() - lastUpdate > 20000
                //T1 v2  byte array [0] left, [1] right
                if (RazerDeviceManager.getInstance().primary is HammerheadT1V2){
                    val primary = RazerDeviceManager.getInstance().primary
                    if (shouldUpdate){
                        val b = primary.getBatteries(RazerDeviceManager.getInstance().adapterByActiveAudioDevice)
                        // On a HammerheadT1V2, byte 4 is placed first and byte 3 second. The levels
                        // are kept, and a read the throttle skips sends them to the view again.
                        ret.add(0, b[4].toInt())
                        ret.add(1, b[3].toInt())
                        lastLevels = ret.toIntArray()
                    } else {
                        // lastLevels stays empty until a HammerheadT1V2 read succeeds, and then
                        // the view gets an empty array.
                        ret.addAll(lastLevels.toList())
                    }
                }else{
                    RazerDeviceManager.getInstance().audioDevices.forEach {
                        try {
                            if (shouldUpdate) {
                                Log.e("lastUpdate", "updating")
                                // A failure for one device is printed, and the loop goes on using
                                // the level that device already holds.
                                it.updateBatteries(RazerDeviceManager.getInstance().adapterByActiveAudioDevice)
                            }else {
                                Log.e("lastUpdate", "ignornign update")
                            }
                        }catch (ex:Exception){ ex.printStackTrace() }
                        // Left ears go to the front and others to the back. Devices listed right
                        // then left, with levels 80 and 60, give [60, 80].
                        if (it.isLeft) {
                            ret.add(0, it.battery.toInt())
                        } else {
                            ret.add(it.battery.toInt())
                        }
                        delay(200)
                    }
                }
                // lastUpdate is set only after the reads finish. A throw from the HammerheadT1V2
                // read reaches the outer catch and leaves it unchanged, so the next call reads
                // again.
                if (shouldUpdate) {
                    lastUpdate = System.currentTimeMillis()
                }
                withContext(Dispatchers.Main) {
                    view()?.onBatteryUpdate(ret.toIntArray())
                }
            }catch (ex:Exception){ ex.printStackTrace() }
        }
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt?, characteristic: ByteArray?) {}

    override fun onCharacteristicNotify(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, data: ByteArray) {
        scope.launch {
            try {
                Log.e("battery", "notifiy:${ByteArrayhelper.toString(data)}")
                // Battery packets are recognized by sharing their first byte with the primary
                // device's battery command.
                if (RazerDeviceManager.getInstance().primary.createGetBatteryCommand()[0] == data[0]) {
                    val ret = ArrayList<Int>()
                    for (device in RazerDeviceManager.getInstance().audioDevices) {
                        // Only the device whose address matches the notifying connection, ignoring
                        // case, is updated. A null gatt throws here and is caught below.
                        if (!device.address.equals(gatt!!.device.address, ignoreCase = true)) continue
                        if (!device.requirePair) {
                            // A device without requirePair reports a single level in byte 3.
                            device.battery = (data[3] and 0.toByte().inv()).toInt()
                            ret.add(0, device.battery.toInt())
                            continue
                        } else {
                            // Paired earbuds report both ears in one packet. Byte 3 is the left
                            // level and byte 4 the right, so the mapping is swapped when this
                            // device is the right ear. The result list is left then right, as the
                            // view reads it.
                            val otherEar = RazerDeviceManager.getInstance().otherpair(device)
                            if (device.isLeft) {
                                device.battery = data[3].toInt()
                                otherEar.battery = data[4].toInt()
                                ret.add(0, data[3].toInt())
                                ret.add(1, data[4].toInt())
                            } else {
                                device.battery = data[4].toInt()
                                otherEar.battery = data[3].toInt()
                                ret.add(0, data[3].toInt())
                                ret.add(1, data[4].toInt())
                            }
                        }
                        break
                    }
                    withContext(Dispatchers.Main) {
                        view()?.onBatteryUpdate(ret.toIntArray())
                    }
                    delay(211)
                }
                // battery charging status (battery, isCharging)
                if (data[0].toInt() == batteryChargingStatus) {
                    val onCharging = data[3].toInt() == charging // charging status
                    // The level comes from the primary device's stored battery, not from this
                    // packet.
                    val primaryBattery = RazerDeviceManager.getInstance().primary.battery.toInt()
                    withContext(Dispatchers.Main) {
                        view()?.onBatteryCharging(primaryBattery, onCharging)
                    }
                }
            }catch (ex:Exception){ ex.printStackTrace() }
        }
    }

    companion object{
        /**
         * Shared by every presenter instance, so a read by one throttles all of them.
         */
        var lastUpdate: Long = 0
        /** The HammerheadT1V2 levels of the last read, shared as the throttle is. */
        var lastLevels = IntArray(0)
    }
}
