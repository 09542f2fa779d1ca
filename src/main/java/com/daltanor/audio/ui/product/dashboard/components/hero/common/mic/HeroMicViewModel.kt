/*
 * Exposes the microphone state for a dashboard hero card. It reads the selected device from a disk
 * cache and, when that device's manager supports mic mute, copies each emitted Mic into the state
 * flow. All work starts from init. With no selected device the state keeps its defaults. A manager
 * without mic support yields Unsupported.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.mic

import androidx.lifecycle.viewModelScope
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.manager.mic.state.MicMuteProvider
import com.daltanor.device.model.Mic
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.Lazy

class HeroMicViewModel(
    private val deviceManagerFactory: Lazy<DeviceManagerFactory>,
    private val knownDevicesDiskCache: Lazy<KnownDevicesDiskCache>,
) : BaseViewModel() {
    private val _state: MutableStateFlow<HeroMic.UiState> = MutableStateFlow(HeroMic.UiState())
    val state: StateFlow<HeroMic.UiState> = _state.asStateFlow()

    init {
        getInfo()
    }

    private fun getInfo() {
        viewModelScope.launch {
            val currentSelectedDevice = knownDevicesDiskCache.get().currentSelectedDevice
            // With no selected device, the default UiState is left untouched and no collection
            // starts.
            if (currentSelectedDevice == null)
                return@launch

            val currentDeviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()
            if (currentDeviceManager is MicMuteProvider) {
                val micFlow = currentDeviceManager.mic
                // Collection runs in viewModelScope, so every later mic emission keeps updating
                // the state until the view model is cleared.
                micFlow.onEach {
                    val micState = it.toMicState()
                    // hasTutorial comes from the raw Mic settings; micState and visible come from
                    // the converted state.
                    _state.update { prevState ->
                        prevState.copy(
                            micState = micState.micState,
                            hasTutorial = it.settings.hasTutorial,
                            visible = micState.visible,
                        )
                    }
                }.launchIn(
                    scope = viewModelScope,
                )
            } else {
                _state.update {
                    it.copy(
                        micState = HeroMic.State.Unsupported,
                    )
                }
            }
        }
    }

    fun processAction(action: HeroMic.Action) {
        when (action) {
            is HeroMic.Action.ShowHelp -> Unit
        }
    }

    /**
     * Maps mute true to Mute and false to Unmute, and passes visible through; only micState and
     * visible of the result are used.
     */
    private fun Mic.toMicState(): HeroMic.UiState = HeroMic.UiState(
        micState = when (mute) {
            true -> HeroMic.State.Mute
            false -> HeroMic.State.Unmute
        },
        visible = visible,
    )
}
