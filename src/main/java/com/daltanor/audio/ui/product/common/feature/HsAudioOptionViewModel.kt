/*
 * Builds the list of HsAudio mode rows for the current device and forwards the user's choice back
 * to it. On construction it returns early if no device is selected; otherwise it subscribes to the
 * HsAudio state of the current device manager. Each emitted list of modes is turned into
 * radio-button rows and written into _uiState, which the screen reads through uiState. Actions
 * look up the current device manager again each time and send the chosen option to it.
 */
package com.daltanor.audio.ui.product.common.feature

import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.domain.model.HsAudioMode
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.hsaudio.HsAudioProvider
import com.daltanor.device.model.HsAudioState
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import dagger.Lazy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HsAudioOptionViewModel(
    private val deviceManagerFactory: Lazy<DeviceManagerFactory>,
    private val knownDevicesDiskCache: Lazy<KnownDevicesDiskCache>,
) : BaseViewModel() {

    /**
     * Only the collector started in initialize writes to this, and it replaces the whole item list
     * each time; callers see it read-only through uiState.
     */
    private val _uiState = MutableStateFlow(
        HsAudioOptionUiState()
    )
    val uiState = _uiState.asStateFlow()

    init {
        initialize()
    }

    private fun initialize() {
        viewModelScope.launch {
            // With no selected device nothing is subscribed, and the check does not run again
            // later, so items keep their HsAudioOptionUiState default for the life of this view
            // model.
            if (knownDevicesDiskCache.get().currentSelectedDevice == null) {
                return@launch
            }

            val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()

            // If the manager does not implement HsAudioProvider, no stream is collected and the
            // list is never filled.
            if (deviceManager is HsAudioProvider) {
                // filterIsInstance passes on only values of type HsAudioState, and launchIn ties
                // the collection to viewModelScope, so it stops when the view model is cleared.
                deviceManager
                    .hsAudioState
                    .filterIsInstance<HsAudioState>()
                    .onEach { hsAudio ->
                        _uiState.update { state ->
                            state.copy(
                                items = hsAudio.values.toUiItems()
                            )
                        }
                    }
                    .launchIn(viewModelScope)
            }
        }
    }

    /**
     * Maps modes one to one in list order, so each row's id is the mode's id; a mode's selected
     * flag sets the radio button, which is built non-clickable.
     */
    private fun List<HsAudioMode>.toUiItems(): List<HsAudioOptionRpw> {
        return map {
            HsAudioOptionRpw(
                id = it.id,
                headline = ItemText(it.title),
                leadingWidgets = listOf(
                    ItemWidget.RadioButton(clickable = false, selected = it.selected)
                )
            )
        }
    }

    fun processAction(action: HsAudioOptionUiAction) {
        viewModelScope.launch {
            // Looked up on every action rather than cached, so the option goes to whichever device
            // is current at send time; if that manager is not a DashboardProvider, the action is
            // dropped silently.
            val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()
            if (deviceManager is DashboardProvider) {
                when (action) {
                    is HsAudioOptionUiAction.SetIndex -> {
                        deviceManager.sendAction(
                            FeatureAction.OptionSelect(
                                featureIndex = action.featureIndex,
                                index = action.index
                            )
                        )
                    }
                }
            }
        }
    }
}
