/*
 * Keeps a list of input-source options for the current device in sync with that device, and turns
 * user choices into device commands. Once, at construction, a coroutine checks that a device is
 * selected and resolves the current device manager. If that manager provides input-source state,
 * the coroutine collects it for the life of the view model and maps each emission into
 * radio-button rows. User actions go through processAction, which may first raise a confirmation
 * dialog in the UI state and sends the selection only once the user confirms.
 */
package com.daltanor.audio.ui.product.common.feature

import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.common.R
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.domain.model.InputSource
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.manager.inputsource.InputSourceProvider
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.Lazy

class InputSourceOptionViewModel(
    private val deviceManagerFactory: Lazy<DeviceManagerFactory>,
    private val knownDevicesDiskCache: Lazy<KnownDevicesDiskCache>,
    private val textUtils: TextUtils
) : BaseViewModel() {
    /**
     * All writes go through update, which applies the change atomically, so the collector and
     * processAction do not overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(InputSourceOptionUiState())
    val uiState = _uiState.asStateFlow()

    init {
        initialize()
    }

    private fun initialize() {
        viewModelScope.launch {
            // With no selected device, the view model keeps its default state and never starts
            // collecting.
            knownDevicesDiskCache.get().currentSelectedDevice ?: return@launch
            val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()
            if(deviceManager is InputSourceProvider) {
                // Each emission replaces the rows and sets confirmDialogItem to null, so a device
                // update that arrives while the dialog is shown closes it.
                deviceManager.inputSourceState.onEach { inputSourceState ->
                    _uiState.update {
                        it.copy(
                            items = inputSourceState.values.toUiItems(),
                            confirmDialogItem = null
                        )
                    }
                }.launchIn(viewModelScope)
            }
        }
    }

    /**
     * Each row is keyed by the source id. The radio button is not clickable and only mirrors the
     * selected flag. confirmSelect is carried through so that a Select action can tell whether to
     * ask first.
     */
    internal fun List<InputSource>.toUiItems(): List<InputSourceOptionItem> {
        return map { item ->
            InputSourceOptionItem(
                item.id,
                headline = ItemText(item.titleText),
                leadingWidgets = listOf(ItemWidget.RadioButton(clickable = false, selected = item.selected)),
                confirmSelect = item.confirmSelect
            )

        }
    }

    /**
     * The device manager is resolved again on every call, and nothing happens unless it is a
     * DashboardProvider.
     */
    fun processAction(action: InputSourceOptionUiAction) {
        viewModelScope.launch {
            val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()
            if (deviceManager is DashboardProvider) {
                when(action) {
                    is InputSourceOptionUiAction.Select -> if (action.confirmSelect){
                        // Example: Select with confirmSelect true and index 2 only opens a dialog
                        // holding fid 2. No command is sent until ConfirmSelect arrives.
                        _uiState.update {
                            it.copy(
                                confirmDialogItem = InputSourceOptionConfirmDialogItem(
                                    fid = action.index,
                                    title = textUtils.getString(R.string.wifi_2_4ghz_switch_title),
                                    message = textUtils.getString(R.string.wifi_2_4ghz_switch_message),
                                    confirmButtonText = textUtils.getString(R.string.switch_to),
                                    dismissButtonText = textUtils.getString(R.string.cancel),
                                )
                            )
                        }
                    } else {
                        // Any leftover dialog is cleared before the selection is sent directly.
                        _uiState.update { it.copy(confirmDialogItem = null) }
                        deviceManager.sendAction(FeatureAction.OptionSelect(action.featureIndex,action.index))
                    }
                    is InputSourceOptionUiAction.ConfirmSelect -> {
                        // Closes the dialog and sets confirmed before sending the chosen index to
                        // the device.
                        _uiState.update { it.copy(confirmDialogItem = null, confirmed = true) }
                        deviceManager.sendAction(FeatureAction.OptionSelect(action.featureIndex,action.index))
                    }
                    is InputSourceOptionUiAction.DismissConfirmSelect -> {
                        // Dismissing only closes the dialog, and no command reaches the device.
                        _uiState.update { it.copy(confirmDialogItem = null) }
                    }
                }
            }
        }
    }
}
