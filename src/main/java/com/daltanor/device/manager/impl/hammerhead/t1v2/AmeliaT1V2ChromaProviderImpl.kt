/*
 * Drives the RGB lighting settings for one headset model on top of AbstractChromaProviderImpl,
 * with a fixed set of four modes. It turns the effect currently held by
 * chromaEffectReaderWriteHandler into a feature tile, and passes UI actions on to the base class's
 * effect and brightness emitters or to a read. After an effect is read, updateChromaConfig copies
 * it into _chromaState and into the matching entry of chromaZone.chromaModeList. It then refreshes
 * brightness and hands over to the base class, so the zone is already updated when the base logic
 * runs.
 */
package com.daltanor.device.manager.impl.hammerhead.t1v2

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.domain.model.ChromaMode
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.ColorUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.ChromaRGBUIAction
import com.daltanor.device.manager.chroma.AbstractChromaProviderImpl
import com.daltanor.device.manager.chroma.ChromaAnalyticsHandler
import com.daltanor.device.manager.chroma.ChromaEffectReadWriteHandler
import com.daltanor.device.manager.chroma.ChromaModeHelper
import com.daltanor.device.state.ChromaState
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.repository.disk.ChromaColorListDiskCache
import com.daltanor.domain.repository.disk.ChromaConfigDiskCache
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.dorlaren.model.ChromaKitMode
import timber.log.Timber

/**
 * The default mode list gives every mode a starting brightness of 0.6 of maxBrightness, rounded,
 * so with the default of 255 each mode starts at 153. The same list is passed to the base class as
 * the supported modes.
 */
