/*
 * A view model for a microphone equalizer screen. On creation it reads the selected device from
 * disk caches, loads that device's custom preset values, then gets the current device manager and
 * subscribes to its equalizer flow and its mute flow, each only if the manager implements the
 * matching provider interface. Equalizer emissions become list items in the UI state; mute
 * emissions set the blocked flag and the snackbar text. User actions enter through processAction,
 * which sends a preset selection to the device, opens the custom panel, or navigates back.
 */
package com.daltanor.audio.ui.product.micequalizer

import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel
import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.common.domain.model.MicEqualizer
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.device.manager.mic.equalizer.MicEqualizerProvider
import com.daltanor.device.manager.mic.state.MicMuteProvider
import com.daltanor.device.model.MicEqualizerAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.Lazy
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Tune

class MicEqualizerViewModel(
    commonRepositoryParams: CommonRepositoryParams,
    commonParams: CommonParams,
    private val commonCacheParams: CommonCacheParams,
    private val commonUtilsParams: CommonUtilsParams,
    navigatorRepository: Lazy<NavigatorRepository>
) : PermissionPrimerViewModel(
    commonParams,
    commonUtilsParams,
    commonRepositoryParams,
    navigatorRepository
) {
    /**
     * The single mutable state, changed only through update and exposed read-only by uiState.
     */
    private val _uiState = MutableStateFlow(MicEqualizerUiState())
    /**
     * Filled once in init for the selected device, and stays empty when no device is selected.
     */
    private var presetDefaultValues: List<Triple<Int, String, List<Int>>> = emptyList()

    init {
        viewModelScope.launch {
            val selectedDevice = commonCacheParams.knownDevicesDiskCache.get().currentSelectedDevice
                ?: return@launch
            val cloudDevice = commonCacheParams.cloudDeviceDiskCache.get().getDevice(selectedDevice.deviceKey)
            presetDefaultValues = commonCacheParams.customEqualizerListDiskCache.get().getCustomEqualizerPresets(
                cloudDevice.deviceId)
            val provider = commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()
            // The two checks are separate ifs, so a manager that implements both providers gets
            // both subscriptions.
            if (provider is MicEqualizerProvider) {
                // Initialisation runs before the state flow is collected.
                provider.initMicEqualizer()
                // launchIn ties the collection to viewModelScope, so it stops when the view model
                // is cleared.
                provider.micEqualizerState.onEach { state ->
                    _uiState.update {
                        // Every new equalizer state closes the custom panel again.
                        it.copy(items = state.values.toList(), showCustomEq = false)
                    }
                }.launchIn(viewModelScope)
            }
            if (provider is MicMuteProvider) {
                // Mirror the mic mute state and its label into the UI state
                provider.mic.onEach { mic ->
                    _uiState.update {
                        it.copy(
                            isUiBlocked = mic.mute,
                            snackBarText = mic.extra.stateOffText
                        )
                    }
                }.launchIn(viewModelScope)
            }
        }
    }

    private fun goBack() {
        navigatorRepository.get().backToPrevious()
    }

    private fun selectEq(index: Int) {
        viewModelScope.launch {
            // The manager is looked up on each selection, so the action goes to whichever manager
            // is current; if that manager is not a MicEqualizerProvider, the selection is dropped.
            val provider = commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()
            if (provider is MicEqualizerProvider) {
                provider.sendAction(MicEqualizerAction.SetEqualizer(index))
            }
        }
    }

    private fun showCustomEq() {
        _uiState.update {
            it.copy(showCustomEq = true)
        }
    }

    /**
     * The index is the list position, so the third preset gets index 2. Only a preset that is both
     * custom and selected gets a trailing tune button, labelled with the localized custom string,
     * a dash and its title.
     */
    internal fun List<MicEqualizer>.toList() = mapIndexed { index, micEq ->
        val noteText = if (micEq.isCustom && micEq.selected) {
            listOf(ItemWidget.IconButton(imageVector = Icons.Outlined.Tune, text = commonUtilsParams.textUtils.get()
                .getString(com.daltanor.common.R.string.custom) + " - " + micEq.title))
        } else {
            emptyList()

        }

        MicEqualizerListItem(
            id = micEq.id,
            headline = ItemText(text = micEq.title),
            leadingWidgets = listOf(
                ItemWidget.Image(
                    imageResId = micEq.iconResId,
                    contentDescription = micEq.title
                )
            ),
            trailingWidgets = noteText,
            selectable = ItemSelectable(selected = micEq.selected, enabled = true),
            trailingWidgetActions = listOf(MicEqualizerUiAction.ShowCustomEq),
            index = index,
            isCustom = micEq.isCustom,
            groupId = micEq.groupId,
            groupValue = micEq.groupValue,
            groupTitle = micEq.groupTitle
        )
    }

    /**
     * Each read returns a read-only view of the same state.
     */
    val uiState get() = _uiState.asStateFlow()
    fun processAction(action: MicEqualizerUiAction) {
        // The when covers SetEqualizer, ShowCustomEq and BackPreviousScreen.
        when (action) {
            is MicEqualizerUiAction.SetEqualizer -> selectEq(action.index)
            MicEqualizerUiAction.ShowCustomEq -> showCustomEq()
            MicEqualizerUiAction.BackPreviousScreen -> goBack()
        }
    }
}
