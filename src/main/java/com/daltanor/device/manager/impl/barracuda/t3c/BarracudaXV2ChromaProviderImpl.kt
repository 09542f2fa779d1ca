/*
 * Translates between the chroma effect held by the read/write handler and the UI mode list for
 * this device, and sends UI chroma actions to the base provider's write and read paths. sendAction
 * is the entry point for UI actions. updateChromaConfig runs on the single-thread scope. It copies
 * the current effect into the chroma state and selects the matching mode in chromaZone. It then
 * rewrites that mode's colors, intensities, muted flag or direction property before refreshing
 * brightness and handing off to the base class. chromaFeature reads the same handler effect to
 * build the feature tile's label and switch state.
 */
package com.daltanor.device.manager.impl.barracuda.t3c

import com.daltanor.common.domain.model.FeatureItemWidget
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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.dorlaren.model.ChromaKitMode
import com.dorlaren.model.properties.ChromaProperty
import com.dorlaren.model.properties.ChromaDirection
import timber.log.Timber

/**
 * The default mode list is built from the maxBrightness argument, so every mode starts at 60% of
 * it; with the default 255 that is (0.6 * 255).roundToInt() = 153. The default Static mode has one
 * color and one intensity. The list is passed to the base class as this device's supported modes.
 */
class BarracudaXV2ChromaProviderImpl(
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
    private val defaultStaticColor: Int = 0xFF3345,
    private val defaultStaticIntensity: Int = 255,
    // 4 supported modes: Breathing, Spectrum, Static and Wheel.
    private val supportedChromaModes: ArrayList<ChromaKitMode> = arrayListOf(
        // Breathing
        chromaModeHelper.getBreathingMode(
            brightness = (0.6 * maxBrightness).roundToInt(),
            maxBrightness = maxBrightness
        ),
        // Spectrum
        chromaModeHelper.getSpectrumMode(
            brightness = (0.6 * maxBrightness).roundToInt(),
            maxBrightness = maxBrightness
        ),
        // Static
        chromaModeHelper.getStaticMode(
            colors = arrayListOf(defaultStaticColor),
            intensities = arrayListOf(defaultStaticIntensity),
            brightness = (0.6 * maxBrightness).roundToInt(),
            maxBrightness = maxBrightness
        ),
        // Wheel
        chromaModeHelper.getWheelMode(
            brightness = (0.6 * maxBrightness).roundToInt(),
            maxBrightness = maxBrightness
        )
    )
) : AbstractChromaProviderImpl(
    bleProvider = bleProvider,
    coroutineScopes = coroutineScopes,
    chromaConfigDiskCache = chromaConfigDiskCache,
    chromaColorListDiskCache = chromaColorListDiskCache,
    chromaEffectReaderWriteHandler = chromaEffectReaderWriteHandler,
    supportedChromaModes = supportedChromaModes,
    analyticsHandler = chromaAnalyticsHandler
) {

    // Effect and brightness actions go straight to the base emit methods on the caller's thread. A
    // read is launched on the single-thread scope, the same one updateChromaConfig switches into.
    override fun sendAction(action: ChromaRGBUIAction) {
        when (action) {
            is ChromaRGBUIAction.SetChromaEffect -> emitChromaEffect(action.chromaEffect)
            is ChromaRGBUIAction.SetChromaBrightness -> {
                Timber.d("[sendAction] BRIGHTNESS DEBUG -> brightness: ${action.value}")
                // The UI value is forwarded unchanged; no range check against maxBrightness is
                // done here.
                emitChromaBrightness(action.value)
            }
            is ChromaRGBUIAction.ReadChromaEffect -> coroutineScopes.singleThread.launch { readChromaEffect() }
        }
    }

    // All chromaZone mutations below happen inside the single-thread context, so they run one at a
    // time.
    override suspend fun updateChromaConfig() {
        withContext(coroutineScopes.singleThread.coroutineContext) {
            // The effect is read once, so the state update and the branch below see the same
            // value.
            val chromaEffect = chromaEffectReaderWriteHandler.chromaEffect
            // Initialised before when checking for chroma effect type, so that when chroma effect is ON or OFF, ChromaState is being updated first.
            _chromaState.update { chromaState -> chromaState.copy(chromaEffect) }

            when (chromaEffect) {
                is ChromaEffect.Breathing -> {
                    // indexOfFirst gives -1 when the mode is absent. takeIf turns that into null,
                    // and the return then skips the rest of the block, including
                    // updateChromaBrightness and super.updateChromaConfig. The same happens in
                    // each mode branch below.
                    val breathingModeIndex = chromaZone.chromaModeList.indexOfFirst { it.modeId == ChromaMode.Breathing.modeId }.takeIf { it >= 0 } ?: return@withContext
                    chromaZone.selectedModeIndex = breathingModeIndex

                    val mutableColors = ArrayList<Int>()
                    // When firmware colors are active, the mode keeps its own muted flag and
                    // colors. Otherwise both come from the effect.
                    val isSecondColorMuted = if (chromaEffect.firmwareColorActivated) {
                        chromaZone.chromaModeList[breathingModeIndex].isSecondColorIsMuted
                    } else {
                        chromaEffect.isSecondColorMuted
                    }

                    if(chromaEffect.firmwareColorActivated) {
                        // The firmware path rebuilds the color list from the mode's stored colors
                        // through colorUtils.getColors, not from the effect.
                        mutableColors.addAll(colorUtils.getColors(chromaZone.chromaModeList[breathingModeIndex].colors))
                    } else {
                        mutableColors.addAll(chromaEffect.colors)
                    }
                    // Intensities are always derived from the final color list, so the two lists
                    // are built from the same colors.
                    val mutableIntensities = colorUtils.getIntensities(mutableColors)

                    // The lists are cleared and refilled in place rather than reassigned, so any
                    // code holding these list objects sees the new contents.
                    with(chromaZone.chromaModeList[breathingModeIndex]) {
                        this.intensities.apply {
                            clear()
                            addAll(mutableIntensities)
                        }
                        this.colors.apply {
                            clear()
                            addAll(mutableColors)
                        }
                        this.isSecondColorIsMuted = isSecondColorMuted
                        // The user-color flag is always the inverse of firmwareColorActivated.
                        this.isUserColorModeActivated = !chromaEffect.firmwareColorActivated
                    }
                }
                is ChromaEffect.Spectrum -> {
                    // Spectrum carries no colors or properties here; only the selected mode
                    // changes.
                    val spectrumModeIndex = chromaZone.chromaModeList.indexOfFirst { it.modeId == ChromaMode.Spectrum.modeId }.takeIf { it >= 0 } ?: return@withContext
                    chromaZone.selectedModeIndex = spectrumModeIndex
                }
                is ChromaEffect.Static -> {
                    val staticModeIndex = chromaZone.chromaModeList.indexOfFirst { it.modeId == ChromaMode.Static.modeId }.takeIf { it >= 0 } ?: return@withContext
                    chromaZone.selectedModeIndex = staticModeIndex

                    // Unlike Breathing, Static ignores any firmware flag and always takes the
                    // effect's colors.
                    val mutableColors = ArrayList<Int>()
                    mutableColors.addAll(chromaEffect.colors)

                    val mutableIntensities = colorUtils.getIntensities(mutableColors)

                    with(chromaZone.chromaModeList[staticModeIndex]) {
                        this.intensities.apply {
                            clear()
                            addAll(mutableIntensities)
                        }
                        this.colors.apply {
                            clear()
                            addAll(mutableColors)
                        }
                    }
                }
                is ChromaEffect.Wheel -> {
                    val wheelModeIndex = chromaZone.chromaModeList.indexOfFirst { it.modeId == ChromaMode.Wheel.modeId }.takeIf { it >= 0 } ?: return@withContext
                    chromaZone.selectedModeIndex = wheelModeIndex

                    // The properties are replaced element by element with copies, which is not a
                    // structural change, so writing by index during forEachIndexed is allowed.
                    val wheelModeProperties = chromaZone.chromaModeList[wheelModeIndex].modeProperties
                    wheelModeProperties.forEachIndexed { index, property ->
                        // Wheel mode direction
                        if (property.id == ChromaProperty.DIRECTION_LEFT) {
                            // Only the property with id DIRECTION_LEFT is touched. A direction of
                            // 1 maps to LEFT_TO_RIGHT and 2 maps to RIGHT_TO_LEFT; any other value
                            // leaves the property unchanged.
                            when (chromaEffect.chromaDirection) {
                                1 -> {
                                    wheelModeProperties[index] = property.copy(value = ChromaDirection.LEFT_TO_RIGHT.value)
                                }
                                2 -> {
                                    wheelModeProperties[index] = property.copy(value = ChromaDirection.RIGHT_TO_LEFT.value)
                                }
                            }
                        }
                    }
                }
                is ChromaEffect.ON -> {
                    // ON, OFF and unknown effects change no mode but still fall through to the
                    // brightness refresh and the base update.
                    Timber.d("Chroma ON Effect")
                }
                is ChromaEffect.OFF -> {
                    Timber.d("Chroma OFF Effect")
                }
                else -> {
                    Timber.d("Unsupported Effect")
                }
            }

            // Brightness is refreshed after the mode data is rewritten and before the base class
            // runs its own update.
            updateChromaBrightness()
            super.updateChromaConfig()
        }
    }

    /**
     * Returns the feature item representing the current Chroma settings.
     *
     * The display name reflects the active effect type (e.g., "Static", "Spectrum",
     * "Wheel") based on the current [ChromaEffect] state. Only active when the
     * current effect is not [ChromaEffect.OFF].
     */
    override val chromaFeature: FeatureItem get() {
        // AudioMeter has a label here even though it is not in the default supported mode list.
        // Any unlisted effect is labeled with the switch-off text.
        val name = when (chromaEffectReaderWriteHandler.chromaEffect) {
            is ChromaEffect.Spectrum -> textUtils.getString(R.string.chroma_activated_spectrum)
            is ChromaEffect.Breathing -> textUtils.getString(R.string.chroma_activated_breathing)
            is ChromaEffect.Static -> textUtils.getString(R.string.chroma_activated_static)
            is ChromaEffect.Wheel -> textUtils.getString(R.string.chroma_activated_wheel)
            is ChromaEffect.AudioMeter -> textUtils.getString(R.string.chroma_activated_audiometer)
            is ChromaEffect.ON -> textUtils.getString(R.string.switch_on)
            is ChromaEffect.OFF -> textUtils.getString(R.string.switch_off)
            else -> textUtils.getString(R.string.switch_off)
        }

        // The switch is on for every effect other than OFF, including effects that fall into the
        // else label above.
        return FeatureItem(
            id = FeatureIds.FEATURE_CHROMA,
            iconResId = R.drawable.ic_chroma,
            title = textUtils.getString(R.string.chroma),
            description = name,
            // Active unless chroma is turned OFF
            widgets = listOf(FeatureItemWidget.Switch(stateOn = chromaEffectReaderWriteHandler.chromaEffect !is ChromaEffect.OFF))
        )
    }
}
