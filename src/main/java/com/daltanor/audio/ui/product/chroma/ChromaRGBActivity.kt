/*
 * Hosts the chroma picker fragment and turns its callbacks into device effects. Each config from
 * the ViewModel is saved, and the fragment is added only if the container is empty. onEffectApply
 * updates and saves the ViewModel config, then pushes the mode into a debounced shared flow. The
 * collector of that flow maps the mode to a ChromaEffect and sends brightness actions. onClose
 * copies the fragment's selected mode index into the ViewModel config and saves it with the
 * blocking call, and a power standby or disconnect signal closes the screen.
 */
package com.daltanor.audio.ui.product.chroma

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.ActivityChromargbBinding
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.domain.model.ChromaMode
import com.daltanor.common.utils.ColorUtils
import com.daltanor.device.action.ChromaRGBUIAction
import com.daltanor.device.utils.AnalyticsHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import com.dorlaren.model.ChromaConfiguration
import com.dorlaren.model.ChromaKitMode
import com.dorlaren.model.ChromaNotificationProperty
import com.dorlaren.model.properties.ChromaDirection
import com.dorlaren.model.properties.ChromaProperty
import com.dorlaren.view.fragments.ChromaPickerCommunicator
import com.dorlaren.view.fragments.ChromaPickerFragment
import timber.log.Timber

@AndroidEntryPoint
class ChromaRGBActivity : Hilt_ChromaRGBActivity(), ChromaPickerCommunicator {
    private lateinit var binding: ActivityChromargbBinding
    private val viewModel: ChromaRGBViewModel by viewModels()

    @Inject
    lateinit var coroutineScopes: CoroutineScopes

    @Inject
    lateinit var colorUtils: ColorUtils

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    // Track when activity was created to skip initial auto-effect
    private var activityStartTime: Long = System.currentTimeMillis()

    // Set once the launch-time auto-effect has been skipped
    private var autoEffectApplied: Boolean = false

    /**
     * With a one-slot buffer and DROP_OLDEST, tryEmit in onEffectApply never fails and only the
     * newest pending mode is kept for the debounced collector.
     */
    private val chromaDataFlow = MutableSharedFlow<ChromaKitMode>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    override fun isForNotification(): Boolean {
        return false
    }

    override fun setNotification(notificationData: ChromaNotificationProperty) {
    }

    /**
     * The validation block below only logs zone 0's selected mode and colour count, and nothing it
     * reads changes what gets saved.
     */
    override fun onClose(allChromaData: ChromaConfiguration) {
        Timber.tag("RZRxChroma").d("onClose: Saving final chroma config")

        // Validate and log chroma config before saving
        val chromaZoneList = allChromaData.chromaZoneList
        if (chromaZoneList.isNotEmpty()) {
            val chromaZone = chromaZoneList[0]
            val selectedModeIndex = chromaZone.selectedModeIndex
            val modeGroupData = chromaZone.chromaModeList
            // Range check guards the list access, so an index of -1 or one equal to the list size
            // takes the warning branch instead of throwing.
            if (selectedModeIndex >= 0 && selectedModeIndex < modeGroupData.size) {
                val chromaModeData = modeGroupData[selectedModeIndex]
                val chromaZoneColor = chromaModeData.colors
                Timber.tag("RZRxChroma").d("onClose: Selected mode=${chromaModeData.modeId}")
                Timber.tag("RZRxChroma").d("onClose: Colors for selected mode=${chromaZoneColor.size}")
            } else {
                Timber.tag("RZRxChroma").w("onClose: Invalid selectedModeIndex: ${chromaZone.selectedModeIndex}")
            }
        } else {
            Timber.tag("RZRxChroma").w("onClose: chromaZoneList is empty")
        }

        // getCurrentConfig() throws IllegalStateException when the ViewModel has no config
        try {
            // Keep the ViewModel's config, taking only the selectedModeIndex from the fragment's data
            val currentConfig = viewModel.getCurrentConfig()

            val fragmentChromaZoneList = allChromaData.chromaZoneList
            // Only zone 0's selectedModeIndex is taken from the fragment, and only when both lists
            // have a zone; every other fragment value is dropped in favour of the ViewModel's
            // config.
            if (fragmentChromaZoneList.isNotEmpty() && currentConfig.chromaZoneList.isNotEmpty()) {
                currentConfig.chromaZoneList[0].selectedModeIndex = fragmentChromaZoneList[0].selectedModeIndex
            }

            // The index is written into currentConfig before this call, so the saved config
            // carries the fragment's selected mode.
            viewModel.saveChromaConfigBlocking(ChromaConfiguration.copy(currentConfig))
        } catch (e: IllegalStateException) {
            // Reached when the ViewModel has no config, so the fragment's whole configuration is
            // saved instead.
            Timber.tag("RZRxChroma").w("onClose: ViewModel config not available, using fragment data")
            // Fallback: save the fragment's chromaConfig
            viewModel.saveChromaConfigBlocking(ChromaConfiguration.copy(allChromaData))
        }
    }

