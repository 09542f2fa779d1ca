/*
 * Shows and changes the AI microphone mode of the connected audio device. At init the presenter
 * registers itself as a data listener on the adapter for the active audio device, and it
 * unregisters on destroy. On resume it loads the primary device and pushes the matching mode to
 * the view. A change is written through the device manager, then read back after a pause so the
 * view reflects the device's current mode.
 */
package com.daltanor.audiocompanion.presenters

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent

import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.AIMicSettings
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.ui.dashboard.AiMicFragment
import com.daltanor.audiocompanion.ui.dashboard.AiMicSettingsView
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter
import com.daltanor.commonbluetooth.base.ble.RazerBleDataListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiMicPresenter(val view: AiMicSettingsView) :
    AudioBasePresenter<AiMicSettingsView>(view), RazerBleDataListener {

    /**
     * Nullable because the manager may have no adapter for the active audio device; every use goes
     * through a safe call.
     */
    var adapter: RazerBleAdapter? = null
    /**
     * Must be assigned in onResume or showAiMicDialog before getAiMic runs, or reading it throws.
     */
    private lateinit var primary: AudioDevice
    private var aiMicFragment: AiMicFragment? = null

    override fun onInit(intent: Intent?) {
        super.onInit(intent)
        adapter = RazerDeviceManager.getInstance().adapterByActiveAudioDevice
        // The add here is paired with the remove in onDestroy, so the presenter stops being
        // registered when it is destroyed.
        adapter?.addRazerDataListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Errors are printed rather than rethrown, so if this fails the view simply receives no
        // mode.
        try {
            primary = RazerDeviceManager.getInstance().primary
            getAiMic()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        adapter?.removeRazerDataListener(this)
        super.onDestroy()
    }

    fun showAiMicDialog() {
        primary = RazerDeviceManager.getInstance().getPrimary()
        aiMicFragment = AiMicFragment.newInstance()
        // The dialog starts from the cached raw mode value of the primary device, so it opens
        // showing the current selection.
        aiMicFragment!!.setDataView(view, primary.micAiValue.toInt())
        aiMicFragment?.show(view()!!.useFragmentManager(), "AiMicOptions")
    }

    fun setAiMic(aiMicSettings: AIMicSettings) {
        scope.launch {
            // The write goes to currentDevice, but getAiMic later reads the mode back from
            // primary.
            val device = currentDevice
            RazerDeviceManager.getInstance().setAiMicMode(device, aiMicSettings)
            // Give the device time to apply the mode before reading it back
            delay(1000)
            withContext(Dispatchers.Main) {
                getAiMic()
            }
        }
    }

    private fun getAiMic() {
        scope.launch {
            // If the device reports no supported modes, nothing is sent to the view.
            primary.supportedAiMicSettings?.let {
                // This is the fallback when no supported setting's value equals micAiValue; for
                // example, a raw value of 7 with no setting valued 7 is shown as OFF.
                var aiMicMode = AIMicSettings.OFF
                for (settings in it) {
                    if (settings.value == primary.micAiValue.toInt()) {
                        aiMicMode = settings
                        break
                    }
                }
                withContext(Dispatchers.Main) {
                    view()?.onAiMicSettingsReady(aiMicMode)
                }
            }
        }
    }

    /**
     * Both BLE callbacks are deliberately no-ops; registering the listener has no effect on the
     * values shown.
     */
    override fun onCharacteristicRead(gatt: BluetoothGatt?, value: ByteArray?) {}
    override fun onCharacteristicNotify(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, value: ByteArray?) {}
}
