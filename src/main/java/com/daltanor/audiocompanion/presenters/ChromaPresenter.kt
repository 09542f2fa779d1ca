/*
 * Shows the primary audio device's Chroma lighting state on a ChromaView and lets the view switch
 * lighting on or off. Device work runs in coroutines off the main thread through the device
 * manager's active adapter. Each result is sent back on the main thread as an effect type plus on
 * and takeover flags. While resumed, the presenter listens for EventBus wake-up events and BLE
 * notifications, and either can trigger a fresh read.
 */
package com.daltanor.audiocompanion.presenters

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.Features
import com.daltanor.audiocompanion.model.ForcePowerModeOff
import com.daltanor.audiocompanion.model.WakeUpDeviceEvent
import com.daltanor.audiocompanion.model.chroma.ChromaBLEV2FirmwareEffectFactory
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffectType
import com.daltanor.audiocompanion.model.devices.AudioV2
import com.daltanor.audiocompanion.ui.dashboard.ChromaView
import com.daltanor.commonbluetooth.base.ble.RazerBleDataListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChromaPresenter(view: ChromaView) :
    AudioBasePresenter<ChromaView>(view), CoroutineScope, RazerBleDataListener {

    /**
     * Last effect matched from the first chroma zone, written by background coroutines and then
     * passed to the view.
     */
    var effectType: ChromaEffectType? = null
    /**
     * Stays true until the first onResume, so that resume skips the refresh onInit has already
     * started; volatile makes writes visible across threads.
     */
    @Volatile
    var fromOnCreate: Boolean = true

    /**
     * Each read builds a new Job, so coroutines launched through this context share no parent job
     * and cannot be cancelled together through it.
     */
    override val coroutineContext: CoroutineContext
        get() = Job().plus(Dispatchers.IO)

    override fun onInit(intent: Intent) {
        super.onInit(intent)

        // true skips the V2 firmware query and shows the device's cached chroma state.
        updateChroma(true)
    }


    override fun onPause() {
        super.onPause()
        try {
            // Removes what onResume added; any exception is printed and ignored.
            EventBus.getDefault().unregister(this)
            RazerDeviceManager.getInstance().adapterByActiveAudioDevice.removeRazerDataListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refresh only on resumes after the first one.
        if (!fromOnCreate) {
            updateChroma(false)
        }
        fromOnCreate = false
        try {
            EventBus.getDefault().register(this)
            RazerDeviceManager.getInstance().adapterByActiveAudioDevice.addRazerDataListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setOnOffChroma(isOn: Boolean) {
        scope.launch {
            try {
                // The cast throws if the primary device is not an AudioV2; the catch below absorbs
                // that.
                val device = RazerDeviceManager.getInstance().primary as AudioV2
                val adapter = RazerDeviceManager.getInstance().adapterByActiveAudioDevice
                val bundle = Bundle()
                bundle.putString("device_name", device.name)

                if (!isOn) {
                    bundle.putString("chroma_effect", "off")
                    device.setChromaEffectOff(adapter)
                } else {
                    EventBus.getDefault().post(ForcePowerModeOff(false))
                    bundle.putString("chroma_effect", "on")
                    val turnedOn = device.setChromaEffectOn(adapter)
                    // One retry if the first call returns false; the retry's result is not
                    // checked.
                    if (!turnedOn) {
                        device.setChromaEffectOn(adapter)
                    }
                    // Waits 100 ms before reading the current chroma state back from the device.
                    delay(100)

                    device.updateCurrentChromaV2(adapter)
                }

                view()?.context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("chroma_toggle", bundle)
                }

                val chromaZones = device.chromaZones
                if (chromaZones.isEmpty()) return@launch
                // If no enum entry's className matches the first zone's effectName, the view is
                // left unchanged.
                effectType = ChromaEffectType.values().find {
                    it.className == chromaZones[0].effectName
                } ?: return@launch

                withContext(Dispatchers.Main) {
                    view()?.onCurrentChromaEffect(
                        effectType,
                        device.chromaValue > 0,
                        device.synapseTakeOverState == 1
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun updateChroma(isUpdate: Boolean) {

        // Runs on a dispatcher built from singleThreadExectuor instead of this presenter's IO
        // context.
        launch(singleThreadExectuor.asCoroutineDispatcher()) {

            val activeDevice = RazerDeviceManager.getInstance().primary ?: return@launch
            // Devices without CHROMA_SETTINGS, or with null features, are skipped.
            if (activeDevice.features?.contains(Features.CHROMA_SETTINGS) != true) return@launch

            val adapter = RazerDeviceManager.getInstance().adapterByActiveAudioDevice

            if (activeDevice is AudioV2) {
                // Only non-initial refreshes query the V2 device before reading its zones.
                if (!isUpdate) {
                    activeDevice.updateCurrentChromaEffectV2(adapter)
                }
            }
            val chromaZones = activeDevice.chromaZones
            if (chromaZones.isEmpty()) return@launch

            // chromaValue 0 or below shows OFF whatever the zone name; for example, chromaValue 0
            // gives OFF and an on flag of false.
            effectType = if (activeDevice.chromaValue > 0) {
                ChromaEffectType.values().find {
                    it.className == chromaZones[0].effectName
                } ?: return@launch
            } else {
                ChromaEffectType.OFF
            }

            withContext(Dispatchers.Main) {
                view()?.onCurrentChromaEffect(
                    effectType,
                    activeDevice.chromaValue > 0,
                    activeDevice.synapseTakeOverState == 1
                )
            }
        }

    }

    /**
     * Delivered on a background thread while registered, and causes a full refresh with a device
     * query.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: WakeUpDeviceEvent) {
        updateChroma(false)
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt?, value: ByteArray?) {
        // Empty function
    }

    override fun onCharacteristicNotify(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        buffer: ByteArray?
    ) {
        val primaryDevice =
            RazerDeviceManager.getInstance().primary

        // Refreshes only for a notification of at least 4 bytes whose second byte is 2 and whose
        // first byte equals the first byte of the get-current-effect command.
        if ((buffer?.size ?: 0) >= 4 && buffer != null) {
            if (buffer[1] == 2.toByte()) {
                if (primaryDevice != null) {
                    if (buffer[0] ==
                        ChromaBLEV2FirmwareEffectFactory.getInstance()
                            .createGetCurrentEffectCommand()[0]
                    ) {
                        println()
                        updateChroma(false)
                    }
                }
            }
        }

    }

}
