/*
 * Shows the primary device's audio-reactive lighting setting on a dashboard view and lets the user
 * toggle it. Reads and writes run on the presenter's scope, using the adapter of the active audio
 * device. Results go to the view on the main thread. EventBus registration lasts from onResume to
 * onPause. During that time, an input-source change re-reads the cached state, and a wake-up
 * forces a firmware query.
 */
package com.daltanor.audiocompanion.presenters

import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.ChangeInputSourceEvent
import com.daltanor.audiocompanion.model.ChromaAudioReactiveSettings
import com.daltanor.audiocompanion.model.WakeUpDeviceEvent
import com.daltanor.audiocompanion.ui.dashboard.ChromaAudioReactiveView
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChromaAudioReactivePresenter(view: ChromaAudioReactiveView) :
    AudioBasePresenter<ChromaAudioReactiveView>(view) {

    /**
     * Stays true until the first onResume, so only that first resume forces a firmware query.
     */
    private var fromOnCreate = true

    @org.greenrobot.eventbus.Subscribe(
        threadMode = org.greenrobot.eventbus.ThreadMode.BACKGROUND
    )
    fun onEvent(event: ChangeInputSourceEvent) {
        updateChromaReactiveSetting(false)
    }

    @org.greenrobot.eventbus.Subscribe(
        threadMode = org.greenrobot.eventbus.ThreadMode.BACKGROUND
    )
    fun onEvent(event: WakeUpDeviceEvent) {
        updateChromaReactiveSetting(true)
    }

    /**
     * The feature is usable only when a primary device exists and it lists at least one supported
     * audio-reactive setting.
     */
    private fun supportedFeatures(): Boolean {
        return if (RazerDeviceManager.getInstance().primary == null) {
            false
        } else if ((RazerDeviceManager.getInstance().primary.supportedChromaAudioReactive.isNullOrEmpty())) {
            false
        } else {
            true
        }
    }

    private fun updateChromaReactiveSetting(queryFw: Boolean) {
        scope.launch {
            if (supportedFeatures()) {
                val device = RazerDeviceManager.getInstance().primary

                // A value of -1 marks the state as not yet known. If the device is also asleep, it
                // is not queried, and the view gets the last supported setting as a fallback.
                if (device.chromaAudioReactive == -1 && device.isAsleep) {
                    kotlinx.coroutines.withContext(Dispatchers.Main) {
                        view()?.onChromaAudio(
                            device.supportedChromaAudioReactive,
                            device.supportedChromaAudioReactive.last(),
                            device.isAudioReactiveEnabled
                        )
                    }
                } else {
                    // Firmware is re-read when the caller asks for it or when the cached value is
                    // still -1, such as after a resume that followed an earlier one.
                    if (queryFw || device.chromaAudioReactive == -1) {
                        device.updateChromaAudioReactiveSettings(
                            RazerDeviceManager.getInstance().adapterByActiveAudioDevice
                        )
                    }
                    // Finds the supported setting whose value equals the device's current value.
                    // If none matches, for example when it is still -1, the view is left
                    // unchanged.
                    var checkedSettings: ChromaAudioReactiveSettings? = null
                    for (it in device.supportedChromaAudioReactive) {
                        if (device.chromaAudioReactive == it.value) {
                            checkedSettings = it
                            break
                        }
                    }
                    checkedSettings?.let {
                        kotlinx.coroutines.withContext(Dispatchers.Main) {
                            view()?.onChromaAudio(
                                device.supportedChromaAudioReactive,
                                it,
                                device.isAudioReactiveEnabled
                            )
                        }
                    }
                }
            }
        }
    }

    fun enableChromaReactive(enabled: Boolean) {
        AnalyticsHelper.logAnalyticsEvent(
            "AudioReactive",
            "SetAudioReactive",
            label = if (enabled) "Enabled" else "Disabled"
        )
        if (supportedFeatures()) {
            scope.launch {
                val device = RazerDeviceManager.getInstance().primary
                // The values 1 and 0 are taken to mean on and off. The supported list must contain
                // an entry with that value, because !! fails on a null result from find.
                val expectedState = if (enabled) 1 else 0
                var toSet = device.supportedChromaAudioReactive.find { it.value == expectedState }!!
                val ret = device.setChromaAudioReactive(
                    RazerDeviceManager.getInstance().adapterByActiveAudioDevice,
                    toSet
                )
                // The view is updated only when the device reports that the write succeeded.
                if (ret) {
                    kotlinx.coroutines.withContext(Dispatchers.Main) {
                        view()?.onChromaAudio(
                            device.supportedChromaAudioReactive,
                            toSet,
                            device.isAudioReactiveEnabled
                        )
                    }
                }
            }
        }
    }

    /**
     * Pairs with the register call in onResume. Any exception is printed and ignored, so a pause
     * never fails because of EventBus.
     */
    override fun onPause() {
        super.onPause()
        try {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume before registering for events, passing the flag so that only
        // the first resume queries firmware.
        updateChromaReactiveSetting(fromOnCreate)
        fromOnCreate = false
        try {
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
