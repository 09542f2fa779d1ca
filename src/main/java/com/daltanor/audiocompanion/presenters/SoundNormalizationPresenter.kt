/*
 * Lets the dashboard read and change the primary device's sound normalization mode.
 * enableSoundNormalization picks the supported setting with value 1 or 0, writes it through the
 * active adapter and logs an analytics event. Device replies come in through
 * onCharacteristicNotify, which stores the reported value on the device and pushes the supported
 * list plus the matching entry to the view on the main thread. onResume refreshes the state,
 * registers with EventBus and adds this presenter as a data listener, and onPause undoes both
 * registrations.
 */
package com.daltanor.audiocompanion.presenters

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic

import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.SoundNormalizationSettings
import com.daltanor.audiocompanion.model.WakeUpDeviceEvent
import com.daltanor.audiocompanion.ui.dashboard.SoundNormalizationView
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.commonbluetooth.base.ble.RazerBleDataListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SoundNormalizationPresenter(view: SoundNormalizationView) : AudioBasePresenter<SoundNormalizationView>(view),
        RazerBleDataListener {
    /**
     * Stays true only until the first onResume, so only the first resume forces a firmware query.
     */
    var fromOnCreate: Boolean = true

    fun enableSoundNormalization(value: Boolean) {
        if (!supportedFeatures()) {
            return
        }
        scope.launch {
            val device = RazerDeviceManager.getInstance().primary
            val result: SoundNormalizationSettings = if (value) {
                // The supported list must hold entries with value 1 and value 0, or the !! throws
                // inside the coroutine.
                device.supportedNormalizationSettings.firstOrNull { it.value == 1 }!!
            } else {
                device.supportedNormalizationSettings.firstOrNull { it.value == 0 }!!
            }
            device.setSoundNormalization(
                    RazerDeviceManager.getInstance().adapterByActiveAudioDevice, result)
            try {
                AnalyticsHelper.logAnalyticsEvent("SoundNormalization", "SetSoundNormalization", label = if (value) { "Enabled"} else { "Disabled" })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCharacteristicNotify(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, value: ByteArray?) {
        val device = RazerDeviceManager.getInstance().primary ?: return
        // A reply is handled only if it is longer than 3 bytes, byte 1 is 2 and byte 0 matches the
        // first byte of the get-normalization command. For example, a reply [c, 2, x, 1], where c
        // is that first byte, stores 1.
        if (value!!.size > 3) {
            if (value[1] == 2.toByte() && value[0] == device.createGetNormalization()[0]) {
                device.soundNormalizationValue = value[3].toInt()
                val lstRule = device.supportedNormalizationSettings
                if (lstRule == null || lstRule.isEmpty()) {
                    return
                }
                // soundN is null when the reported value is not in the list, and the view is still
                // called with null.
                val soundN = lstRule.filter {
                    it.value == device.soundNormalizationValue
                }.firstOrNull()
                // View updates are posted to the Main dispatcher.
                scope.launch(Dispatchers.Main) {
                    view()?.onSoundNormalizationSettings(lstRule, soundN)
                }
                return
            }
        }
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt?, characteristic: ByteArray?) {
        // Do nothing...
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(e: WakeUpDeviceEvent) {
        // A wake-up always forces a firmware query.
        updateSoundNormalization(true)
    }

    override fun onPause() {
        super.onPause()
        // Exceptions are swallowed so the listener removal below still runs.
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            // Do nothing...
        }
        if (RazerDeviceManager.getInstance().adapterByActiveAudioDevice != null) {
            RazerDeviceManager.getInstance().adapterByActiveAudioDevice.removeRazerDataListener(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes the flag before clearing it, so later resumes query only when the cached value is
        // unknown.
        updateSoundNormalization(fromOnCreate)
        fromOnCreate = false

        try {
            // Exceptions are ignored, for example one from registering an already registered
            // subscriber.
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
            // Do nothing...
        }

        try {
            if (RazerDeviceManager.getInstance().adapterByActiveAudioDevice != null) {
                RazerDeviceManager.getInstance().adapterByActiveAudioDevice.addRazerDataListener(this)
            }
        } catch (e: Exception) {
            // Do nothing...
        }
    }

    fun supportedFeatures(): Boolean {
        val device = RazerDeviceManager.getInstance().primary ?: return false
        val lstRule = device.supportedNormalizationSettings
        // Returns true only when a primary device exists and its supported list is non-empty.
        return !(lstRule == null || lstRule.size == 0)
    }

    fun updateSoundNormalization(queryFw: Boolean) {
        scope.launch {
            if (!supportedFeatures()) {
                return@launch
            }

            val device = RazerDeviceManager.getInstance().primary
            // -1 marks an unknown value. An asleep device with no known value shows the first
            // supported entry without a query.
            if (device.isAsleep && device.soundNormalizationValue == -1) {
                withContext(Dispatchers.Main) {
                    view()?.onSoundNormalizationSettings(device.supportedNormalizationSettings,
                            device.supportedNormalizationSettings.firstOrNull())
                }
                return@launch
            }

            // A query is sent when forced or when the value is unknown. The filter below reads
            // whatever value is cached at that point, and if nothing matches, the view is not
            // updated here.
            if (queryFw || device.soundNormalizationValue == -1) {
                device.updateSoundNormalization(
                        RazerDeviceManager.getInstance().adapterByActiveAudioDevice)
            }

            val soundN = device.supportedNormalizationSettings.filter {
                it.value == device.soundNormalizationValue
            }.firstOrNull()
            if (soundN != null) {
                withContext(Dispatchers.Main) {
                    view()?.onSoundNormalizationSettings(device.supportedNormalizationSettings, soundN)
                }
            }
        }
    }
}