    @OptIn(FlowPreview::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityChromargbBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.incToolbar.toolbar.setNavigationOnClickListener { finish() }

        val chromaConfigFlow = viewModel.chromaConfig
        // Every config emission is saved, but the fragment is created only while the container is
        // empty, so it keeps the config it was first built with.
        chromaConfigFlow.onEach { config ->
            // Save chroma config
            viewModel.saveChromaConfig(config)
            Timber.d("Launching Chroma Picker: $config")

            // The fragment lookup and transaction run in the context of the injected ui scope
            // rather than the collector's own context.
            withContext(coroutineScopes.ui.coroutineContext) {
                val fragmentManager = supportFragmentManager
                val existingFragment = fragmentManager.findFragmentById(R.id.fragmentContainer)

                if (existingFragment == null) {
                    // The fragment gets its own copy of the config
                    val fragmentConfig = ChromaConfiguration.copy(config)

                    val colorPickerFragment = ChromaPickerFragment.newInstance(fragmentConfig)
                    // commitAllowingStateLoss lets the add go through even after the activity's
                    // state is saved, at the cost of losing it if that state is restored.
                    fragmentManager.beginTransaction()
                        .add(R.id.fragmentContainer, colorPickerFragment)
                        .commitAllowingStateLoss()
                }
            }
        }.launchIn(lifecycleScope)

        val powerStandbyFlow = viewModel.powerStandbyState
        // Only a true value closes the screen, and false emissions are ignored, as in the
        // disconnect collector below.
        powerStandbyFlow.onEach { state ->
            if (state) this@ChromaRGBActivity.finish()
        }.launchIn(lifecycleScope)

        val deviceDisconnectedFlow = viewModel.deviceDisconnected
        deviceDisconnectedFlow.onEach { state ->
            if (state) this@ChromaRGBActivity.finish()
        }.launchIn(lifecycleScope)

        // Trigger data loading from ViewModel
        viewModel.onCreate()

        // These collectors are launched before viewModel.onCreate() starts loading. A mode passes
        // only after 150 ms with no newer one: emits at 0, 100 and 200 ms deliver just the last,
        // at about 350 ms.
        val debouncedFlow = chromaDataFlow.debounce(150L)

        debouncedFlow.onEach {
            // Masking with 0xffffff keeps the low 24 bits, so 0xFFFF0000 is logged as #FF0000.
            Timber.d("flow => chromaKitMode= $it")

            // Log colors and intensities from ChromaKitMode
            it.colors.forEachIndexed { index, colorValue ->
                Timber.d("color= ${String.format("#%06X", colorValue and 0xffffff)}")
                // Intensities can be shorter than colours, and the missing entries are simply not
                // logged.
                if (index < it.intensities.size) {
                    Timber.d("intensity= ${it.intensities[index]}")
                }
            }

            val currentModeID = it.modeId
            val modeProperty = it.modeProperties

            // Determine effect based on modeId
            val effect = when {
                // An unmatched modeId yields null, so no effect is sent, but the brightness loop
                // below still runs.
                currentModeID == ChromaMode.Static.modeId -> {
                    val colors = colorUtils.getColors(it.colors)
                    ChromaEffect.Static(colors = colors)
                }
                currentModeID == ChromaMode.Breathing.modeId -> {
                    val colors = colorUtils.getColors(it.colors)
                    // firmwareColorActivated is the negation of isUserColorModeActivated, in this
                    // case and in the AudioMeter case alike.
                    ChromaEffect.Breathing(
                        colors = colors,
                        isSecondColorMuted = it.isSecondColorIsMuted,
                        firmwareColorActivated = !it.isUserColorModeActivated
                    )
                }
                currentModeID == ChromaMode.Spectrum.modeId -> {
                    // Spectrum takes no colours, so the picker's colours are ignored for this
                    // mode.
                    ChromaEffect.Spectrum()
                }
                currentModeID == ChromaMode.AudioMeter.modeId -> {
                    val colors = colorUtils.getColors(it.colors)
                    ChromaEffect.AudioMeter(
                        colors = colors,
                        firmwareColorActivated = !it.isUserColorModeActivated
                    )
                }
                currentModeID == ChromaMode.Wheel.modeId || currentModeID == ChromaMode.Wave.modeId -> {
                    // Without a property with the DIRECTION_LEFT id, isLeftToRight is false.
                    val directionProperty = modeProperty.firstOrNull { prop -> prop.id == ChromaProperty.DIRECTION_LEFT }
                    val isLeftToRight = directionProperty != null &&
                        directionProperty.value == ChromaDirection.LEFT_TO_RIGHT.value
                    val tempPair = isLeftToRight to currentModeID
                    // The two modes map direction oppositely: Wave with left-to-right gives 2 and
                    // otherwise 1, while Wheel with left-to-right gives 1 and otherwise 2.
                    val direction = if (tempPair.first && tempPair.second == ChromaMode.Wave.modeId ||
                        !tempPair.first && tempPair.second == ChromaMode.Wheel.modeId
                    ) 2 else 1
                    if (currentModeID == ChromaMode.Wheel.modeId) {
                        // Wheel and Wave are always sent at speed 100; a BRIGHTNESS property, if
                        // present, is applied separately below.
                        ChromaEffect.Wheel(chromaDirection = direction, speed = 100)
                    } else {
                        ChromaEffect.Wave(speed = 100, chromaDirection = direction)
                    }
                }
                currentModeID == ChromaMode.OFF.modeId -> {
                    ChromaEffect.OFF()
                }
                currentModeID == ChromaMode.ON.modeId -> {
                    ChromaEffect.ON()
                }
                else -> null
            }

            // The effect action is sent before any brightness action for the same mode.
            effect?.let { viewModel.processAction(ChromaRGBUIAction.SetChromaEffect(it)) }

            // Handle brightness
            modeProperty.forEach { prop ->
                when (prop.id) {
                    // Each BRIGHTNESS property sends its own action in list order, so duplicates
                    // send several.
                    ChromaProperty.BRIGHTNESS -> {
                        Timber.d("brightness= ${prop.value}")
                        viewModel.processAction(ChromaRGBUIAction.SetChromaBrightness(prop.value))
                    }
                    else -> {
                        // Other properties, direction included, are only logged here; direction
                        // reaches the device only through the effect built above.
                        Timber.d("tempChromaData modeProperties ${prop.id}")
                    }
                }
            }
        }.launchIn(lifecycleScope)

        // Logged on every onCreate, so an activity recreation records the screen again.
        analyticsHelper.logAnalyticsEvent("Navigation", "Navigation", eventLabel = "ChromaScreen")
    }

    /**
     * Called when the user applies a chroma effect in ChromaPickerFragment.
     */
    override fun onEffectApply(chromadata: ChromaKitMode, allEffectDataSize: Int) {
        val colors = chromadata.colors
        val currentModeID = chromadata.modeId
        val intensities = chromadata.intensities

        // Skip auto-apply at activity startup (within 1 second of launch)
        val timeSinceStart = System.currentTimeMillis() - activityStartTime
        // activityStartTime is set when the object is constructed, not in onCreate. The first call
        // within 1000 ms is dropped entirely: a call at 400 ms is skipped and sets the flag, and a
        // second one at 600 ms proceeds. A skipped call neither updates nor saves the config.
        if (timeSinceStart < 1000 && !autoEffectApplied) {
            Timber.tag("RZRxChroma").d("[ChromaRGBActivity] Skipping auto onEffectApply at launch: $chromadata")
            autoEffectApplied = true
            return
        }

        Timber.tag("RZRxChroma").d("onEffectApply: Applying effect for modeId=$currentModeID")
        Timber.tag("RZRxChroma").d("onEffectApply: Colors=${colors.size}, intensities=${intensities.size}")
        Timber.d("onEffectApply: isSecondColorIsMuted=${chromadata.isSecondColorIsMuted}, " +
                "isUserColorModeActivated=${chromadata.isUserColorModeActivated}, modeId=$currentModeID")

        // Log colors and intensities to verify they're received correctly
        colors.forEachIndexed { index, colorValue ->
            val intensity = if (index < intensities.size) intensities[index] else 255
            // A colour with no matching intensity is logged with 255.
            Timber.tag("RZRxChroma").d(
                "onEffectApply: Color[$index]=${String.format("#%06X", colorValue and 0xffffff)}, intensity=$intensity"
            )
        }

        // Update the ViewModel's current config with the applied mode
        viewModel.updateCurrentConfig(chromadata)

        // Save the updated config right away; getCurrentConfig() throws IllegalStateException
        // when no config is available
        try {
            // Read after updateCurrentConfig, so the saved config already contains the applied
            // mode.
            val currentConfig = viewModel.getCurrentConfig()
            viewModel.saveChromaConfig(ChromaConfiguration.copy(currentConfig))
        } catch (e: IllegalStateException) {
            Timber.tag("RZRxChroma").e("onEffectApply: Failed to save config - ${e.message}")
            // Returning here means a failed save also sends nothing to the device.
            return
        }

        // Send the applied mode through the debounced effect flow
        val cleanKitMode = chromadata.copy()
        // The result of tryEmit is ignored, and rapid applies collapse into one effect through the
        // 150 ms debounce.
        chromaDataFlow.tryEmit(cleanKitMode)
    }

}
