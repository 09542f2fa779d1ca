/*
 * Lists the AI mic modes of the connected device as radio-style rows and sends the user's choice
 * back to the device. At construction it gets the current device manager once; only when that
 * manager is an AiMicProvider does it collect aiMicState, rebuilding the item list on each
 * emission. processAction looks up the current manager again on every call and forwards the chosen
 * option only when that manager is a DashboardProvider; otherwise the action is dropped.
 */
package com.daltanor.audio.ui.product.common.feature

import androidx.compose.ui.semantics.Role
import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.common.R
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.domain.model.AiMicMode
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.aimic.AiMicEnum
import com.daltanor.device.manager.aimic.AiMicProvider
import com.daltanor.device.manager.impl.DeviceManagerFactory
import dagger.Lazy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AiMicOptionViewModel(
    private val deviceManagerFactory: Lazy<DeviceManagerFactory>,
    private val textUtils: Lazy<TextUtils>
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(AiMicUiState(items = emptyList()))
    val uiState: StateFlow<AiMicUiState> = _uiState.asStateFlow()

    init {
        initialize()
    }

    private fun initialize() {
        viewModelScope.launch {
            // If the current manager is not an AiMicProvider, nothing is collected and the item
            // list stays empty.
            when (val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()) {
                is AiMicProvider -> {
                    deviceManager.aiMicState.onEach {
                        _uiState.update { state ->
                            state.copy(items = it.aiMicListItems.toUiList())
                        }
                    }.launchIn(viewModelScope)
                }
            }
        }
    }

    /**
     * A mode whose id matches none of OFF, LOW or HIGH is dropped rather than shown, so four modes
     * with one unknown id give three rows.
     */
    private fun List<AiMicMode>.toUiList() = mapNotNull {
        val text: String = when (it.id) {
            AiMicEnum.OFF.id -> textUtils.get().getString(R.string.switch_off)
            AiMicEnum.LOW.id -> textUtils.get().getString(R.string.low)
            AiMicEnum.HIGH.id -> textUtils.get().getString(R.string.high)
            else -> return@mapNotNull null
        }

        // The radio button is not clickable itself; the row's selectable takes the tap, and both
        // carry the same selected and enabled flags from the mode.
        AiMicOptionItem(
            id = it.id,
            headline = ItemText(text),
            leadingWidgets = listOf(ItemWidget.RadioButton(clickable = false, selected = it.selected, enabled = it.enabled)),
            selectable = ItemSelectable(enabled = it.enabled, selected = it.selected, semanticRole = Role.RadioButton)
        )
    }

    fun processAction(action: AiMicAction) {
        viewModelScope.launch {
            // The manager is resolved at send time rather than reused from initialize, so the
            // action goes to whichever device is current when the user taps.
            val dashboardProvider = deviceManagerFactory.get().provideCurrentDeviceManager() as? DashboardProvider ?: return@launch
            when (action) {
                is AiMicAction.SetOption -> {
                    dashboardProvider.sendAction(FeatureAction.OptionSelect(action.featureIndex, action.value))
                }
            }
        }
    }
}
