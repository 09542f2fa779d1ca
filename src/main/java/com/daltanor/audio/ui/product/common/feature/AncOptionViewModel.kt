/*
 * Shows the ANC modes of the connected device, with an optional level slider for the selected
 * mode, and sends mode and level changes back. At construction it starts collecting ancModeState
 * when the current manager is an ANCProvider, and it logs one navigation analytics event. Each
 * emission is applied only when some mode is marked selected: the rows and that mode's level
 * settings are copied into the state. An emission with no selected mode is logged and ignored, so
 * the previous state stays on screen. processAction needs the current manager to be a
 * DashboardProvider, else it does nothing.
 */
package com.daltanor.audio.ui.product.common.feature

import androidx.compose.ui.semantics.Role
import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.domain.model.ANCMode
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.anc.ANCProvider
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.utils.AnalyticsHelper
import dagger.Lazy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class AncOptionViewModel(
    private val deviceManagerFactory: Lazy<DeviceManagerFactory>,
    analyticsHelper: Lazy<AnalyticsHelper>
) : BaseViewModel() {

    /**
     * These defaults hold until the first emission with a selected mode: no slider, with a 1 to 10
     * range and level 1.
     */
    private val _uiState = MutableStateFlow(
        AncUiState(
            items = emptyList(),
            hasLevel = false,
            levelHidden = false,
            level = 1.0f,
            levelMin = 1.0f,
            levelMax = 10.0f,
            levelSteps = 0
        )
    )
    val uiState: StateFlow<AncUiState> = _uiState.asStateFlow()

    init {
        initialize()
        analyticsHelper.get().logAnalyticsEvent(
            "Navigation",
            "Navigation",
            eventLabel = "ANCBottomSheet"
        )
    }

    private fun initialize() {
        viewModelScope.launch {
            when (val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()) {
                is ANCProvider -> {
                    deviceManager.ancModeState.onEach { state ->
                        val selectedMode = state.items.firstOrNull { it.selected }
                        if (selectedMode != null) {
                            _uiState.update {
                                it.copy(
                                    items = state.items.toUiList(),
                                    hasLevel = selectedMode.hasLevel,
                                    levelHidden = selectedMode.levelHidden,
                                    level = selectedMode.level,
                                    levelMin = selectedMode.levelMin,
                                    levelMax = selectedMode.levelMax,
                                    levelSteps = selectedMode.levelSteps
                                )
                            }
                        } else {
                            Timber.e("No selected ANC mode found, skipping update")
                        }
                    }.launchIn(viewModelScope)
                }
            }
        }
    }

    /**
     * Every mode maps to exactly one row, in the same order. Selection is passed only to the radio
     * button, not to ItemSelectable.
     */
    private fun List<ANCMode>.toUiList(): List<AncOptionItem> {
        return map {
            AncOptionItem(
                id = it.id,
                headline = ItemText(it.title),
                supportText = ItemText(it.description),
                selectedNote = it.selectedNote,
                leadingWidgets = listOf(ItemWidget.RadioButton(clickable = false, selected = it.selected, enabled = it.enabled)),
                selectable = ItemSelectable(enabled = it.enabled, semanticRole = Role.RadioButton),
                enabledNote = it.enabledNote,
                disabledNote = it.disabledNote,
            )
        }
    }

    fun processAction(action: AncAction) {
        viewModelScope.launch {
            val dashboardProvider = deviceManagerFactory.get().provideCurrentDeviceManager() as? DashboardProvider ?: return@launch
            when (action) {
                is AncAction.SetValue -> {
                    dashboardProvider.sendAction(FeatureAction.OptionSelect(action.featureIndex, action.value))
                }
                is AncAction.SetLevel -> {
                    // The local level is updated before any send, so the slider follows the user
                    // even when shouldSend is false and nothing reaches the device.
                    _uiState.update { it.copy(level = action.level) }
                    if (action.shouldSend) {
                        Timber.e("[processAction] ANC SetLevel: ${action.level}")
                        // toInt truncates toward zero, so a level of 3.7 is sent as 3.
                        dashboardProvider.sendAction(FeatureAction.Slide(action.featureIndex, action.level.toInt()))
                    }
                }
            }
        }
    }
}
