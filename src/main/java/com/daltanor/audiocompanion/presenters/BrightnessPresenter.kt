/*
 * Presenter for brightness that attaches itself as a data listener to the active audio device's
 * adapter, sends brightness choices to the primary device, and on resume shows the view the
 * supported settings with the current one selected. The device work runs in coroutines on scope,
 * and only the view update is switched to the main dispatcher. onInit registers the listener and
 * onDestroy removes it, so both depend on the same adatper field.
 */
package com.daltanor.audiocompanion.presenters

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.BrightnessSettings
import com.daltanor.audiocompanion.model.devices.AudioChroma
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.ui.remote.BrightnessView
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter
import com.daltanor.commonbluetooth.base.ble.RazerBleDataListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BrightnessPresenter(view: BrightnessView) : AudioBasePresenter<BrightnessView>(view), RazerBleDataListener {

    var adatper: RazerBleAdapter? = null


    override fun onInit(intent: Intent?) {
        super.onInit(intent)
        // The adapter lookup may throw; the exception is swallowed and adatper stays null, so no
        // listener is registered and onDestroy skips removal.
        try {
            adatper =
                RazerDeviceManager.getInstance().getAdapterByActiveAudioDevice()
        } catch (e: Exception) {
        }

        if (adatper != null) {
            adatper?.addRazerDataListener(this)
        }
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt?, values: ByteArray?) {}

    override fun onCharacteristicNotify(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        value: ByteArray?
    ) {
    }

    override fun onDestroy() {
        if (adatper != null) {
            // Undoes the registration made in onInit on the same adapter.
            adatper?.removeRazerDataListener(this)
        }
        super.onDestroy()
    }

    fun setBrightness(brightnessSettings: BrightnessSettings) {
        // Any failure is silently dropped, including a primary device that is not an AudioChroma
        // and fails the cast, so no brightness is sent.
        scope.launch {
            try {
                val audioDevice =
                    RazerDeviceManager.getInstance().primary
                (audioDevice as AudioChroma).setBrightness(
                    RazerDeviceManager.getInstance()
                        .adapterByActiveAudioDevice, brightnessSettings.value.toFloat()
                )
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            val device = RazerDeviceManager.getInstance().primary
            updateByValue(device)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Selects the supported setting whose value equals chromaBrightness truncated to Int, for
     * example 49.7 becomes 49. If none matches, it falls back to the setting with value 100. If
     * neither exists, the view is not updated.
     */
    fun updateByValue(primary: AudioDevice) {
        scope.launch {
            if (primary.supportedBrightnessSettings != null
                && primary.supportedBrightnessSettings.size > 0
            ) {
                var cur: BrightnessSettings? = null
                for (c in primary.supportedBrightnessSettings) {
                    if (c.value == primary.chromaBrightness.toInt()) {
                        cur = c
                        break
                    }
                }
                if (cur == null) {
                    cur = primary.supportedBrightnessSettings.firstOrNull {
                        it.value == 100
                    }
                }

                if (cur != null) {
                    // Copied into a val so the lambda captures a non-null reference.
                    val b = cur
                    withContext(Dispatchers.Main) {
                        view()?.availableBrightnessSettings(primary.supportedBrightnessSettings, b)
                    }
                }
            }
        }
    }
}
