/*
 * Shows the lighting state of the primary audio device and sends the user's lighting changes to
 * it. updateChroma reads the current effect, the brightness and the remembered non-off effect,
 * then passes them to the view on the main thread. setBrightness, setChromaEffect and
 * setOnOffLights write to the device through the active adapter inside scope, then report the new
 * state in the same way. Slider moves are throttled through one shared runnable.
 * lastBrightnessChange lets setChromaEffect wait after a recent brightness write, and the
 * "lastChromaValue" preference keeps the last non-off effect so it can be restored when the lights
 * are turned back on.
 */
package com.daltanor.audiocompanion.presenters

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.slider.Slider
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.ChromaSettings
import com.daltanor.audiocompanion.model.Features
import com.daltanor.audiocompanion.model.devices.AudioV2
import com.daltanor.audiocompanion.ui.dashboard.LightSettingsView
import com.daltanor.audiocompanion.ui.ui.bottomSheetList.BottomSheetListFragmentWithSlider
import com.daltanor.audiocompanion.ui.ui.bottomSheetList.BottomSheetListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LightingPresenter(view: LightSettingsView) : AudioBasePresenter<LightSettingsView>(view),
    Slider.OnChangeListener {

    var fromOncreate = true

    /**
     * Stays true until the first onResume, so the resume that follows onInit does not query the
     * device a second time.
     */
    private var fromOnCreate = true

    /**
     * Value of the most recent effect that was not off, 3 by default; it picks the icon sent to
     * the view. Volatile makes writes from coroutines visible on other threads.
     */
    @Volatile
    var lastNonOffValue = 3

    /**
     * Time in milliseconds at which updateRunnable last started a brightness write.
     */
    @Volatile
    var lastBrightnessChange : Long = 0

    /**
     * Newest slider value. updateRunnable reads it when it runs, so only the latest position is
     * sent.
     */
    @Volatile
    var lastValue = 100F

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) {
            lastValue = value
            // Removing any pending runnable first means at most one write is queued. For example,
            // after a write at t=950, a move at t=1000 is only 50 ms later, so the write is
            // scheduled for 1150. A further move at 1100 replaces it with a write at 1250.
            delayedHandler.removeCallbacks(updateRunnable)
            if (System.currentTimeMillis() - lastBrightnessChange > 150) {
                delayedHandler.post(updateRunnable)
            } else {
                delayedHandler.postDelayed(updateRunnable, 150)
            }
        }

    }

    private var updateRunnable: Runnable = Runnable {
        // The timestamp is set before setBrightness, which returns at once because the write runs
        // in a coroutine.
        lastBrightnessChange = System.currentTimeMillis()
        setBrightness(lastValue)
    }

    /**
     * The parameter shadows the private field of the same name.
     */
    fun updateChroma(fromOnCreate: Boolean) {
        scope.launch {
            val audioDevice = RazerDeviceManager.getInstance().primary ?: return@launch
            if (audioDevice.features != null) {
                if (audioDevice.features.contains(Features.LIGHTING_SETTINGS)) {
                    try {
                        // The default argument is evaluated first, so if no setting has isDeFault
                        // the !! throws even when a stored value exists. The catch then leaves
                        // lastNonOffValue as it was.
                        lastNonOffValue = getPrefs()!!.getInt(
                            "lastChromaValue",
                            audioDevice.supportedChromaSettings.firstOrNull { it.isDeFault }!!.value
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    val adapter =
                        RazerDeviceManager.getInstance().adapterByActiveAudioDevice
                    var currentChromaBrightness = 0F
                    if (audioDevice is AudioV2) {
                        // When the lights are on, the device's current effect overrides the stored
                        // one.
                        if (audioDevice.chromaValue > 0) {
                            lastNonOffValue = audioDevice.chromaValue.toInt()
                        }
                        currentChromaBrightness = audioDevice.chromaBrightness
                        println()

                        // On first load the cached device values are used; otherwise effect and
                        // brightness are read again from the device through the adapter.
                        if (!fromOnCreate) {
                            audioDevice.updateCurrentChromaEffect(adapter)
                            audioDevice.updateCurrentBrightness(adapter)
                            currentChromaBrightness = audioDevice.chromaBrightness
                            println()
                        }
                    }


                    var currentChromaSetting: ChromaSettings? = null
                    // Linear search; the first setting whose value equals chromaValue wins.
                    for (settings in audioDevice.supportedChromaSettings) {
                        println("")
                        if (settings.value ==
                            audioDevice.chromaValue.toInt()
                        ) {
                            currentChromaSetting = settings
                            break
                        }
                    }

                    // chroma value -1 with no matching setting falls back to the 255 setting
                    if (audioDevice.chromaValue.toInt() == -1 && currentChromaSetting == null) {
                        currentChromaSetting =
                            audioDevice.supportedChromaSettings.firstOrNull { it.value == 255 }
                    }

                    // With no matching setting the view gets no update and keeps its previous
                    // state.
                    if (currentChromaSetting != null) {
                        val finalSetting = currentChromaSetting
                        withContext(Dispatchers.Main) {
                            // The icon is the one of the last non-off setting, falling back to the
                            // current setting's icon.
                            view()?.onCurrentLightingSettings(
                                audioDevice.supportedChromaSettings,
                                finalSetting,
                                currentChromaBrightness,
                                audioDevice.supportedChromaSettings.firstOrNull { it.value == lastNonOffValue }?.resourceIcon
                                    ?: finalSetting.resourceIcon
                            )
                        }


                    }

                }

            }
        }
    }

    /**
     * The first load uses cached values without querying the device.
     */
    override fun onInit(intent: Intent) {
        super.onInit(intent)
        updateChroma(true)
    }

    /**
     * The resume right after onInit is skipped; every later resume refreshes from the device.
     */
    override fun onResume() {
        super.onResume()
        if (!fromOnCreate) {
            updateChroma(false)
        } else {
            fromOnCreate = false
        }
    }

    fun setBrightness(brightness: Float) {
        scope.launch {
            try {
                // If primary is not an AudioV2 the cast throws, the catch below swallows it, and
                // nothing is sent.
                val audioDevice = RazerDeviceManager.getInstance().primary as AudioV2
                audioDevice.setBrightness(
                    RazerDeviceManager.getInstance().adapterByActiveAudioDevice,
                    brightness
                )
                // Waits 100 ms before reading chromaValue and chromaBrightness back.
                delay(100)
                val newChromaEffect =
                    audioDevice.supportedChromaSettings.firstOrNull { it.value == audioDevice.chromaValue.toInt() }
                if (newChromaEffect != null) {
                    withContext(Dispatchers.Main) {
                        view()?.onCurrentLightingSettings(
                            audioDevice.supportedChromaSettings,
                            newChromaEffect,
                            audioDevice.chromaBrightness,
                            audioDevice.supportedChromaSettings.firstOrNull { it.value == lastNonOffValue }?.resourceIcon
                                ?: newChromaEffect.resourceIcon
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setChromaEffect(chromaSettings: ChromaSettings) {
        scope.launch {
            try {
                // Only effects with a value above zero are remembered as the effect to restore.
                if (chromaSettings.value > 0) {
                    try {
                        lastNonOffValue = chromaSettings.value
                        // commit writes synchronously. A null prefs hits the !! and is caught, but
                        // the field has already been updated.
                        getPrefs()?.edit()!!.putInt("lastChromaValue", lastNonOffValue).commit()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val audioDevice = RazerDeviceManager.getInstance().primary as AudioV2
                val adapter = RazerDeviceManager.getInstance().adapterByActiveAudioDevice
                // For example, a brightness write at t=0 and an effect chosen at t=800 gives 800 <
                // 1500, so the effect is sent at about t=1800 and followed by a 200 ms wait
                // instead of 100 ms.
                val hasDelayedBrightness =
                    System.currentTimeMillis() - lastBrightnessChange < 1500
                if (hasDelayedBrightness) {
                    delay(1000)
                }
                audioDevice.setChromaEffect(adapter, chromaSettings)
                if (hasDelayedBrightness) {
                    delay(200)
                } else {
                    delay(100)
                }
                // Launches a separate coroutine that reads back from the device and updates the
                // view.
                updateChroma(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    fun setOnOffLights(on: Boolean) {
        scope.launch {
            try {
                val audioDevice = RazerDeviceManager.getInstance().primary as AudioV2
                val adapter = RazerDeviceManager.getInstance().adapterByActiveAudioDevice
                if (!on) {
                    audioDevice.setChromaEffect(adapter, ChromaSettings.T3_CHROMA_OFF)
                } else {
                    // The stored preference takes priority; the field is the fallback when prefs
                    // cannot be read.
                    var lastValue = lastNonOffValue
                    try {
                        lastValue = getPrefs()!!.getInt("lastChromaValue", lastNonOffValue)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Null when the stored value is not among the supported settings; it is passed
                    // on as is.
                    val lastMode =
                        audioDevice.supportedChromaSettings.firstOrNull { it.value == lastValue }

                    audioDevice.setChromaEffect(adapter, lastMode)
                    delay(100)
                    // Refreshes the device state before it is read below.
                    audioDevice.updateChroma(adapter)
                }
                // In the off branch the state is read right after the write, with no delay.
                val newChromaEffect =
                    audioDevice.supportedChromaSettings.firstOrNull { it.value == audioDevice.chromaValue.toInt() }
                if (newChromaEffect != null) {
                    withContext(Dispatchers.Main) {
                        view()?.onCurrentLightingSettings(
                            audioDevice.supportedChromaSettings,
                            newChromaEffect,
                            audioDevice.chromaBrightness,
                            audioDevice.supportedChromaSettings.firstOrNull { it.value == lastNonOffValue }?.resourceIcon
                                ?: newChromaEffect.resourceIcon
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    fun showChromaOptions(supportFragmentManager: FragmentManager, withChromaList: Boolean = true) {
        // primary is used here without a null check.
        val audioDevice = RazerDeviceManager.getInstance().primary
        val fragment = BottomSheetListFragmentWithSlider.newInstance(
            ContextCompat.getColor(view()!!.context, R.color.color_1C1C1E)
        )
        // The slider starts at the cached brightness, and its moves go to onValueChange.
        fragment.initialiBrightnessValue = audioDevice.chromaBrightness
        fragment.setProgressListener(this)
        val btmItemList = mutableListOf<BottomSheetListItem>()
        fragment.setSheetTitle(view()!!.context.getString(R.string.lighting))
        fragment.setSliderTitle(view()!!.context.getString(R.string.brightness))
        fragment.setSheetDescription(view()!!.context.getString(R.string.lighting_desc))
        fragment.showSliderValue(false)
        if (withChromaList) {
            // Only effects above zero are listed. An item is marked when it matches the current
            // value, or when chromaValue is -1 and the item is the 255 setting, the same fallback
            // updateChroma uses.
            audioDevice.supportedChromaSettings.filter { it.value > 0 }
                .forEach { chromaSettings ->
                    btmItemList.add(
                        BottomSheetListItem(
                            chromaSettings.getString(view()?.context),
                            chromaSettings.value == audioDevice.chromaValue.toInt() || (audioDevice.chromaValue.toInt() == -1 && chromaSettings.value == 255),
                            chromaSettings.resourceIcon
                        )
                    )
                }
        }

        // The position is mapped back by filtering again with the same predicate, so the indices
        // line up while supportedChromaSettings stays unchanged. With withChromaList false the
        // list is empty.
        fragment.onListItemClick { position, _ ->
            setChromaEffect(audioDevice.supportedChromaSettings.filter { it.value > 0 }[position])
            fragment.dismiss()
        }
        fragment.setLisItems(btmItemList)
        fragment.show(supportFragmentManager, "")

    }
}
