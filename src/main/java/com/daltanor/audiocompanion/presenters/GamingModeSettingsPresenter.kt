/*
 * Keeps a gaming-mode settings screen in step with the primary earbuds' gaming mode, using both
 * the stored device value and BLE notifications. onInit registers the presenter as a data listener
 * on the active device's adapter and queries the current mode. onResume queries again on every
 * resume except the first, and onDestroy unregisters. Matching notifications update and persist
 * the device value, then push the mode to the view on the main thread. setGamingMode sends a new
 * mode, mutes notifications for one second through a shared flag, and logs analytics.
 */
package com.daltanor.audiocompanion.presenters

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.GamingModeSettings
import com.daltanor.audiocompanion.ui.dashboard.GamingModeSettingsView
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter
import com.daltanor.commonbluetooth.base.ble.RazerBleDataListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GamingModeSettingsPresenter(view: GamingModeSettingsView) :
    AudioBasePresenter<GamingModeSettingsView>(view), RazerBleDataListener {


    private var adapter: RazerBleAdapter? = null

    /**
     * Set by setGamingMode and cleared one second later. While it is true, every notification is
     * dropped, not only the next one. It is written from coroutines and read in the notify
     * callback.
     */
    @Volatile
    var ignoreNextNotify = false

    /**
     * Lets the first onResume skip querying, because onInit has already queried.
     */
    private var fromOncreate = true


    private fun queryGameMode() {
        getScope().launch {
            if (RazerDeviceManager.getInstance().hasActiveEarbuds()) {
                val p = RazerDeviceManager.getInstance().primary
                p?.let {
                    val supportedModes = p.supportedGamingModeSettings
                    supportedModes?.let { gms ->
                        var currentGms : GamingModeSettings? = null
                        // Picks the supported setting whose value equals the stored mode byte. For
                        // example, a stored 1 selects the entry with value 1. If no entry matches,
                        // the view is not updated.
                        for (itemGms in gms){
                            if(itemGms.value == p.gamingModeValue.toInt()){
                                currentGms = itemGms
                                break
                            }
                        }
                        currentGms?.let {
                            withContext(Dispatchers.Main) {
                                view()?.onGamingModeReady(
                                    p.supportedGamingModeSettings, currentGms
                                )
                            }
                        }
                    }
                }
            }
        }

    }

    override fun onCharacteristicNotify(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        data: ByteArray
    ) {
        if (ignoreNextNotify) {
            return
        }
        getScope().launch {
            try {
                val p = RazerDeviceManager.getInstance().primary
                // Devices that report no supported modes are ignored.
                if (p.supportedGamingModeSettings == null) return@launch
                try {
                    // A notification counts as a gaming-mode reply only when its first byte equals
                    // the first byte of the get command, and byte 3 carries the mode. Any non-zero
                    // byte maps to the true setting through getByBoolean. A short array throws
                    // here and is caught below.
                    if (data[0] == p.createGetGamingMode()[0]) {
                        p.gamingModeValue = data[3]
                        RazerDeviceManager.getInstance().saveAudioDevice(listOf(p))
                        var currentGms : GamingModeSettings = GamingModeSettings.getByBoolean(p.gamingModeValue > 0)

                        withContext(Dispatchers.Main) {
                            view()?.onGamingModeReady(
                                p.supportedGamingModeSettings, currentGms
                            )
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun onCharacteristicRead(characteristic: BluetoothGatt?, data: ByteArray) {

    }

    override fun onDestroy() {
        // Unregistering before super stops further notify callbacks into this presenter.
        adapter?.removeRazerDataListener(this)
        super.onDestroy()
    }

    override fun onInit(intent: Intent?) {
        super.onInit(intent)
        try {
            // If this lookup throws, adapter stays null and no listener is added, but the query
            // below still runs.
            adapter = RazerDeviceManager.getInstance().adapterByActiveAudioDevice
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        adapter?.addRazerDataListener(this)
        queryGameMode()
    }

    override fun onResume() {
        super.onResume()
        if (!fromOncreate) {
            queryGameMode()
        } else {
            fromOncreate = false
        }
    }

    fun setGamingMode(gamingModeSettings: GamingModeSettings) {
        getScope().launch {
            val p = RazerDeviceManager.getInstance().primary ?: return@launch
            // When the device is already in the requested mode, nothing is sent or logged.
            if (p.gamingModeValue.toInt() == gamingModeSettings.value) {
                return@launch
            }
            ignoreNextNotify = true
            // Ignore notifications for one second after changing the mode
            getScope().launch {
                delay(1000)
                ignoreNextNotify = false
            }
            RazerDeviceManager.getInstance().setGamingModeSettings(p, gamingModeSettings)
            try {
                val params = Bundle()
                params.putString("device_name", p.name)
                var state = ""
                // Only values 0 and 1 set the game_mode parameter and the label. Any other value
                // logs an empty label with no game_mode.
                when (gamingModeSettings.value.toInt()) {
                    0 -> {
                        state = "Disabled"
                        params.putString("game_mode", "off")
                    }
                    1 -> {
                        state = "Enabled"
                        params.putString("game_mode", "on")
                    }
                }
                // The Firebase event is logged only while the view has a context.
                view()?.context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("game_mode_toggle", params)
                }
                AnalyticsHelper.logAnalyticsEvent("GamingMode", "SetGamingMode", label = state)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

}
