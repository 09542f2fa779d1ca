/*
 * Keeps a chroma lighting provider's mode list in step with the effect reported by the read/write
 * handler, on top of AbstractChromaProviderImpl. chromaFeature turns the current effect into a
 * feature tile, and sendAction sends UI actions to the base emit methods or starts a read.
 * updateChromaConfig runs on the singleThread scope's context. It publishes the effect to
 * _chromaState, finds the matching entry in chromaZone.chromaModeList and selects it, and rewrites
 * that entry's colors, intensities or direction. It then refreshes brightness and lets the base
 * class finish.
 */
package com.daltanor.device.manager.impl.noa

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
import com.daltanor.domain.repository.disk.ChromaColorListDiskCache
import com.daltanor.domain.repository.disk.ChromaConfigDiskCache
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update
import com.dorlaren.model.ChromaKitMode
import com.dorlaren.model.properties.ChromaProperty
import timber.log.Timber
import com.dorlaren.model.properties.ChromaDirection

/**
 * With the default maxBrightness of 255, each default mode gets a brightness of 255 * 0.6 = 153.0,
 * rounded to 153, with 255 passed as its maximum.
 */
internal class NoaChromaProviderImpl (
    bleProvider: BleProvider,
    coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils,
    chromaConfigDiskCache: ChromaConfigDiskCache,
    chromaColorListDiskCache: ChromaColorListDiskCache,
    chromaEffectReaderWriteHandler: ChromaEffectReadWriteHandler,
    private val chromaModeHelper: ChromaModeHelper,
    private val colorUtils: ColorUtils,
    chromaAnalyticsHandler: ChromaAnalyticsHandler? = null,
    private val maxBrightness: Int = 255,
    // Default modes start at 60% of the maximum brightness
    private val supportedChromaModes: ArrayList<ChromaKitMode> = arrayListOf(
            chromaModeHelper.getBreathingMode(brightness = (maxBrightness * 0.6).roundToInt(), maxBrightness = maxBrightness),
            chromaModeHelper.getSpectrumMode(brightness = (maxBrightness * 0.6).roundToInt(), maxBrightness = maxBrightness),
            chromaModeHelper.getStaticMode(brightness = (maxBrightness * 0.6).roundToInt(), maxBrightness = maxBrightness),
            chromaModeHelper.getWaveMode(brightness = (maxBrightness * 0.6).roundToInt(), maxBrightness = maxBrightness)
        ),
) : AbstractChromaProviderImpl(
    bleProvider,
    coroutineScopes,
    chromaConfigDiskCache,
    chromaColorListDiskCache,
    chromaEffectReaderWriteHandler,
    supportedChromaModes,
    chromaAnalyticsHandler
)
{

    /**
     * The getter is recomputed on every access, so the description always follows the handler's
     * current effect; any effect subtype not listed falls back to the switch-off string.
     */
    override val chromaFeature: FeatureItem get() {
        val categoryName = when (chromaEffectReaderWriteHandler.chromaEffect) {
            is ChromaEffect.OFF -> textUtils.getString(R.string.switch_off)
            is ChromaEffect.ON -> textUtils.getString(R.string.switch_on)
            is ChromaEffect.Breathing -> textUtils.getString(R.string.chroma_breathing_effect)
            is ChromaEffect.Spectrum -> textUtils.getString(R.string.chroma_spectrum_effect)
            is ChromaEffect.Static -> textUtils.getString(R.string.chroma_static_effect)
            is ChromaEffect.Wave -> textUtils.getString(R.string.chroma_wave_effect)
            else -> textUtils.getString(R.string.switch_off)
        }

        return FeatureItem(
            id = FeatureIds.FEATURE_CHROMA,
            iconResId = R.drawable.ic_chroma,
            title = textUtils.getString(R.string.chroma),
            description = categoryName
        )
    }

    /**
     * ReadChromaEffect launches on the singleThread scope and returns at once, while the effect
     * and brightness actions call the base emit methods directly.
     */
    override fun sendAction(action: ChromaRGBUIAction) {
        when (action) {
            is ChromaRGBUIAction.SetChromaEffect -> emitChromaEffect(action.chromaEffect)
            is ChromaRGBUIAction.SetChromaBrightness -> emitChromaBrightness(action.value)
            is ChromaRGBUIAction.ReadChromaEffect -> { coroutineScopes.singleThread.launch { readChromaEffect() } }
        }
    }

    override suspend fun updateChromaConfig() = withContext(coroutineScopes.singleThread.coroutineContext) {
        val chromaEffect = chromaEffectReaderWriteHandler.chromaEffect
        Timber.d("[updateChromaConfig] Config: Chroma Effect > effect id: ${chromaEffect.chromaMode.modeId} | effect name: ${chromaEffect.chromaMode.name}")

        // The state is updated before the mode lookup, so if no matching mode exists and the block
        // returns early, _chromaState still holds the new effect, but updateChromaBrightness and
        // super.updateChromaConfig are skipped.
        _chromaState.update { it.copy(effect = chromaEffect) }
        var presetIndex = -1

        if (chromaEffect is ChromaEffect.Breathing) {
            // indexOfFirst yields -1 when no entry has the breathing mode id, which the next line
            // treats as nothing to update.
            val predefIndex = chromaZone.chromaModeList.indexOfFirst { predef ->
                predef.modeId == ChromaMode.Breathing.modeId
            }
            if (predefIndex<0) return@withContext
            chromaZone.selectedModeIndex = predefIndex;

            val colors = arrayListOf<Int>()

            // When firmwareColorActivated is true, the entry's own preset colors and muted flag
            // are kept as the source; otherwise the colors and muted flag come from the effect
            // read from the device.
            val useFwMode = chromaEffect.firmwareColorActivated
            presetIndex = predefIndex
            val shouldReplaceColor = if (useFwMode) {
                chromaZone.chromaModeList[presetIndex].isSecondColorIsMuted
            } else {
                chromaEffect.isSecondColorMuted
            }

            if (useFwMode) {
                // colorUtils.getColors converts the entry's stored colors into the Int list that
                // is written back further down.
                colors.addAll(colorUtils.getColors(chromaZone.chromaModeList[presetIndex].colors))
            } else {
                colors.addAll(chromaEffect.colors)
            }

            // Intensities are derived from the same list that is stored, so colors and intensities
            // stay paired one to one.
            val intensities = colorUtils.getIntensities(colors)

            // The entry's lists are cleared and refilled in place rather than replaced, and
            // isUserColorModeActivated is set to the inverse of the firmware flag.
            chromaZone.chromaModeList[presetIndex].apply {
                this.colors.clear()
                this.colors.addAll(colors)
                this.intensities.clear()
                this.intensities.addAll(intensities)
                isSecondColorIsMuted = shouldReplaceColor
                isUserColorModeActivated = ! chromaEffect.firmwareColorActivated
            }
        } else if (chromaEffect is ChromaEffect.Spectrum) {
            // Spectrum carries no colors here, so only the selected index changes.
            val predefIndex = chromaZone.chromaModeList.indexOfFirst { predef ->
                predef.modeId == ChromaMode.Spectrum.modeId
            }
            if (predefIndex<0) return@withContext
            chromaZone.selectedModeIndex = predefIndex;
        } else if (chromaEffect is ChromaEffect.Static) {
            val predefIndex = chromaZone.chromaModeList.indexOfFirst { predef ->
                predef.modeId == ChromaMode.Static.modeId
            }
            if (predefIndex<0) return@withContext
            chromaZone.selectedModeIndex = predefIndex;

            // Static has no firmware option: its colors always come from the effect, and its muted
            // and user-color flags are left untouched.
            val colors = arrayListOf<Int>()
            colors.addAll(chromaEffect.colors)

            val intensities = colorUtils.getIntensities(colors)

            chromaZone.chromaModeList[predefIndex].apply {
                this.colors.clear()
                this.colors.addAll(colors)
                this.intensities.clear()
                this.intensities.addAll(intensities)
            }

        } else if (chromaEffect is ChromaEffect.Wave) {
            val predefIndex = chromaZone.chromaModeList.indexOfFirst { predef ->
                predef.modeId == ChromaMode.Wave.modeId
            }
            if (predefIndex<0) return@withContext
            chromaZone.selectedModeIndex = predefIndex;
            // Only the left-direction parameter is rewritten; other directions keep their value
            chromaZone.chromaModeList[predefIndex].modeProperties.forEachIndexed { index, matrix ->
                if(matrix.id == ChromaProperty.DIRECTION_LEFT) {
                    // A direction value of 1 maps to RIGHT_TO_LEFT and 2 to LEFT_TO_RIGHT; any
                    // other value keeps the property as it was, so for example 0 leaves the
                    // direction unchanged.
                    chromaZone.chromaModeList[predefIndex].modeProperties[index] = when(chromaEffect.chromaDirection) {
                        1 -> matrix.copy(value = ChromaDirection.RIGHT_TO_LEFT.value)
                        2 -> matrix.copy(value = ChromaDirection.LEFT_TO_RIGHT.value)
                        else -> matrix
                    }
                }
            }
        } else if (chromaEffect is ChromaEffect.ON) {
            // ON, OFF and unknown effects only log; the selected mode index and the mode entries
            // stay as they were, but brightness and the base update still run.
            Timber.d("Chroma ON Effect")

        } else if  (chromaEffect is ChromaEffect.OFF) {
            Timber.d("Chroma OFF Effect")
        }  else {
            Timber.d("Unsupported Effect")
        }

        // Brightness is refreshed only after the selected mode and its entry have been updated.
        updateChromaBrightness()

        // The base implementation runs last and sees the mode list exactly as this method left it.
        super.updateChromaConfig()
    }
}
