/*
 * Shows the current device's quick-setting options as radio-button rows and passes the user's
 * choices back to the device. On creation it gets the current device manager through the lazily
 * injected factory. If that manager is a QuickSettingProvider, it watches the manager's state for
 * the life of the view model and turns each state's values into UI items. Both processAction
 * overloads look up the manager again on each call and only send when it is a DashboardProvider;
 * otherwise the action is dropped without notice.
 */
package com.daltanor.audio.ui.product.common.feature

import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.domain.model.QuickSettingItem
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.manager.quicksetting.QuickSettingProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.Lazy

class QuickSettingOptionViewModel(
    private val deviceManagerFactory: Lazy<DeviceManagerFactory>
) : BaseViewModel() {

    /**
     * Starts with the default empty state and stays that way if the current manager does not
     * provide quick settings.
     */
    private val _uiState = MutableStateFlow(QuickSettingOptionUiState())
    val uiState = _uiState.asStateFlow()

    init {
        initialize()
    }

    private fun initialize() {
        viewModelScope.launch {
            val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()
            if (deviceManager is QuickSettingProvider) {
                // The collector runs in viewModelScope, so it is cancelled with the view model;
                // each emission replaces the whole items list.
                deviceManager.quickSettingState.onEach { quickSettingState ->
                    _uiState.update { it.copy(items = quickSettingState.values.toUiList()) }
                }.launchIn(viewModelScope)
            }
        }
    }

    fun processAction(action: QuickSettingOptionUiAction) {
        viewModelScope.launch {
            // The manager is looked up per call, so the action goes to whichever device is current
            // at that moment.
            val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()
            if (deviceManager is DashboardProvider) {
                // SetValue is converted to an OptionSelect action that carries its feature index
                // and value.
                when (action) {
                    is QuickSettingOptionUiAction.SetValue -> deviceManager.sendAction(FeatureAction.OptionSelect((action.featureIndex), action.value))
                }
            }
        }
    }

    fun processAction(action: FeatureAction) {
        viewModelScope.launch {
            val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()
            if (deviceManager is DashboardProvider) {
                deviceManager.sendAction(action)
            }
        }
    }

    /**
     * Each item keeps its id, and the radio button is display-only, showing the item's selected
     * flag.
     */
    private fun List<QuickSettingItem>.toUiList(): List<QuickSettingOptionItem> {
        return this.map { uiState ->
            QuickSettingOptionItem(
                id = uiState.id,
                headline = ItemText(
                    text = uiState.title,
                ),
                leadingWidgets = listOf(
                    ItemWidget.RadioButton(
                        clickable = false,
                        selected = uiState.selected
                    )
                )
            )
        }
    }
}
