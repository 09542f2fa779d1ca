/*
 * Adapts the shared chroma provider base to a device whose default lighting modes are audio meter,
 * breathing, spectrum and static, each starting at 60% of the maximum brightness. The feature
 * getter turns the handler's current effect into a titled feature item with an on/off switch. UI
 * actions go to the base class's emit routines, or to an effect read launched on the single-thread
 * scope. updateChromaConfig runs on that same scope: it copies the current effect into the state
 * flow and into the matching mode entry of the zone, then refreshes brightness and hands off to
 * the base class.
 */
package com.daltanor.device.manager.impl.kraken.kitty

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.domain.model.ChromaMode
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.FeatureItemWidget
import com.daltanor.common.utils.ColorUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.ChromaRGBUIAction
import com.daltanor.device.manager.chroma.AbstractChromaProviderImpl
import com.daltanor.device.manager.chroma.ChromaAnalyticsHandler
import com.daltanor.device.manager.chroma.ChromaEffectReadWriteHandler
import com.daltanor.device.manager.chroma.ChromaModeHelper
import com.daltanor.domain.repository.disk.ChromaColorListDiskCache
import com.daltanor.domain.repository.disk.ChromaConfigDiskCache
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt
import com.dorlaren.model.ChromaKitMode
import timber.log.Timber

/**
 * The default mode order matters because updateChromaConfig hard-codes index 2 for spectrum and
 * index 3 for static, so a custom supportedChromaModes must keep those positions. Default
 * brightness example: with maxBrightness 255, 255 * 0.6 = 153.0 rounds to 153, and with 100 it is
 * 60.
 */
