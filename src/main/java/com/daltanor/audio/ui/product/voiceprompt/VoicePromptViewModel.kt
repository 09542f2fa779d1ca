/*
 * Runs a voice-prompt language picker: it mirrors the current device's language list into uiState
 * as radio-button rows and puts each selection through a battery check and an optional warning
 * dialog before sending it to the device. A selection travels processAction → checkBattery →
 * checkIfNeedToShowWarning → setVoicePrompt, and the chosen index is kept in
 * selectedVoicePromptIndex so that a later SetVoicePrompt action can apply it. Dialog visibility
 * is exposed as separate StateFlows, which the UI closes again through dismiss actions. Each step
 * checks the current device manager's type, so a device that lacks VoicePromptLanguageProvider or
 * BatteryProvider makes that step do nothing.
 */
package com.daltanor.audio.ui.product.voiceprompt

import com.daltanor.device.state.VoicePromptLanguageState
import kotlinx.coroutines.flow.filterIsInstance
import androidx.compose.ui.semantics.Role
import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.model.VoicePromptLanguageModel
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.device.action.VoicePromptAction
import com.daltanor.device.manager.battery.BatteryProvider
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageProvider
import com.daltanor.device.model.Battery
import dagger.Lazy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class VoicePromptViewModel(
    commonUtilsParams: CommonUtilsParams,
    commonRepositoryParams: CommonRepositoryParams,
    commonParams: CommonParams,
    navigatorRepository: Lazy<NavigatorRepository>,
) : PermissionPrimerViewModel(commonParams, commonUtilsParams, commonRepositoryParams, navigatorRepository) {

    /**
     * Index of the last selection that passed the battery check, read by setVoicePrompt; a
     * SetVoicePrompt before any selection sends 0.
     */
    private var selectedVoicePromptIndex = 0
    /**
     * Stays false unless init finds a VoicePromptLanguageProvider, in which case selections that
     * pass the battery check skip the warning and are applied at once.
     */
    private var shouldShowWarningDialog = false

    private val _uiState = MutableStateFlow(VoicePromptUiState())
    val uiState: StateFlow<VoicePromptUiState> = _uiState.asStateFlow()

    private val _showWarningDialog = MutableStateFlow(false)
    val showWarningDialog: StateFlow<Boolean> = _showWarningDialog.asStateFlow()

    private val _showBatteryLowDialog = MutableStateFlow(false)
    val showBatteryLowDialog: StateFlow<Boolean> = _showBatteryLowDialog.asStateFlow()

    init {
        viewModelScope.launch {
            with(commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()) {
                if (this is VoicePromptLanguageProvider) {
                    // Read once when the view model starts; later changes on the device are not
                    // seen here.
                    shouldShowWarningDialog = showWarningDialog
                    // Each matching emission replaces the whole items list; other emissions are
                    // dropped, and collection ends with viewModelScope.
                    voicePromptLanguageState
                        .filterIsInstance<VoicePromptLanguageState>()
                        .onEach { state ->
                            _uiState.update { currentState ->
                                currentState.copy(
                                    items = state.values.toUiItems(),
                                )
                            }
                        }
                        .launchIn(viewModelScope)
                }
            }
        }
    }

    /**
     * The radio button itself is not clickable and the row carries the radio-button role, so the
     * row is what gets tapped, while `selected` only reflects the device model.
     */
    private fun List<VoicePromptLanguageModel>.toUiItems(): List<VoicePromptListItem> =
        this.map {
            VoicePromptListItem(
                id = it.id,
                headline = ItemText(it.titleText),
                trailingWidgets = listOf(
                    ItemWidget
                        .RadioButton(
                            clickable = false,
                            selected = it.selected,
                        ),
                ),
                selectable = ItemSelectable(
                    semanticRole = Role.RadioButton,
                ),
            )
        }

    /**
     * A device manager that is not a BatteryProvider drops the selection, with no dialog.
     */
    private fun checkBattery(index: Int) {
        viewModelScope.launch {
            with(commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()) {
                if (this is BatteryProvider) {
                    // Anything below 75% on any side, or an unknown battery type, counts as low
                    val isLowBattery = when (val battery = batteryState.value.battery) {
                        is Battery.TWS -> {
                            // Example: left 80 and right 70 counts as low, since either side under
                            // 75 is enough.
                            battery.leftPercentage < 75 || battery.rightPercentage < 75
                        }
                        is Battery.Single -> {
                            battery.percentage < 75
                        }
                        else -> true
                    }
                    Timber.i("Battery level -> isLowBattery: $isLowBattery")
                    if (isLowBattery) {
                        showLowBatteryDialog(true)
                        // The index is not stored on this path, so after dismissing the dialog the
                        // user must select again.
                        return@launch
                    }
                    checkIfNeedToShowWarning(index)
                }
            }
        }
    }

    private fun checkIfNeedToShowWarning(index: Int) {
        // Stored before branching so that a SetVoicePrompt sent while the warning is open applies
        // this selection.
        selectedVoicePromptIndex = index
        if (shouldShowWarningDialog) {
            _showWarningDialog.value = true
        } else {
            _showWarningDialog.value = false
            setVoicePrompt()
        }
    }

    private fun dismissWarningDialog() {
        _showWarningDialog.value = false
    }

    private fun goBack() {
        navigatorRepository.get().backToPrevious()
    }

    private fun setVoicePrompt() {
        viewModelScope.launch {
            with(commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()) {
                if (this is VoicePromptLanguageProvider) {
                    // The update screen is requested before the action is sent, both in the same
                    // coroutine.
                    navigatorRepository.get().navigateTo(Screen.FirmwareUpdateScreen("voice_prompt", true))
                    sendAction(VoicePromptAction.OnVoicePromptSelected(selectedVoicePromptIndex))
                }
            }
        }
    }

    private fun showLowBatteryDialog(show: Boolean) {
        _showBatteryLowDialog.value = show
    }

    fun processAction(action: VoicePromptUiAction) {
        when (action) {
            is VoicePromptUiAction.OnVoicePromptSelected -> checkBattery(action.index)
            VoicePromptUiAction.BackPreviousScreen -> goBack()
            VoicePromptUiAction.DismissWarningDialog -> dismissWarningDialog()
            // Applies the stored index without running the battery check again.
            VoicePromptUiAction.SetVoicePrompt -> setVoicePrompt()
            VoicePromptUiAction.DismissBatteryLowDialog -> showLowBatteryDialog(false)
        }
    }
}
