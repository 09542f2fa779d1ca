/*
 * Reads the primary device's range booster level and hands it, with the supported options, to the
 * view. It also writes a newly chosen level back to the device and logs the change as an analytics
 * event. Both run as coroutines on the base presenter's scope, and only the view callback moves to
 * the main thread.
 */
package com.daltanor.audiocompanion.presenters

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.RangeBoosterSettings
import com.daltanor.audiocompanion.ui.dashboard.RangeBoostSettingsView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RangeBoosterSettingsPresenter(view: RangeBoostSettingsView) : AudioBasePresenter<RangeBoostSettingsView>(view) {

    override fun onResume() {
        super.onResume()
        // Re-queries on every resume so the view matches the device's current state.
        queryRangeBooster()
    }

    /**
     * Returns without calling the view if the device is disconnected, there is no primary device,
     * there is no supported list, or no option matches the current value.
     */
    fun queryRangeBooster() {
        scope.launch {
            if (!RazerDeviceManager.getInstance().isConnected) {
                return@launch
            }
            val device = RazerDeviceManager.getInstance().primary ?: return@launch
            val supportedRangeBoosterSettings = device.supportedRangeBoosterSettings ?: return@launch
            // Matches the first option whose value equals the device's rangeBoosterValue converted
            // with toInt().
            val selectedRangeBooster = supportedRangeBoosterSettings.firstOrNull {
                it.value == device.rangeBoosterValue.toInt()
            } ?: return@launch
            // Hand the result to the view on the main thread
            withContext(Dispatchers.Main) {
                view()?.onRangeBoosterReady(device.supportedRangeBoosterSettings, selectedRangeBooster)
            }
        }
    }

    fun setRangeBooster(rangeBoosterSettings: RangeBoosterSettings) {
        scope.launch {
            val device = RazerDeviceManager.getInstance().primary ?: return@launch

            // Choosing the level already set sends no device command and logs nothing.
            if (device.rangeBoosterValue.toInt() == rangeBoosterSettings.value) {
                return@launch
            }

            RazerDeviceManager.getInstance().setRangeBooster(device, rangeBoosterSettings)
            try {
                val bundle = Bundle().apply {
                    putString("device_name", device.name)
                    // A value of 0 is logged as "on"; any other value is logged as "off".
                    putString(
                        "compatibility_mode", if (rangeBoosterSettings.value == 0) {
                            "on"
                        } else {
                            "off"
                        }
                    )
                }
                // Logs only while the view and its context exist. Any exception here is caught and
                // ignored after the device write has been sent.
                view()?.context?.let { context ->
                    FirebaseAnalytics.getInstance(context).logEvent("compatibility_toggle", bundle)
                }
            } catch (_: Exception) {
            }
        }
    }
}
