/*
 * Links the current device's roller role feature to the option list. On creation it subscribes to
 * the manager's roller role state and mirrors it into rows. processAction forwards a chosen index
 * as an option-select feature action, so a row's selected mark changes only when the device
 * reports new state.
 */
package com.daltanor.audio.ui.product.common.feature

import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.domain.model.RollerRole
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.manager.rollerrole.RollerRoleProvider
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import dagger.Lazy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RollerRoleOptionViewModel(
    private val deviceManagerFactory: Lazy<DeviceManagerFactory>,
    private val knownDevicesDiskCache: Lazy<KnownDevicesDiskCache>,
) : BaseViewModel() {
    private val _uiState = MutableStateFlow(RollerRoleOptionUiState())
    val uiState = _uiState.asStateFlow()

    init {
        initialize()
    }

    private fun initialize() {
        viewModelScope.launch {
            // Without a selected device nothing is subscribed and the list stays empty.
            knownDevicesDiskCache.get().currentSelectedDevice
                ?: return@launch

            val manager = deviceManagerFactory.get().provideCurrentDeviceManager()
            // Managers that are not RollerRoleProvider leave the list empty.
            if (manager is RollerRoleProvider) {
                manager.rollerRoleState
                    .onEach { state ->
                        _uiState.update {
                            // Each emission replaces the whole list, including which role is
                            // selected.
                            it.copy(
                                items = state.values.toUiItems()
                            )
                        }
                    }
                    .launchIn(viewModelScope)
            }
        }
    }

    /**
     * Each role becomes a row keyed by its id, with a disabled radio button mirroring its selected
     * flag.
     */
    private fun List<RollerRole>.toUiItems() = this.map {
        RollerRoleOptionItem(
            id = it.id,
            headline = ItemText(it.title),
            leadingWidgets = listOf(ItemWidget.RadioButton(
                enabled = false,
                selected = it.selected
            ))
        )
    }

    fun processAction(action: RollerRoleOptionUiAction) {
        viewModelScope.launch {
            // The manager is fetched again for each action, so the action goes to whichever device
            // is current.
            val featureManager = deviceManagerFactory.get().provideCurrentDeviceManager()
            // Managers that are not DashboardProvider drop the action.
            if (featureManager is DashboardProvider) {
                when (action) {
                    is RollerRoleOptionUiAction.SetIndex -> {
                        // For example, the third row of feature 1 sends OptionSelect(1, 2).
                        featureManager.sendAction(FeatureAction.OptionSelect(
                            action.featureIndex,
                            action.index
                        ))
                    }
                }
            }
        }
    }
}
