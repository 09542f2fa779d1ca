/*
 * Builds the list of output-source options for the current device and sends the user's choice back
 * to it. On creation, a coroutine checks the known-devices cache for a selected device. If one
 * exists and the current device manager provides output sources, each emission of its
 * output-source state is mapped into UI items and written into the state flow. Actions are handled
 * separately: each one looks up the current device manager again.
 */
package com.daltanor.audio.ui.product.common.feature

import androidx.lifecycle.viewModelScope
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.domain.model.OutputSource
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.manager.outputsource.OutputSourceProvider
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.Lazy

/**
 * Both dependencies arrive lazily and are resolved with get() only when used.
 */
class OutputSourceOptionViewModel(
    private val deviceManagerFactory: Lazy<DeviceManagerFactory>,
    private val knownDevicesDiskCache: Lazy<KnownDevicesDiskCache>,
) : BaseViewModel() {

    /**
     * Only this ViewModel writes to the mutable flow, while observers get the read-only view
     * declared just below.
     */
    private val _uiState = MutableStateFlow(OutputSourceOptionUiState())
    val uiState: StateFlow<OutputSourceOptionUiState> = _uiState.asStateFlow()

    init {
        initialize()
    }

    private fun initialize() {
        viewModelScope.launch {
            val diskCache = knownDevicesDiskCache.get()
            // With no selected device, no collection starts, so the items keep their default from
            // the initial state.
            if (diskCache.currentSelectedDevice == null) return@launch
            val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()
            if (deviceManager is OutputSourceProvider) {
                // The collection is launched into viewModelScope as its own job, so it outlives
                // this launch block and stops only when the ViewModel is cleared.
                deviceManager.outputSourceState
                    .onEach { state ->
                        _uiState.update {
                            // Each emission replaces the whole item list, and copy keeps every
                            // other state field unchanged.
                            it.copy(items = state.values.toUiItems())
                        }
                    }.launchIn(viewModelScope)
            }
        }
    }

    private fun List<OutputSource>.toUiItems(): List<OutputSourceOptionUiItem> = map {
        OutputSourceOptionUiItem(
            id = it.id,
            title = it.titleText,
            iconResId = it.iconResId,
            selected = it.selected,
        )
    }

    fun processAction(action: OutputSourceOptionUiAction) {
        viewModelScope.launch {
            // The manager is fetched per action, so the action goes to whichever manager is
            // current then. A manager that is not a DashboardProvider drops the action.
            val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()
            if (deviceManager is DashboardProvider) {
                when (action) {
                    is OutputSourceOptionUiAction.SetIndex ->
                        deviceManager.sendAction(FeatureAction.OptionSelect(action.featureIndex, action.index))
                }
            }
        }
    }
}
