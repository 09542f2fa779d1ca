/*
 * Shows the primary audio device's auto-switch state to a view and writes an on/off choice back to
 * the device. Work runs in coroutines on the presenter's scope, and view callbacks are switched to
 * the main dispatcher. As with auto-pause, the updated flag means onInit refreshes only until
 * optionalOnCreate has run. setAutoSwitch writes through the adapter that belongs to the device,
 * and only when the requested state differs from the current one, then logs an analytics event.
 */
package com.daltanor.audiocompanion.presenters

import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.ui.dashboard.AutoSwitchSettingsView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AutoSwitchSettingsPresenter(view: AutoSwitchSettingsView) : AudioBasePresenter<AutoSwitchSettingsView>(view) {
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

    fun setAutoSwitch(value: Boolean) {
        scope.launch {
            val device = RazerDeviceManager.getInstance().primary
            // Here the device counts as on only when its value is exactly 1. For example, a
            // request for true while the value is 2 triggers a write.
            if ((value && device.autoSwitchValue.toInt() != 1) || (!value && device.autoSwitchValue.toInt() == 1)) {
                device.setAutoSwitch(
                        RazerDeviceManager.getInstance().getAdapterByAudioDevice(device),
                        value
                )
            }

            //firebase

            try {
                val params = Bundle()
                    params.putString("device_name",device.name)
                if (value)
                    params.putString("auto_switch","on")
                else if (!value)
                    params.putString("auto_switch","off")

                // The event is sent only while the view still has a context, and any exception is
                // printed rather than thrown.
                view()?.context?.run {
                    FirebaseAnalytics.getInstance(this).logEvent("auto_switch_toggle", params)
                }
            } catch (e: Exception)
            {
                e.printStackTrace()
            }

        }

    }

    fun update() {
        scope.launch {
            if (RazerDeviceManager.getInstance().isConnected) {
                val device = RazerDeviceManager.getInstance().primary;
                if (device?.supportedAutoSwitchSettings != null) {
                    withContext(Dispatchers.Main)
                    {
                        view()?.onAutoSwitchSettings(
                                device.supportedAutoSwitchSettings,
                                device.autoSwitchValue > 0
                        )
                    }

                }
            }
        }
    }
}
