/*
 * Backs a sheet for fine-tuning the custom bands of a microphone equalizer preset and publishes
 * everything the sheet shows as one read-only UI state flow. At creation it reads band titles,
 * step and maximum level from the current device manager, then follows the device's equalizer
 * state and copies the selected option's band values and defaults into the UI state. Actions
 * arrive through processAction: slider moves update local state before a matching action is sent
 * to the device, and resets do the same. Device calls happen only when the current device manager
 * is a V2MicEqualizerProvider.
 */
package com.daltanor.audio.ui.product.micequalizer.custom.v2

import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.common.R
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.mic.equalizer.v2.V2MicEqualizerProvider
import com.daltanor.device.model.V2MicEqualizerAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import com.daltanor.device.model.V2MicEqualizerState
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.Lazy

class V2MicEqCustomiseSheetViewModel(
    commonParams: CommonParams,
    commonRepositoryParams: CommonRepositoryParams,
    private val commonUtilsParams: CommonUtilsParams,
    navigatorRepository: Lazy<NavigatorRepository>,
) : PermissionPrimerViewModel(commonParams, commonUtilsParams, commonRepositoryParams, navigatorRepository) {

    private val _uiState = MutableStateFlow(V2MicEqCustomiseSheetUiState())
    /**
     * Resolved once at construction and may be null, in which case every provider check below
     * fails and nothing is sent to a device.
     */
    val deviceManager: DeviceManager? =
        commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()
    /**
     * Set when a band edit is sent and cleared by the next device state emission, which is then
     * ignored so it cannot overwrite slider values the user just set.
     */
    private var userBandChanged = false

    init {
        // Runs after deviceManager is initialised because property initialisers and init blocks
        // execute in declaration order.
        update()
    }

    /**
     * Only shows the loading indicator for a fixed 3000 ms; nothing is fetched here.
     */
    private fun refreshData() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            delay(3000)
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    /**
     * Restores the sliders from bandDefaultValues and hides reset before sending ResetBandValues;
     * userBandChanged stays false, so the device state that follows is applied.
     */
    private fun resetCustomBandValues(action: V2MicEqCustomiseSheetAction.Reset) {
        if (deviceManager is V2MicEqualizerProvider) {
            _uiState.update {
                it.copy(
                    bandValues = _uiState.value.bandDefaultValues.map { it.toFloat() },
                    isResetVisible = false,
                )
            }
            deviceManager.sendAction(V2MicEqualizerAction.ResetBandValues(action.id))
        }
    }

    /**
     * Replaces only the value at action.index, e.g. values [0, 2, 4] with index 1 and value 5 give
     * [0, 5, 4]; an index outside the list leaves it unchanged.
     */
    private fun setBandValue(action: V2MicEqCustomiseSheetAction.SetBandValue) {
        val list = _uiState.value.bandValues
        val newBandValues = list.mapIndexed { index, float ->
            if (index == action.index) action.value.toFloat() else float.toFloat()
        }

        // Comparing with the defaults means moving a slider back to its default value hides reset
        // again.
        _uiState.update {
            it.copy(
                bandValues = newBandValues,
                isResetVisible = newBandValues != _uiState.value.bandDefaultValues,
            )
        }

        if (deviceManager is V2MicEqualizerProvider) {
            // Set before sending so that the emission caused by this action is skipped.
            userBandChanged = true
            deviceManager.sendAction(V2MicEqualizerAction.SetBandValue(action.id, action.index, action.value))
        }
    }

    private fun showSnackBar(message: String, actionLabel: String? = null) {
        _uiState.update {
            it.copy(
                showSnackbar = true,
                snackbarMessage = message,
                snackbarActionLabel = actionLabel
            )
        }
    }

    fun hideSnackBar() {
        _uiState.update {
            it.copy(showSnackbar = false, snackbarMessage = "", snackbarActionLabel = null)
        }
    }

    private fun update() {
        viewModelScope.launch {
            if (deviceManager is V2MicEqualizerProvider) {

                // Band layout is read once here; later state emissions do not change it.
                _uiState.update {
                    it.copy(
                        bandNames = deviceManager.micEqualizerSettings.customBandTitles,
                        bandStep = deviceManager.micEqualizerSettings.customBandStep,
                        bandMaxLevel = deviceManager.micEqualizerSettings.customBandMaxLevel
                    )
                }
                // launchIn starts a separate collection that lasts as long as viewModelScope;
                // filterIsInstance drops state objects of other types.
                deviceManager.micEqualizerState.filterIsInstance<V2MicEqualizerState>().onEach { state ->
                    // Skip the state that follows a band change made by the user
                    if (userBandChanged) {
                        userBandChanged = false
                        return@onEach
                    }
                    // Only the first selected option is used; if none is selected the emission
                    // leaves the UI state untouched.
                    val selectedOption = state.values.firstOrNull { it.selected }
                    if (selectedOption != null) {
                        val newBandDefaultValues = selectedOption.customBandDefaultValues.map {
                            it.toFloat()
                        }
                        val newBandValues = selectedOption.customBandValues.map { it.toFloat() }
                        _uiState.update {
                            it.copy(
                                eid = selectedOption.id,
                                imageResId = selectedOption.iconResId,
                                title = selectedOption.title,
                                description = commonUtilsParams.textUtils.get().getString(R.string.eq_use_sliders_to_fine_tune_eq_preset),
                                bandValues = newBandValues,
                                bandDefaultValues = newBandDefaultValues,
                                isResetVisible = newBandValues != newBandDefaultValues,
                                isResetEnabled = selectedOption.hasCustomBandReset
                            )
                        }
                    }
                }.launchIn(viewModelScope)
            }
        }
    }

    /**
     * Each access wraps the same backing flow, so collectors see every update made through
     * _uiState.
     */
    val uiState: StateFlow<V2MicEqCustomiseSheetUiState>
        get() = _uiState.asStateFlow()

    /**
     * Single entry point from the sheet.
     */
    fun processAction(action: V2MicEqCustomiseSheetAction) {
        when (action) {
            is V2MicEqCustomiseSheetAction.SetBandValue -> setBandValue(action)
            is V2MicEqCustomiseSheetAction.Reset -> resetCustomBandValues(action)
            is V2MicEqCustomiseSheetAction.RefreshContent -> refreshData()
            is V2MicEqCustomiseSheetAction.BackPreviousScreen -> {
                navigatorRepository.get().backToPrevious()
            }
        }
    }
}