class AmeliaT1V2ChromaProviderImpl constructor(
    bleProvider: BleProvider,
    coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils,
    chromaConfigDiskCache: ChromaConfigDiskCache,
    chromaColorListDiskCache: ChromaColorListDiskCache,
    chromaEffectReaderWriteHandler: ChromaEffectReadWriteHandler,
    private val chromaModeHelper: ChromaModeHelper,
    private val colorUtils: ColorUtils,
    private val analyticsHelper: AnalyticsHelper,
    chromaAnalyticsHandler: ChromaAnalyticsHandler? = null,
    private val maxBrightness: Int = 255,
    // default modes start at 60% of the maximum brightness
    private val supportedChromaModes: ArrayList<ChromaKitMode> = arrayListOf(
        chromaModeHelper.getAudioMeterMode(
            brightness = (0.6 * maxBrightness).roundToInt(),
            maxBrightness = maxBrightness
        ),
        chromaModeHelper.getBreathingMode(
            brightness = (0.6 * maxBrightness).roundToInt(),
            maxBrightness = maxBrightness
        ),
        chromaModeHelper.getSpectrumMode((0.6 * maxBrightness).roundToInt(), maxBrightness),
        chromaModeHelper.getStaticMode(
            brightness = (0.6 * maxBrightness).roundToInt(),
            maxBrightness = maxBrightness
        ),
    ),
) : AbstractChromaProviderImpl(
    bleProvider,
    coroutineScopes,
    chromaConfigDiskCache,
    chromaColorListDiskCache,
    chromaEffectReaderWriteHandler,
    supportedChromaModes,
    chromaAnalyticsHandler
) {

    /**
     * The getter is computed again on every access, so the description always follows the
     * handler's current effect. Any effect type not listed falls back to the "off" text.
     */
    override val chromaFeature: FeatureItem get() {
        val subTitle = when (chromaEffectReaderWriteHandler.chromaEffect) {
            is ChromaEffect.AudioMeter -> textUtils.getString(R.string.chroma_description_audio_meter)
            is ChromaEffect.Breathing -> textUtils.getString(R.string.chroma_description_breathing)
            is ChromaEffect.Spectrum -> textUtils.getString(R.string.chroma_description_spectrum)
            is ChromaEffect.Static -> textUtils.getString(R.string.chroma_description_static)
            is ChromaEffect.Wheel -> textUtils.getString(R.string.chroma_description_wheel)
            is ChromaEffect.ON -> textUtils.getString(R.string.switch_on)
            is ChromaEffect.OFF -> textUtils.getString(R.string.switch_off)
            else -> textUtils.getString(R.string.switch_off)
        }
        // FEATURE_CHROMA and ic_chroma are fixed, so only the description changes between calls.
        return FeatureItem(
            FeatureIds.FEATURE_CHROMA,
            R.drawable.ic_chroma,
            title = textUtils.getString(R.string.chroma),
            description = subTitle
        )
    }

    /**
     * Effect and brightness changes go straight to the base emitters on the caller's thread. Only
     * the read is started as a coroutine.
     */
    override fun sendAction(action: ChromaRGBUIAction) {
        when (action) {
            is ChromaRGBUIAction.SetChromaEffect -> {
                emitChromaEffect(action.chromaEffect)
            }

            is ChromaRGBUIAction.SetChromaBrightness -> {
                emitChromaBrightness(action.value)
            }

            is ChromaRGBUIAction.ReadChromaEffect -> {
                // The read is launched on the singleThread scope, the same context that
                // updateChromaConfig switches into.
                coroutineScopes.singleThread.launch {
                    readChromaEffect()
                }
            }
        }
    }

    /**
     * The whole update runs inside withContext on the singleThread scope's context, so the mode
     * list and state are changed from that one context.
     */
    override suspend fun updateChromaConfig() {
        withContext(coroutineScopes.singleThread.coroutineContext) {
            val effect = chromaEffectReaderWriteHandler.chromaEffect
            // Logs each mode in the zone before any changes, which shows the state this update
            // starts from.
            chromaZone.chromaModeList.forEach { Timber.d("updateChromaConfig: $it") }
            // The state's effect is set before the mode lookup, so it shows the new effect even
            // when a later step returns early.
            _chromaState.update {
                it.copy(effect = effect)
            }
            // AudioMeter, Breathing and Static copy colors into their mode. Spectrum only selects
            // its mode. ON, OFF and any other effect leave selectedModeIndex unchanged.
            when (effect) {
                is ChromaEffect.AudioMeter -> {

                    // get chroma mode index
                    val index =
                        chromaZone.chromaModeList.indexOfFirst { it.modeId == ChromaMode.AudioMeter.modeId }
                    // If no mode has this id, the block returns from withContext. That skips
                    // updateChromaBrightness and super.updateChromaConfig for this call.
                    if (index < 0) return@withContext
                    chromaZone.selectedModeIndex = index

                    // get chroma color list
                    val colorList = arrayListOf<Int>()
                    // When firmware colors are active, the mode's own stored colors are run
                    // through colorUtils.getColors. Otherwise the colors come from the effect the
                    // device reported.
                    if (effect.firmwareColorActivated) {
                        val colorData = colorUtils.getColors(chromaZone.chromaModeList[index].colors)
                        colorList.addAll(colorData)
                    } else {
                        colorList.addAll(effect.colors)
                    }

                    // get chroma intensities list
                    val intensities = colorUtils.getIntensities(colorList)

                    // update chroma mode model
                    val mode = chromaZone.chromaModeList[index]
                    // colorList is a separate list filled before this clear, so clearing
                    // mode.colors does not empty it. The contents are replaced in place instead of
                    // the list being reassigned.
                    mode.colors.apply {
                        clear()
                        addAll(colorList)
                    }
                    mode.intensities.apply {
                        clear()
                        addAll(intensities)
                    }

                    // use app colors unless firmware colors are active
                    mode.isUserColorModeActivated = !effect.firmwareColorActivated
                }

                is ChromaEffect.Breathing -> {
                    // get chroma mode index
                    val index =
                        chromaZone.chromaModeList.indexOfFirst { it.modeId == ChromaMode.Breathing.modeId }
                    if (index < 0) return@withContext
                    chromaZone.selectedModeIndex = index

                    // get second color mute state
                    val isEnabled = if (effect.firmwareColorActivated) {
                        // The mute flag follows the same source as the colors: the stored mode
                        // when firmware colors are active, otherwise the effect.
                        chromaZone.chromaModeList[index].isSecondColorIsMuted
                    } else {
                        effect.isSecondColorMuted
                    }

                    // get chroma color list
                    val colorList = arrayListOf<Int>()
                    // This uses the same color source rule as the AudioMeter branch.
                    if (effect.firmwareColorActivated) {
                        val data = colorUtils.getColors(chromaZone.chromaModeList[index].colors)
                        colorList.addAll(data)
                    } else {
                        colorList.addAll(effect.colors)
                    }

                    // get chroma intensities list
                    val intensities = colorUtils.getIntensities(colorList)

                    // update chroma mode model
                    chromaZone.chromaModeList[index].apply {
                        colors.apply {
                            clear()
                            addAll(colorList)
                        }
                        this.intensities.apply {
                            clear()
                            addAll(intensities)
                        }
                        // The stored mute flag is written back even in the firmware case, where it
                        // keeps its current value.
                        isSecondColorIsMuted = isEnabled
                        // The user-color flag is the inverse of firmwareColorActivated, as in the
                        // AudioMeter branch.
                        isUserColorModeActivated = !effect.firmwareColorActivated
                    }

                }

                is ChromaEffect.Spectrum -> {
                    // get chroma mode index
                    val index =
                        chromaZone.chromaModeList.indexOfFirst { it.modeId == ChromaMode.Spectrum.modeId }
                    // Spectrum has no colors or intensities to copy, so only the selected index
                    // changes.
                    if (index < 0) return@withContext
                    chromaZone.selectedModeIndex = index
                }

                is ChromaEffect.Static -> {
                    // get chroma mode index
                    val index =
                        chromaZone.chromaModeList.indexOfFirst { it.modeId == ChromaMode.Static.modeId }
                    if (index < 0) return@withContext
                    chromaZone.selectedModeIndex = index

                    // get chroma color list
                    val colorList = arrayListOf<Int>()
                    // Static always takes the effect's colors and has no firmware-color case. It
                    // also leaves isUserColorModeActivated as it was.
                    colorList.addAll(effect.colors)

                    // get chroma intensities list
                    val intensities = colorUtils.getIntensities(colorList)

                    // update chroma mode model
                    val mode = chromaZone.chromaModeList[index]
                    mode.colors.apply {
                        clear()
                        addAll(colorList)
                    }
                    mode.intensities.apply {
                        clear()
                        addAll(intensities)
                    }
                }

                is ChromaEffect.ON -> {
                    // ON, OFF and other effects only log. They still reach the brightness update
                    // and the base call below.
                    Timber.d("Chroma ON Effect")
                }
                is ChromaEffect.OFF -> {
                    Timber.d("Chroma OFF Effect")
                }
                else -> {
                    Timber.d("Unsupported Effect")
                }
            }
            // Brightness is refreshed after the mode has been updated and before the base class
            // runs its own update.
            updateChromaBrightness()
            super.updateChromaConfig()
        }
    }
}
