/*
 * Pushes the primary device's firmware version strings and the paired state from the
 * RazerDeviceManager singleton to a FirmwareVersionView. A refresh runs in optionalOnCreate and on
 * each onResume inside the presenter's coroutine scope, and each view callback is switched to the
 * main dispatcher.
 */
package com.daltanor.audiocompanion.presenters

import android.content.Intent

import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.ui.dashboard.FirmwareVersionView
import com.daltanor.audiocompanion.ui.tutorial.TutorialBaseActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VersionPresenter(view: FirmwareVersionView) :  AudioBasePresenter<FirmwareVersionView>(view) {
    override fun onResume() {
        super.onResume()
        // Tutorial activities are skipped here, so they get the version only from
        // optionalOnCreate.
        if(view() !is TutorialBaseActivity) {
            updateVersion()
        }
    }

    override fun optionalOnCreate(intent: Intent?) {
        super.optionalOnCreate(intent)
        updateVersion()
    }

    fun updateVersion() {
        scope.launch {
            // This needs at least one known audio device and a live connection; otherwise the view
            // gets empty strings for both versions.
            if (RazerDeviceManager.getInstance().audioDevices.isNotEmpty() && RazerDeviceManager.getInstance().isConnected) {
                val device = RazerDeviceManager.getInstance().primary
                device?.let {
                    withContext(Dispatchers.Main) {
                        view()?.onVersionReady(it.firmwareVersionPretty, it.firmwareVersionPadded)
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    view()?.onVersionReady("", "")
                }
                withContext(Dispatchers.Main) {
                    view()?.onVersionReady("", "")
                }
            }
            withContext(Dispatchers.Main) {
                // This runs on every path and reflects only whether any audio device is known, not
                // whether it is connected.
                view()?.hasPaired(RazerDeviceManager.getInstance().audioDevices.isNotEmpty())
            }
        }
    }
}
