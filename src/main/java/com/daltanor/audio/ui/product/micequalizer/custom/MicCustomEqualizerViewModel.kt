/*
 * Backs a screen for fine-tuning a custom microphone equalizer on the current device. On creation
 * it gets the current device manager and checks which provider interfaces it implements. It then
 * subscribes to the mic preset state (title, icon, reset defaults) and to the custom band state
 * (names and values), merging both into one UI state flow. processAction updates band values
 * locally first and then sends them to the device. A flag set before sending makes the band-state
 * collector ignore the next emission.
 */
package com.daltanor.audio.ui.product.micequalizer.custom

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.common.R
import com.daltanor.common.domain.model.MicEqualizer
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.device.manager.mic.equalizer.MicEqualizerProvider
import com.daltanor.device.manager.mic.equalizer.custom.CustomMicEqualizerProvider
import com.daltanor.device.model.CustomMicEqualizerAction
import dagger.Lazy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import com.daltanor.device.model.CustomMicEqualizerState
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class MicCustomEqualizerViewModel(
    commonRepositoryParams: CommonRepositoryParams,
    commonParams: CommonParams,
    private val commonUtilsParams: CommonUtilsParams,
    navigatorRepository: Lazy<NavigatorRepository>
) : PermissionPrimerViewModel(
    commonParams,
    commonUtilsParams,
    commonRepositoryParams,
    navigatorRepository
) {

    /**
     * Set just before a single-band change is sent and cleared by the next band-state emission,
     * which is then ignored. Because it is a boolean and not a count, several sends before an
     * emission still skip only one emission.
     */
    private var userBandChanged = false
    private val _uiState = MutableStateFlow(MicCustomEqualizerUiState())
    val uiState = _uiState.asStateFlow()

    init {
        // Runs from init, so both subscriptions start as soon as the view model exists and last as
        // long as viewModelScope.
        getEqualizer()
    }

    private fun getEqualizer() {
        viewModelScope.launch {
            val deviceManager = commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()
            // A manager may implement both provider interfaces, only one, or neither; with
            // neither, the UI state keeps its defaults.
            if (deviceManager is MicEqualizerProvider) {
                deviceManager.initMicEqualizer()
                // Each emission recomputes title, icon and reset data. getImage and resetPreset
                // use first, which throws NoSuchElementException when no entry in the list is
                // selected.
                deviceManager.micEqualizerState
                    .onEach { micEqualizerState ->
                        _uiState.update {
                            it.copy(
                                title = getTitle(),
                                description = getDescription(),
                                imageResId = getImage(micEqualizerState.values),
                                hasResetPreset = hasResetPreset(micEqualizerState.values),
                                resetPreset = resetPreset(micEqualizerState.values)
                            )
                        }
                    }
                    .launchIn(viewModelScope)
            }
            // bandStep and bandMax are read once here and are not observed afterwards.
            if (deviceManager is CustomMicEqualizerProvider) {
                _uiState.update {
                    it.copy(
                        bandStep = deviceManager.customMicEqualizerBandStep,
                        bandMax = deviceManager.customMicEqualizerBandMax
                    )
                }

                deviceManager.customMicEqualizerState
                    .filterIsInstance<CustomMicEqualizerState>()
                    .onEach {
                        // Skip the state update echoed back after a band change sent by the user
                        if (userBandChanged) {
                            userBandChanged = false
                            return@onEach
                        }

                        // The band list is split into two parallel lists, so bandNames[i] labels
                        // bandValues[i].
                        val bandNames = it.values.map { it.bandName }
                        val bandValues = it.values.map { it.value }
                        _uiState.update {
                            it.copy(
                                bandNames = bandNames,
                                bandValues = bandValues,
                                isResetPreset = isResetPreset(bandValues)
                            )
                        }
                    }
                    .launchIn(viewModelScope)
            }
        }
    }

    private fun getImage(micEqualizerList: List<MicEqualizer>): Int {
        return micEqualizerList.first { it.selected }.iconResId
    }

    private fun getTitle(): String {
        return commonUtilsParams.textUtils.get().getString(R.string.custom)
    }

    private fun getDescription(): String {
        return commonUtilsParams.textUtils.get().getString(R.string.eq_use_sliders_to_fine_tune_eq_preset)
    }

    private fun goBack() {
        navigatorRepository.get().backToPrevious()
    }

    /**
     * True only when the selected preset has non-empty default band values. This decides whether
     * SetBandValue recomputes isResetPreset.
     */
    private fun hasResetPreset(micEqualizerList: List<MicEqualizer>): Boolean {
        return micEqualizerList.any { it.selected && it.customBandDefaultValues.isNotEmpty() }
    }

    private fun resetPreset(micEqualizerList: List<MicEqualizer>): List<Int> {
        return micEqualizerList.first { it.selected }.customBandDefaultValues
    }

    /**
     * Band values are truncated by toInt before comparing, so 2.9 counts as 2; for example [3.0,
     * -2.9] matches a preset of [3, -2].
     */
    private fun isResetPreset(bandValues: List<Float>): Boolean {
        return bandValues.map { it.toInt() } == _uiState.value.resetPreset
    }

    fun processAction(action: MicCustomEqualizerUiAction) {
        val deviceManager = commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()
        when (action) {
            is MicCustomEqualizerUiAction.SetBandValue -> {
                // Replaces only the value at action.index. An index outside the list leaves the
                // local values unchanged, but the same index is still sent to the device.
                val bandValues = _uiState.value.bandValues.mapIndexed { index, bandValue ->
                    if (index == action.index) action.value.toFloat() else bandValue
                }
                // Without preset defaults, isResetPreset is not recomputed and keeps its previous
                // value.
                if (_uiState.value.hasResetPreset) {
                    _uiState.update { it.copy(bandValues = bandValues, isResetPreset = isResetPreset(bandValues)) }
                } else {
                    _uiState.update { it.copy(bandValues = bandValues) }
                }
                if (deviceManager is CustomMicEqualizerProvider) {
                    // Set before sendAction so the flag is already in place when the device's
                    // resulting state comes back.
                    userBandChanged = true
                    deviceManager.sendAction(
                        CustomMicEqualizerAction.SetBandValue(
                            action.index,
                            action.value
                        )
                    )
                }
            }

            // Reset does not set userBandChanged, so the device's reply to SetBandValues reaches
            // the UI and isResetPreset is recomputed from it.
            MicCustomEqualizerUiAction.Reset -> {
                val resetPreset = _uiState.value.resetPreset
                if (resetPreset.isNotEmpty()) {
                    // The integer defaults are converted to floats so the sliders show the preset
                    // immediately, before the device confirms it.
                    _uiState.update { it.copy(bandValues = resetPreset.map { it.toFloat() }) }
                    if (deviceManager is CustomMicEqualizerProvider) {
                        deviceManager.sendAction(
                            CustomMicEqualizerAction.SetBandValues(resetPreset)
                        )
                    }
                }
            }

            MicCustomEqualizerUiAction.BackPreviousScreen -> goBack()
        }
    }

    /**
     * Only logs: ON_CREATE at info level, and every other event at debug level.
     */
    fun processLifecycleEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                Timber.i("[processLifecycleEvent] ON_CREATE")
            }

            else -> {
                Timber.d("Else block => $event")
            }
        }
    }

}
