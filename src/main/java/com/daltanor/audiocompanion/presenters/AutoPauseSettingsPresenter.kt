/*
 * Shows the primary audio device's supported auto-pause options to a view and writes a chosen
 * option back to the device. All device work runs in coroutines on the presenter's scope. update
 * checks the connection, finds the supported entry that matches the device's current value, and
 * switches to the main dispatcher to hand the list and the match to the view. The updated flag
 * links the two lifecycle hooks: after optionalOnCreate has run, later onInit calls skip the
 * refresh. setAutoPause writes only on a change, then logs an analytics event.
 */
package com.daltanor.audiocompanion.presenters

import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.AutoPauseSettings
import com.daltanor.audiocompanion.ui.dashboard.AutopauseSettingsView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AutoPauseSettingsPresenter(view: AutopauseSettingsView) : AudioBasePresenter<AutopauseSettingsView>(view) {
    private var updated = false

    override fun onInit(intent: Intent?) {
        super.onInit(intent)
        if (!updated) {
            update()
        }
    }

    override fun optionalOnCreate(intent: Intent?) {
        super.optionalOnCreate(intent)
        updated = true
        update()
    }

    fun setAutoPause(autoPauseSettings: AutoPauseSettings) {
        scope.launch {
            val device = RazerDeviceManager.getInstance().primary

            // The device's raw value is compared with the option's value, so choosing the option
            // already active (for example both 1) skips the write, but the event below is still
            // logged.
            if (device.autoPauseValue.toInt() != autoPauseSettings.value) {
                RazerDeviceManager.getInstance().setAutoPause(device, autoPauseSettings)
            }


            //firebase
            try {
                val params = Bundle()
                params.putString("device_name",device.name)
                // Only values 0 and 1 get an auto_pause label; any other value logs the event with
                // the device name alone.
                if (autoPauseSettings.value == 0)
                    params.putString("auto_pause","off")
                else if (autoPauseSettings.value ==1)
                    params.putString("auto_pause","on")

                // If the view is gone or has no context, the event is silently not sent.
                view()?.context?.run {
                    FirebaseAnalytics.getInstance(this).logEvent("auto_pause_toggle", params)
                }
            } catch (e: Exception)
            {
                // Failures in building or logging the event are only printed, so the launched
                // coroutine still completes normally.
                e.printStackTrace()
            }
        }

    }

    fun update() {
        scope.launch {
            if (RazerDeviceManager.getInstance().isConnected) {
                val device = RazerDeviceManager.getInstance().primary;
                if (device?.supportedAutoPauseSettings != null) {

                    var currentSetting: AutoPauseSettings? = null

                    // Linear scan: the first supported option whose value equals the device's
                    // current value becomes the selection.
                    for (it in device.supportedAutoPauseSettings) {
                        if (it.value == device.autoPauseValue.toInt()) {
                            currentSetting = it
                            break
                        }
                    }

                    // If the device reports a value that matches no supported option, the view is
                    // never called.
                    if (currentSetting != null)
                        withContext(Dispatchers.Main)
                        {
                            view()?.onAutoPauseSettingsReady(
                                    device.supportedAutoPauseSettings,
                                    currentSetting
                            )
                        }
                }
            }
        }
    }
}
