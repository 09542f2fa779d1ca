/*
 * Loads the mic mute text once for whichever device is current. On creation, a coroutine in
 * viewModelScope asks the lazily supplied factory for the current device manager. Only when that
 * manager is a MicMuteProvider does it copy the mic's subtitle and description into the exposed
 * state. In every other case, the defaults stay.
 */
package com.daltanor.audio.ui.product.common.feature

import androidx.lifecycle.viewModelScope
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.manager.mic.state.MicMuteProvider
import dagger.Lazy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MicMuteOptionViewModel(
    private val deviceManagerFactory: Lazy<DeviceManagerFactory>
) : BaseViewModel() {

    /**
     * The mutable flow stays private, and the UI only gets the read-only view below.
     */
    private val _uiState = MutableStateFlow(MicMuteOptionUiState())
    val uiState = _uiState.asStateFlow()

    init {
        initialize()
    }

    private fun initialize() {
        viewModelScope.launch {
            // The factory is resolved through Lazy inside the coroutine, so it is first obtained
            // when the view model is created.
            val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()
            if (deviceManager is MicMuteProvider) {
                // The mic's current value is read a single time, so later changes to it are not
                // pushed into the state here.
                val mic = deviceManager.mic.value

                _uiState.update { uiState ->
                    uiState.copy(
                        subTitle = mic.extra.subTitle,
                        description = mic.extra.description
                    )
                }
            }
        }
    }
}
