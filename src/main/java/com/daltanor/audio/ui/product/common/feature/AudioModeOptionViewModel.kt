/*
 * Backs the audio mode option list. On creation it subscribes to the current device's audio mode
 * state and republishes it as radio-button rows in uiState. The StateFlow starts from a default
 * AudioModeOptionUiState and changes only when the device emits. So a row the user picks shows as
 * selected only after the device reports the new state. Selections go back out through
 * processAction as a device feature action.
 */
package com.daltanor.audio.ui.product.common.feature

import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.domain.model.AudioMode
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.audio.mode.AudioModeProvider
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import dagger.Lazy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AudioModeOptionViewModel(
    private val deviceManagerFactory: Lazy<DeviceManagerFactory>,
    private val knownDevicesDiskCache: Lazy<KnownDevicesDiskCache>,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(AudioModeOptionUiState())
    val uiState = _uiState.asStateFlow()

    init {
        initialize()
    }

    /**
     * Runs once per view model, from init. If no device is selected at that moment, or the current
     * manager does not provide audio modes, uiState keeps its initial value.
     */
    private fun initialize() {
        viewModelScope.launch {
            // Nothing to observe until a device has been selected
            knownDevicesDiskCache.get().currentSelectedDevice ?: return@launch
            (deviceManagerFactory.get().provideCurrentDeviceManager() as? AudioModeProvider)?.audioModeState
                ?.onEach { state ->
                    _uiState.update { it.copy(items = state.values.toUiItems()) }
                }
                ?.launchIn(viewModelScope)
        }
    }

    /**
     * Keeps list order and maps each mode's selected flag onto a leading radio button, with the
     * row identified by the mode's id.
     */
    private fun List<AudioMode>.toUiItems(): List<AudioModeOptionItem> {
        return map { audioMode ->
            AudioModeOptionItem(
                id = audioMode.id,
                headline = ItemText(audioMode.titleText),
                leadingWidgets = listOf(ItemWidget.RadioButton(selected = audioMode.selected))
            )
        }
    }

    fun processAction(action: AudioModeOptionUiAction) {
        viewModelScope.launch {
            val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager() as? DashboardProvider ?: return@launch
            when (action) {
                is AudioModeOptionUiAction.SetIndex -> {
                    deviceManager.sendAction(FeatureAction.OptionSelect(action.featureIndex, action.index))
                }
            }
        }
    }

}
