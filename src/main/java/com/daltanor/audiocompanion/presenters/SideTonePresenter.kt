/*
 * Presents and changes the headset side tone settings through the primary audio device. onInit
 * takes the BLE adapter of the active audio device and registers this presenter as its data
 * listener, and onDestroy unregisters it. onResume caches the primary device and reads its status
 * and volume on the presenter's scope. The results go to the view on the main thread.
 */
package com.daltanor.audiocompanion.presenters

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.ui.dashboard.SideToneFragment
import com.daltanor.audiocompanion.ui.dashboard.SideToneSettingsView
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter
import com.daltanor.commonbluetooth.base.ble.RazerBleDataListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

class SideTonePresenter(val view: SideToneSettingsView) : AudioBasePresenter<SideToneSettingsView>(view), RazerBleDataListener {

    var adapter: RazerBleAdapter? = null
    private var sideToneFragment: SideToneFragment? = null
    /**
     * Set only in onResume, so setSideToneVolume and setSideToneStatus throw if they are called
     * before onResume succeeds.
     */
    private lateinit var primary: AudioDevice

    override fun onInit(intent: Intent?) {
        super.onInit(intent)
        try {
            // Any exception is swallowed here, which leaves adapter null; the device setters are
            // then passed null.
            adapter = RazerDeviceManager.getInstance().adapterByActiveAudioDevice
        } catch (_: Exception) {
        }
        adapter?.let {
            it.addRazerDataListener(this@SideTonePresenter)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            val manager = RazerDeviceManager.getInstance()
            primary = manager.primary
            getSideTone()
        } catch (_: Exception) {
        }
    }

    private fun getSideTone() {
        getScope().launch {
            // Both values are read off the main thread, and only the view callback is moved back
            // to Main.
            val sideToneStatus = primary.sideToneStatus
            val sideToneVolume = primary.sideToneVolume
            withContext(Dispatchers.Main) {
                view()?.onSideToneReady(sideToneStatus, sideToneVolume)
            }
        }
    }

    fun setSideToneVolume(value : Int) {
        primary.setSideToneVolume(adapter, value)
    }

    fun setSideToneStatus(checked: Boolean) {
        if (checked) {
            // The device takes the status as 1 for on and 0 for off.
            primary.setSideToneStatus(adapter, 1)
        } else {
            primary.setSideToneStatus(adapter, 0)
        }
        // Reads the values back so the view shows the device state after the write.
        getSideTone()
    }

    override fun onDestroy() {
        adapter?.let {
            it.removeRazerDataListener(this@SideTonePresenter)
        }
        super.onDestroy()
    }

    // Converts a side tone level (out of 15) to a rounded percentage.
    fun levelToPercent(level: Int): Int {
        // For example, level 7 gives 7 × 100 / 15 = 46.67, which rounds to 47, and level 15 gives
        // 100.
        return (level.toFloat() * 100.0 / 15).roundToInt()
    }

    override fun onCharacteristicNotify(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, data: ByteArray?) {

    }

    override fun onCharacteristicRead(gatt: BluetoothGatt?, data: ByteArray?) {

    }

    fun showSideToneDialog() {
        sideToneFragment = SideToneFragment.newInstance()
        sideToneFragment!!.setDataView(view)
        // view() must be non-null here, or the !! throws.
        sideToneFragment?.show(view()!!.useFragmentManager(), "SideToneVolume")
    }
}
