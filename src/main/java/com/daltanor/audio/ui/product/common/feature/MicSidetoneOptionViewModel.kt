/*
 * Drives the mic sidetone slider in both directions. On creation, the view model finds the current
 * device manager and, if it provides sidetone state, keeps mapping each emitted volume into the UI
 * item. Slider moves travel back through processAction, which sends a Slide feature action when
 * the current manager is a DashboardProvider. Each path asks the factory for the manager on its
 * own, so it acts on whichever device is current at that moment.
 */
package com.daltanor.audio.ui.product.common.feature

import androidx.lifecycle.viewModelScope
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.manager.mic.sidetone.MicSidetoneProvider
import com.daltanor.device.model.MicSidetoneVolume
import dagger.Lazy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MicSidetoneOptionViewModel(
    private val deviceManagerFactory: Lazy<DeviceManagerFactory>
) : BaseViewModel() {
    /**
     * Until the first device state arrives, the UI sees a zeroed, non-configurable item with a
     * 0..100 range and zero steps.
     */
    private val _uiState = MutableStateFlow(
        MicSidetoneOptionUiState(
            level = 0f,
            item = MicSidetoneOptionUiItem(
                value = 0f,
                percentValue = 0,
                userAction = true,
                enabled = true,
                blocked = false,
                configurable = false,
                valueRange = 0f..100f,
                steps = 0
            )
        )
    )
    val uiState = _uiState.asStateFlow()

    init {
        initialize()
    }

    private fun initialize() {
        viewModelScope.launch {
            val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()
            // If the manager is not a MicSidetoneProvider, nothing is collected and the state
            // keeps its initial values for the view model's lifetime.
            if (deviceManager is MicSidetoneProvider) {
                // launchIn starts a separate collection in viewModelScope, so the outer launch
                // returns at once. The collection is cancelled together with the view model.
                deviceManager.micSidetoneState
                    .onEach { state ->
                        // Only the item is refreshed; the current level is kept.
                        _uiState.update { uiState ->
                            uiState.copy(
                                item = state.volume.toUiValue()
                            )
                        }
                    }.launchIn(viewModelScope)
            }
        }
    }

    /**
     * Copies every field one-to-one, so the UI item mirrors the device volume exactly, including
     * its range and step count.
     */
    private fun MicSidetoneVolume.toUiValue(): MicSidetoneOptionUiItem =
        MicSidetoneOptionUiItem(
            value = value,
            percentValue = percentValue,
            userAction = userAction,
            enabled = enabled,
            blocked = blocked,
            configurable = configurable,
            valueRange = valueRange,
            steps = steps
        )

    /**
     * Each call launches its own coroutine and looks up the current manager again. A manager that
     * is not a DashboardProvider silently drops the action.
     */
    fun processAction(action: MicSidetoneOptionUiAction) {
        viewModelScope.launch {
            val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()
            if (deviceManager is DashboardProvider) {
                when (action) {
                    is MicSidetoneOptionUiAction.OnChangeSlider -> {
                        // toInt truncates the slider's float toward zero, so 42.7f is sent as 42.
                        deviceManager.sendAction(
                            FeatureAction.Slide(
                                action.featureIndex,
                                action.value.toInt()
                            )
                        )
                    }
                }
            }
        }
    }

}
