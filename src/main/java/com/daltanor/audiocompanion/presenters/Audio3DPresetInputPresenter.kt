/*
 * Keeps a 3D audio preset view in step with the primary connected device. onInit registers this
 * presenter as a BLE data listener on the active audio device's adapter, and onDestroy removes it.
 * update() can ask the device for its current preset, then finds the matching entry in
 * supported3Dpreset and passes it to the view on the main thread. Notifications that carry the
 * preset reply store the value, refresh the view and move the picker's selection. A pick in the
 * list logs analytics, posts a CameraStateEvent and refreshes the view without asking the device
 * again.
 */
package com.daltanor.audiocompanion.presenters

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.Audio3DPresetSettings
import com.daltanor.audiocompanion.model.CameraStateEvent
import com.daltanor.audiocompanion.ui.remote.Audio3DPresetSettingsView
import com.daltanor.audiocompanion.ui.remote.RemoteOptionData
import com.daltanor.audiocompanion.ui.remote.RemoteOptionPicker
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter
import com.daltanor.commonbluetooth.base.ble.RazerBleDataListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class Audio3DPresetInputPresenter(view: Audio3DPresetSettingsView) :
    AudioBasePresenter<Audio3DPresetSettingsView>(view), RazerBleDataListener {
    private var adapter: RazerBleAdapter? = null
    private var remoteOptionPicker: RemoteOptionPicker? = null
    private var updated = false

    private fun set3dPresetSettings(settings: Audio3DPresetSettings) {
        scope.launch {
            val razerDevice = RazerDeviceManager.getInstance().primary
            try {
                val bundle = Bundle()
                bundle.putString("device_name", razerDevice.name)
                // If the view is gone, view()!! throws here; the catch skips the analytics, but
                // the CameraStateEvent below is still posted.
                bundle.putString("source", view()!!.context.getString(settings.resourceName))
                view()?.context?.let { FirebaseAnalytics.getInstance(it).logEvent("3d_preset", bundle) }
                AnalyticsHelper.logAnalyticsEvent(
                    "AudioMode",
                    "SetAudioMode",
                    label = settings.analyticsName
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Room fill and stereo are not treated as 3D audio
            val on3dAudio =
                settings.value != Audio3DPresetSettings.AUDIO_3D_PRESET_SETTINGS_ON_ROOMFILL.value && settings.value != Audio3DPresetSettings.AUDIO_3D_PRESET_SETTINGS_STEREO.value
            EventBus.getDefault().post(CameraStateEvent(if (on3dAudio) 1 else 0))
            update(false)
        }
    }

    fun dismiss3DPresetIfShown() {
        // Dismisses only a picker that is currently showing; if no picker was ever created,
        // nothing happens.
        if (remoteOptionPicker?.isVisible() == true) {
            remoteOptionPicker?.dismiss()
        }
    }

    override fun onCharacteristicNotify(
        gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, data: ByteArray?
    ) {
        scope.launch {
            try {
                val device = RazerDeviceManager.getInstance().primary
                // At least four bytes are required because byte 3 is read below. Devices that list
                // no presets are ignored.
                if (data == null || data.size < 4 || device.supported3Dpreset == null) {
                    return@launch
                }
                // Reply to the 3D preset query: byte 3 carries the active preset value
                if (data[0].toInt() == device.createGetAudio3DPreset()[0].toInt() && data[1].toInt() == 2) {
                    device.audio3DPresetValue = data[3].toInt()
                    // index ends at the position of the first preset whose value matches. For
                    // values [0,1,2] and data[3]=1 it is 1. With no match, for example data[3]=5,
                    // it ends at 3, the list size. Null entries never match but are still counted.
                    var index = 0
                    for (settings in device.supported3Dpreset) {
                        if (settings != null && settings.value == data[3].toInt()) {
                            break
                        }
                        index++
                    }
                    update(false)
                    EventBus.getDefault().post(CameraStateEvent(0))
                    // The picker is a UI component, so its selection is changed only on the main
                    // dispatcher.
                    withContext(Dispatchers.Main) {
                        if (remoteOptionPicker?.isVisible() == true) {
                            remoteOptionPicker?.updateIndex(index)
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt?, data: ByteArray?) {}

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in onInit, so a destroyed presenter gets no more
        // notifications.
        adapter?.removeRazerDataListener(this)
    }

    override fun onInit(intent: Intent?) {
        super.onInit(intent)
        try {
            // If this lookup throws, adapter stays null: no listener is added, and update3dPreset
            // later receives null.
            adapter = RazerDeviceManager.getInstance().adapterByActiveAudioDevice
        } catch (e: Exception) {
            e.printStackTrace()
        }
        adapter?.addRazerDataListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Each resume asks the device for its preset again, rather than trusting the stored value.
        update(true)
    }

    override fun optionalOnCreate(intent: Intent?) {
        super.optionalOnCreate(intent)
        updated = true
        // The default queryFw=true means creation also asks the device for its preset.
        update()
    }

    fun show3dPresetsList(supportFragmentManager: FragmentManager) {
        val razerDevice = RazerDeviceManager.getInstance().primary
        val options: MutableList<RemoteOptionData> = ArrayList(razerDevice.supported3Dpreset.size)
        var idx = 0
        val presets = razerDevice.supported3Dpreset
        val presetCount = presets.size
        for (position in 0 until presetCount) {
            val settings = presets[position]
            // Option ids run from 0 in list order, so the click handler can use data.id directly
            // as an index into supported3Dpreset. The option whose value equals the stored preset
            // value is marked as selected.
            options.add(
                RemoteOptionData(
                    idx,
                    settings.resIcon,
                    settings.getString(view()?.context),
                    isSelected = settings.value == razerDevice.audio3DPresetValue
                )
            )
            ++idx
        }
        remoteOptionPicker = RemoteOptionPicker.newInstance(
            view()!!.context.getString(R.string.audio_mode),
            view()!!.context.getString(R.string.audio_mode_desc), ArrayList(options), false
        )
        remoteOptionPicker?.onOptionClick = { data ->
            val settings =
                razerDevice.supported3Dpreset[data.id]
            set3dPresetSettings(settings)
        }

        remoteOptionPicker?.show(supportFragmentManager, "")
    }

    /**
     * Works only while connected. The device is queried when queryFw is true or the stored value
     * is still -1. The view is called only if some preset's value equals the stored value; with no
     * match it is left unchanged.
     */
    fun update(queryFw: Boolean = true) {
        val manager = RazerDeviceManager.getInstance()
        scope.launch {
            if (manager.isConnected) {
                val razerDevice = manager.primary
                if (razerDevice != null && razerDevice.supported3Dpreset != null) {
                    if (queryFw || razerDevice.audio3DPresetValue == -1) {
                        razerDevice.update3dPreset(adapter)
                    }
                    val presets = razerDevice.supported3Dpreset
                    if (presets != null) {
                        var preset: Audio3DPresetSettings? = null
                        for (settings in presets) {
                            if (settings.value == razerDevice.audio3DPresetValue) {
                                preset = settings
                                break
                            }
                        }
                        if (preset != null) {
                            withContext(Dispatchers.Main) {
                                view()?.on3DPresetSettings(preset)
                            }
                        }
                    }
                }
            }
        }
    }
}