internal class KrakenChromaProviderImpl(
    bleProvider: BleProvider,
    coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils,
    chromaEffectReaderWriteHandler: ChromaEffectReadWriteHandler,
    private val chromaModeHelper: ChromaModeHelper,
    private val colorUtils: ColorUtils,
    private val maxBrightness: Int,
    chromaAnalyticsHandler: ChromaAnalyticsHandler? = null,
    private val supportedChromaModes: ArrayList<ChromaKitMode> = arrayListOf(
        chromaModeHelper.getAudioMeterMode(
            brightness = (maxBrightness * 0.6).roundToInt(),
            maxBrightness = maxBrightness,
        ),
        chromaModeHelper.getBreathingMode(
            brightness = (maxBrightness * 0.6).roundToInt(),
            maxBrightness = maxBrightness,
        ),
        chromaModeHelper.getSpectrumMode((maxBrightness * 0.6).roundToInt(), maxBrightness),
        chromaModeHelper.getStaticMode(
            brightness = (maxBrightness * 0.6).roundToInt(),
            maxBrightness = maxBrightness,
        ),
    ),
    chromaConfigDiskCache: ChromaConfigDiskCache,
    chromaColorListDiskCache: ChromaColorListDiskCache,
) : AbstractChromaProviderImpl(
    bleProvider = bleProvider,
    coroutineScopes = coroutineScopes,
    chromaConfigDiskCache = chromaConfigDiskCache,
    chromaColorListDiskCache = chromaColorListDiskCache,
    chromaEffectReaderWriteHandler = chromaEffectReaderWriteHandler,
    supportedChromaModes = supportedChromaModes,
    analyticsHandler = chromaAnalyticsHandler,
) {
    // Recomputed on every access from the handler's live effect. Effect subtypes not listed fall
    // back to the "off" label, while the switch is on for every effect other than OFF.
    override val chromaFeature: FeatureItem get() {
        // Name of the current effect, shown under the feature title
        val chromaEffectName = when (chromaEffectReaderWriteHandler.chromaEffect) {
            is ChromaEffect.AudioMeter -> textUtils.getString(R.string.effect_audio_meter)
            is ChromaEffect.Breathing -> textUtils.getString(R.string.effect_breathing)
            is ChromaEffect.OFF -> textUtils.getString(R.string.switch_off)
            is ChromaEffect.ON -> textUtils.getString(R.string.switch_on)
            is ChromaEffect.Spectrum -> textUtils.getString(R.string.effect_spectrum)
            is ChromaEffect.Static -> textUtils.getString(R.string.effect_static)
            is ChromaEffect.Wheel -> textUtils.getString(R.string.effect_wheel)
            else -> textUtils.getString(R.string.switch_off)
        }

        return FeatureItem(
            id = FeatureIds.FEATURE_CHROMA,
            iconResId = R.drawable.ic_chroma,
            title = textUtils.getString(R.string.chroma),
            description = chromaEffectName,
            widgets = listOf(FeatureItemWidget.Switch(stateOn = chromaEffectReaderWriteHandler.chromaEffect !is ChromaEffect.OFF))
        )
    }

    override fun sendAction(action: ChromaRGBUIAction) {
        // Effect and brightness changes go straight to the base emitters, but reads are launched
        // on the single-thread scope so they run one at a time with updateChromaConfig.
        when (action) {
            is ChromaRGBUIAction.SetChromaEffect -> {
                Timber.d("[sendAction] Set Chroma Effect: $action")
                emitChromaEffect(action.chromaEffect)
            }

            is ChromaRGBUIAction.SetChromaBrightness -> {
                Timber.d("[sendAction] Set Chroma Brightness: $action")
                emitChromaBrightness(action.value)
            }

            is ChromaRGBUIAction.ReadChromaEffect -> coroutineScopes.singleThread.launch { readChromaEffect() }
        }
    }

    // Running in the single-thread context keeps this zone mutation from interleaving with effect
    // reads launched by sendAction.
    override suspend fun updateChromaConfig() = withContext(coroutineScopes.singleThread.coroutineContext) {
        val chromaEffect = chromaEffectReaderWriteHandler.chromaEffect

        // The state flow takes the new effect first, so it is updated even when the mode lookup
        // below returns early.
        _chromaState.update {
            it.copy(
                effect = chromaEffect
            )
        }

        val zone = chromaZone

        // -1 marks that no mode in the zone's list carries the wanted mode id.
        var selectedIndex = -1

        if (chromaEffect is ChromaEffect.AudioMeter) {
            // The labelled return out of run stops forEachIndexed at the first match, because a
            // forEach lambda cannot break.
            kotlin.run {
                chromaZone.chromaModeList.forEachIndexed { index, chromaKitMode ->
                    if (chromaKitMode.modeId == ChromaMode.AudioMeter.modeId) {
                        selectedIndex = index
                        return@run
                    }
                }
            }

            // An early return here also skips updateChromaBrightness and the base class update at
            // the end.
            if (selectedIndex < 0) return@withContext

            zone.selectedModeIndex = selectedIndex

            val colors = arrayListOf<Int>().apply {
                // With firmware colours, the colours already stored on the zone's mode are
                // converted through colorUtils. Otherwise the effect's own colour list is used
                // as-is.
                if (chromaEffect.firmwareColorActivated) {
                    val chromaColors = colorUtils.getColors(zone.chromaModeList[selectedIndex].colors)
                    addAll(chromaColors)
                } else {
                    addAll(chromaEffect.colors)
                }
            }

            // Intensities are always derived from the final colour list, so both lists stay the
            // same length and in step.
            val intensity = colorUtils.getIntensities(colors)

            // The mode's existing lists are cleared and refilled in place rather than replaced, so
            // holders of the zone see the new values.
            zone.chromaModeList[selectedIndex].apply {
                this.colors.clear()
                this.colors.addAll(colors)

                this.intensities.clear()
                this.intensities.addAll(intensity)

                // Set to the inverse of the firmware flag, so user-colour mode is marked active
                // only when the effect supplied its own colours.
                this.isUserColorModeActivated = chromaEffect.firmwareColorActivated.not()
            }
        } else if (chromaEffect is ChromaEffect.Breathing) {
            kotlin.run {
                chromaZone.chromaModeList.forEachIndexed { index, chromaKitMode ->
                    if (chromaKitMode.modeId == ChromaMode.Breathing.modeId) {
                        selectedIndex = index
                        return@run
                    }
                }
            }

            if (selectedIndex < 0) return@withContext

            zone.selectedModeIndex = selectedIndex

            val colors = arrayListOf<Int>()
            // The muted-second-colour flag follows the same source rule as the colours: the zone's
            // stored value under firmware colours, otherwise the effect's.
            val secondColorMuted = if (chromaEffect.firmwareColorActivated) {
                zone.chromaModeList[selectedIndex].isSecondColorIsMuted
            } else {
                chromaEffect.isSecondColorMuted
            }
            if (chromaEffect.firmwareColorActivated) {
                colors.addAll(colorUtils.getColors(zone.chromaModeList[selectedIndex].colors))
            } else {
                colors.addAll(chromaEffect.colors)
            }

            val intensity = colorUtils.getIntensities(colors)

            zone.chromaModeList[selectedIndex].apply {
                this.colors.clear()
                this.colors.addAll(colors)

                this.intensities.clear()
                this.intensities.addAll(intensity)

                this.isSecondColorIsMuted = secondColorMuted

                this.isUserColorModeActivated = chromaEffect.firmwareColorActivated.not()
            }
        } else if (chromaEffect is ChromaEffect.Spectrum) {
            // Fixed index 2 relies on spectrum's position in the default mode list and does no id
            // search. Spectrum colours are left untouched.
            zone.selectedModeIndex = 2
        } else if (chromaEffect is ChromaEffect.Static) {
            // Fixed index 3 is static's default position. Static always takes its colours from the
            // effect, with no firmware branch.
            zone.selectedModeIndex = 3

            val colors = arrayListOf<Int>()

            colors.addAll(chromaEffect.colors)

            val intensity = colorUtils.getIntensities(colors)

            zone.chromaModeList[3].apply {
                this.colors.clear()
                this.colors.addAll(colors)

                this.intensities.clear()
                this.intensities.addAll(intensity)
            }
        } else if (chromaEffect is ChromaEffect.ON) {
            // ON, OFF and unrecognised effects select no mode but still fall through to the
            // brightness refresh and base update.
            Timber.d("Chroma ON Effect")
        } else if (chromaEffect is ChromaEffect.OFF) {
            Timber.d("Chroma OFF Effect")
        } else {
            Timber.d("Unsupported Effect")
        }

        // Brightness is refreshed only after the mode selection is settled, and then the base
        // class finishes the update.
        updateChromaBrightness()

        super.updateChromaConfig()
    }
}
