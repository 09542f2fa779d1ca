/*
 * Shows and toggles the ANC voice prompt on the primary device. update() checks the connection and
 * a firmware gate, then maps the device's current prompt value to one of its supported settings
 * and passes both the list and the match to the view on the main thread. A flag set by
 * optionalOnCreate stops onInit from running a second update. A change is sent to the device only
 * when it differs from the current value, and every request is logged as an analytics event.
 */
package com.daltanor.audiocompanion.presenters

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.google.firebase.analytics.FirebaseAnalytics
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.AncVoicePromptSettings
import com.daltanor.audiocompanion.ui.dashboard.AncVoicePromptSettingsView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AncVoicePromptSettingsPresenter(view: AncVoicePromptSettingsView) :
    AudioBasePresenter<AncVoicePromptSettingsView>(view) {

    /**
     * Set only by optionalOnCreate, so when that runs before onInit, the update in onInit is
     * skipped.
     */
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

    fun setAncVoicePrompt(ancVoicePromptSettings: AncVoicePromptSettings) {
        scope.launch {
            val device = currentDevice

            // Picking the setting the device already has skips the device write but still logs the
            // analytics event.
            if (device.ancVoicePromptValue != ancVoicePromptSettings.value) {
                RazerDeviceManager.getInstance()
                    .setAncVoicePrompt(device, ancVoicePromptSettings)
            }
            try {
                val bundle = Bundle()
                bundle.putString("device_name", device.name)

                // Only the values 0 and 1 get a label; any other value logs an event that carries
                // only the device name.
                when (ancVoicePromptSettings.value) {
                    0 -> bundle.putString("anc_voice_prompt", "off")
                    1 -> bundle.putString("anc_voice_prompt", "on")
                }

                // When there is no view or context, the event is dropped without an error.
                view()?.context?.let { context ->
                    FirebaseAnalytics.getInstance(context)
                        .logEvent("anc_voice_prompt_toggle", bundle)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun update() {
        scope.launch {
            // While disconnected, the view is not updated and keeps whatever it showed before.
            if (!RazerDeviceManager.getInstance().isConnected) {
                return@launch
            }
            val device = RazerDeviceManager.getInstance().primary

            // The prompt is hidden when no minimum firmware version is known, or when the padded
            // firmware version orders before that minimum.
            if (TextUtils.isEmpty(device.ancVoicePromptSupportedFwVersion)
                || device.firmwareVersionPadded.compareTo(device.ancVoicePromptSupportedFwVersion) < 0
            ) {
                return@launch
            }
            device.supportedAncVoicePromptSettings?.let {
                var voicePromptSettings: AncVoicePromptSettings? = null
                for (settings in it) {
                    if (settings.value == device.ancVoicePromptValue) {
                        voicePromptSettings = settings
                        break
                    }
                }
                // If the current prompt value matches none of the supported settings, the view
                // receives nothing, not a default.
                voicePromptSettings?.let { settings ->
                    withContext(Dispatchers.Main) {
                        view()?.onAncVoicePromptSettingsReady(device.supportedAncVoicePromptSettings, settings)
                    }
                }
            }
        }
    }
}
