/*
 * Adapts the shared chroma provider to one headset by supplying four default lighting modes and
 * mapping the effect last read from the device onto the zone's mode list. chromaFeature turns the
 * current effect into a feature tile, and sendAction sends brightness and effect changes out or
 * launches a read of the effect. updateChromaConfig runs in the single-thread scope's context,
 * publishes the effect to the state flow, then edits the matching mode in chromaZone in place
 * before refreshing brightness and running the base update. The effect held by
 * chromaEffectReaderWriteHandler and the mutable chromaZone are the state these members share.
 */
package com.daltanor.device.manager.impl.kraken.kitty

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.R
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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.dorlaren.model.ChromaKitMode
import com.dorlaren.model.properties.ChromaProperty
import com.dorlaren.model.properties.ChromaDirection
import timber.log.Timber
import com.dorlaren.model.properties.ChromaModeProperty

/**
 * Defaults are computed from earlier parameters, so with the default maxBrightness of 255 each
 * mode starts at (255 * 0.6).roundToInt() = 153, and the list order is breathing, spectrum,
 * static, wave.
 */
internal class KrakenV3ProChromaProviderImpl(
    bleProvider: BleProvider,
    coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils,
    chromaConfigDiskCache: ChromaConfigDiskCache,
    chromaColorListDiskCache: ChromaColorListDiskCache,
    chromaEffectReaderWriteHandler: ChromaEffectReadWriteHandler,
    private val chromaModeHelper: ChromaModeHelper,
    private val colorUtils: ColorUtils,
    chromaAnalyticsHandler: ChromaAnalyticsHandler? = null,
    private val maxBrightness : Int = 0xFF,
    private val supportedChromaModes : ArrayList<ChromaKitMode> = arrayListOf(
        // Default modes start at 60% of the maximum brightness
        chromaModeHelper.getBreathingMode(brightness = (maxBrightness * 0.6).roundToInt(), maxBrightness = maxBrightness),
        chromaModeHelper.getSpectrumMode((maxBrightness * 0.6).roundToInt(), maxBrightness),
        chromaModeHelper.getStaticMode(brightness = (maxBrightness * 0.6).roundToInt(), maxBrightness = maxBrightness),
        chromaModeHelper.getWaveMode((maxBrightness * 0.6).roundToInt(), maxBrightness)
    )
) : AbstractChromaProviderImpl(bleProvider, coroutineScopes, chromaConfigDiskCache, chromaColorListDiskCache, chromaEffectReaderWriteHandler, supportedChromaModes, chromaAnalyticsHandler) {

    /**
     * Recomputed on every read, so the tile always reflects the handler's current effect; any
     * effect type not matched falls back to the "off" label, and the tile is disabled only for
     * ChromaEffect.OFF.
     */
    override val chromaFeature: FeatureItem get() {
        val effectDescription = when (chromaEffectReaderWriteHandler.chromaEffect) {
            is ChromaEffect.Breathing -> textUtils.getString( R.string.feature_chroma_breathing)
            is ChromaEffect.OFF -> textUtils.getString( com.daltanor.common.R.string.switch_off )
            is ChromaEffect.ON -> textUtils.getString( com.daltanor.common.R.string.switch_on )
            is ChromaEffect.Spectrum -> textUtils.getString( R.string.feature_chroma_spectrum_cycling)
            is ChromaEffect.Static -> textUtils.getString( R.string.feature_chroma_static )
            is ChromaEffect.Wave -> textUtils.getString( R.string.feature_chroma_wave )
            else -> textUtils.getString( com.daltanor.common.R.string.switch_off )
        }
        val mFeatureItem = FeatureItem(
            id = FeatureIds.FEATURE_CHROMA,
            iconResId = com.daltanor.common.R.drawable.ic_chroma,
            title = textUtils.getString( com.daltanor.common.R.string.chroma ),
            description = effectDescription,
            enabled = chromaEffectReaderWriteHandler.chromaEffect !is ChromaEffect.OFF
        )
        return mFeatureItem
    }

    /**
     * Effect and brightness changes are emitted directly on the caller's thread, while a read is
     * launched on the single-thread scope, the same one updateChromaConfig switches into.
     */
    override fun sendAction(action: ChromaRGBUIAction) {
        when(action){
            is ChromaRGBUIAction.SetChromaEffect -> emitChromaEffect(action.chromaEffect)
            is ChromaRGBUIAction.SetChromaBrightness -> {
                Timber.d("[sendAction] BRIGHTNESS DEBUG -> brightness: ${action.value}")
                emitChromaBrightness(action.value)
            }
            is ChromaRGBUIAction.ReadChromaEffect -> coroutineScopes.singleThread.launch { readChromaEffect() }
        }
    }

    override suspend fun updateChromaConfig() {
        // Every early return@withContext below leaves this block, which skips both the brightness
        // refresh and the base update.
        withContext(coroutineScopes.singleThread.coroutineContext){
            val chromaEffect = chromaEffectReaderWriteHandler.chromaEffect
            // The state is updated before any mode lookup, so the new effect is published even
            // when no matching mode is found.
            _chromaState.update { state -> state.copy(chromaEffect) }
            when (chromaEffect) {
                is ChromaEffect.Breathing -> {
                    // indexOfFirst gives -1 when the zone has no breathing mode, which takes the
                    // early-return branch.
                    val index = chromaZone.chromaModeList.indexOfFirst { it.modeId == ChromaMode.Breathing.modeId }
                    if (index >= 0) {
                        chromaZone.selectedModeIndex = index

                        val breathingColors = arrayListOf<Int>()
                        // When the firmware colors are active, the muted flag and colors come from
                        // the stored mode instead of from the effect read off the device.
                        val secondColorMuted = if(chromaEffect.firmwareColorActivated){
                            val mode = chromaZone.chromaModeList[index]
                            mode.isSecondColorIsMuted
                        } else {
                            chromaEffect.isSecondColorMuted
                        }
                        if(chromaEffect.firmwareColorActivated){
                            val mode = chromaZone.chromaModeList[index]
                            // The firmware colors are copied into breathingColors here, before
                            // mode.colors is cleared below, so clearing does not lose them.
                            breathingColors.addAll(colorUtils.getColors(mode.colors))

                        }else{
                            breathingColors.addAll(chromaEffect.colors)
                        }


                        // Intensities are always derived from the final color list, so they stay
                        // the same length and order as the colors written to the mode.
                        val breathingIntensities = colorUtils.getIntensities(breathingColors)

                        val mode = chromaZone.chromaModeList[index]

                        // Clear-then-add replaces the contents of the mode's own list in place
                        // rather than appending to the previous colors.
                        mode.colors.clear()
                        mode.colors.addAll(breathingColors)

                        mode.intensities.clear()
                        mode.intensities.addAll(breathingIntensities)

                        mode.isSecondColorIsMuted = secondColorMuted

                        // The user-color flag is simply the inverse of the firmware flag, so
                        // exactly one of the two sources is marked active.
                        val isCustomColor = !chromaEffect.firmwareColorActivated
                        mode.isUserColorModeActivated = isCustomColor
                    } else {
                        return@withContext
                    }
                }
                is ChromaEffect.Spectrum -> {
                    // Spectrum carries no colors here, so only the selection changes.
                    val index = chromaZone.chromaModeList.indexOfFirst { it.modeId == ChromaMode.Spectrum.modeId }
                    if (index >= 0) {
                        chromaZone.selectedModeIndex = index
                    } else {
                        return@withContext
                    }
                }
                is ChromaEffect.Static -> {
                    val index = chromaZone.chromaModeList.indexOfFirst { it.modeId == ChromaMode.Static.modeId }
                    if (index >= 0) {
                        chromaZone.selectedModeIndex = index
                        // Static always takes the effect's colors; unlike breathing, it has no
                        // firmware-color branch and no muted flag.
                        val staticColors = arrayListOf<Int>()
                        staticColors.addAll(chromaEffect.colors)
                        val staticIntensities = colorUtils.getIntensities(staticColors)

                        val mode = chromaZone.chromaModeList[index]

                        mode.colors.clear()
                        mode.colors.addAll(staticColors)

                        mode.intensities.clear()
                        mode.intensities.addAll(staticIntensities)
                    }else{
                         return@withContext
                    }
                }
                is ChromaEffect.Wave -> {
                    // The wave mode is expected at the fourth position of the zone's modes
                    val index = 3
                    // Wave is selected by fixed position rather than by looking up its modeId as
                    // the other branches do.
                    chromaZone.selectedModeIndex = index
                    for ((modePropertyIndex,property) in ((chromaZone.chromaModeList[index]).modeProperties.withIndex())) {
                        // Only the property whose id is DIRECTION_LEFT is rewritten; every other
                        // property of the wave mode keeps its value.
                        if(property.id == ChromaProperty.DIRECTION_LEFT){
                            // The device reports direction as a number: 1 maps to LEFT_TO_RIGHT, 2
                            // to RIGHT_TO_LEFT, and any other value keeps the property as it was.
                            val updatedProperty = when (chromaEffect.chromaDirection) {
                                1 -> {
                                    property.copy(value = ChromaDirection.LEFT_TO_RIGHT.value)
                                }
                                2 -> {
                                    property.copy(value = ChromaDirection.RIGHT_TO_LEFT.value)
                                }
                                else -> property
                            }
                            // copy() produces a new object, so it must be stored back at the same
                            // index for the zone to see the new direction.
                            chromaZone.chromaModeList[index].modeProperties[modePropertyIndex] = updatedProperty
                        }
                    }
                }
                is ChromaEffect.ON -> {
                    // ON, OFF and unknown effects only log here, but they still fall through to
                    // the brightness refresh and the base update below.
                    Timber.d("Chroma ON Effect")
                }
                is ChromaEffect.OFF -> {
                    Timber.d("Chroma OFF Effect")
                }
                else -> {
                    Timber.d("Unsupported Effect")
                }
            }
            // This runs after the mode edits above, so the base update sees the zone with its
            // selection and colors already set.
            updateChromaBrightness()
            super.updateChromaConfig()
        }
    }
}
