/*
 * Works out which optional dashboard features the connected primary earbuds offer, and tells the
 * view about each one. updateValues runs on the presenter's scope and reads the device's feature
 * set. It switches to the main thread for each view callback, so one check can produce several
 * callbacks. It is started from optionalOnCreate, or from onInit when optionalOnCreate has not
 * already run, with hasBeenUpdated shared between the two. onResume separately strips
 * device-specific entries from a settings screen when no earbuds are active or connected.
 */
package com.daltanor.audiocompanion.presenters

import android.content.Intent
import android.text.TextUtils
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.Features
import com.daltanor.audiocompanion.model.MicSettings
import com.daltanor.audiocompanion.model.devices.HammerheadT1
import com.daltanor.audiocompanion.model.devices.HammerheadT1V2
import com.daltanor.audiocompanion.model.devices.HammerheadT2GlassesSP
import com.daltanor.audiocompanion.ui.dashboard.ExtraFeaturesCheckView
import com.daltanor.audiocompanion.ui.settings.SettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExtraFeaturesPresenter(view: ExtraFeaturesCheckView) :
    AudioBasePresenter<ExtraFeaturesCheckView?>(view) {
    /**
     * Set only by optionalOnCreate; once it is true, onInit no longer starts its own check.
     */
    private var hasBeenUpdated: Boolean = false

    private fun updateValues() {
        scope.launch {
            // Each guard ends the coroutine silently, so the view gets no callback at all when
            // there are no active earbuds, no connection or no primary device.
            if (!RazerDeviceManager.getInstance().hasActiveEarbuds()) {
                return@launch
            }
            if (!RazerDeviceManager.getInstance().isConnected) {
                return@launch
            }
            val device = RazerDeviceManager.getInstance().primary ?: return@launch

            if (!RazerDeviceManager.getInstance().isConnected) {
                return@launch
            }

            //Check if has tutorial
            val features = device.features
            if (features != null) {
                if (features.contains(Features.TUTORIAL) && !TextUtils.isEmpty(device.tutorial)) {
                    // The tutorial is offered only for these three device classes, even when
                    // another device lists TUTORIAL and has a non-empty tutorial.
                    if (device is HammerheadT1 || device is HammerheadT1V2 || device is HammerheadT2GlassesSP) {
                        withContext(Dispatchers.Main) {
                            view()?.onTutorialAvailable(device.tutorial)
                        }
                    }
                }
            }

            //Check if has fit test
            if (device.features?.contains(Features.FIT_TEST) == true) {
                withContext(Dispatchers.Main) {
                    view()?.onFitTestAvailable()
                }
            }

            //Check if has mic eq
            if (device.features?.contains(Features.MIC_SETTINGS) == true) {
                if (device.supportedMicSettings.isNotEmpty()) {
                    var eqSettings: MicSettings? = null

                    // Keeps the last entry whose value equals the current mic EQ value; when
                    // nothing matches, null is still passed, so the view learns that mic EQ exists
                    // but gets no selected setting.
                    for (settings in device.supportedMicSettings) {
                        if (settings.value == device.micEqValue.toInt()) {
                            eqSettings = settings
                        }
                    }
                    withContext(Dispatchers.Main) {
                        view()?.onMicEqAvailable(eqSettings)
                    }
                }
            }

            //Check if has media remote
            if (device.features?.contains(Features.MEDIA_REMOTE) == true) {
                withContext(Dispatchers.Main) {
                    view()?.onRemoteViewAvailable()
                }
            }
        }
    }

    override fun onInit(intent: Intent?) {
        super.onInit(intent)

        if (!hasBeenUpdated) updateValues()
    }

    override fun onResume() {
        super.onResume()
        // Applies only when the view is a SettingsActivity; the removal happens at once and is
        // repeated 50 ms later on the main thread.
        if (view() is SettingsActivity) {
            if (!RazerDeviceManager.getInstance().hasActiveEarbuds() || !RazerDeviceManager.getInstance()
                    .isConnected) {
                view()?.removeDeviceSpecificFeatures()

                scope.launch {
                    delay(50)
                    withContext(Dispatchers.Main) {
                        view()?.removeDeviceSpecificFeatures()
                    }
                }
            }
        }
    }

    override fun optionalOnCreate(intent: Intent?) {
        super.optionalOnCreate(intent)
        hasBeenUpdated = true
        updateValues()
    }
}
