/*
 * Drives the V2 mic equalizer screen by folding two device streams into one V2MicEqUiState flow.
 * On creation it asks for the current device manager. If the manager offers equalizer state it
 * maps that state into list items, and if it offers mic state it maps that into the block flag and
 * snackbar text. Each stream updates only its own fields, so neither overwrites the other. User
 * actions come in through processAction, which either sends SetActive to the device manager or
 * navigates back.
 */
package com.daltanor.audio.ui.product.micequalizer.v2

import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.product.micequalizer.MicEqualizerUiAction
import com.daltanor.common.R
import com.daltanor.common.domain.model.MicEqualizer
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.device.manager.mic.equalizer.v2.V2MicEqualizerProvider
import com.daltanor.device.manager.mic.state.MicMuteProvider
import com.daltanor.device.model.Mic
import com.daltanor.device.model.V2MicEqualizerAction
import dagger.Lazy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import com.daltanor.device.model.V2MicEqualizerState
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Tune
import timber.log.Timber

class V2MicEqViewModel constructor(
    commonRepositoryParams: CommonRepositoryParams,
    commonParams: CommonParams,
    private val commonUtilsParams: CommonUtilsParams,
    navigatorRepository: Lazy<NavigatorRepository>
) : PermissionPrimerViewModel(
    commonParams,
    commonUtilsParams,
    commonRepositoryParams,
    navigatorRepository
) {

    /**
     * Only this class writes the state; the UI reads it through uiState.
     */
    private val _uiState = MutableStateFlow(V2MicEqUiState())
    /**
     * Each access wraps the same underlying flow in a new read-only view.
     */
    val uiState: StateFlow<V2MicEqUiState>
        get() = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // This manager is resolved once and shared by both subscriptions below, while selectEq
            // resolves it again for each action.
            val deviceManager = commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()

            // If the manager lacks this interface, items stay at their empty default.
            if (deviceManager is V2MicEqualizerProvider) {
                // This is requested before collection starts, so the subscription begins only
                // after initialization has been asked for.
                deviceManager.initMicEqualizer()

                // Any emission that is not a V2MicEqualizerState is dropped, which leaves the
                // current items unchanged.
                deviceManager.micEqualizerState
                    .filterIsInstance<V2MicEqualizerState>()
                    .onEach { v2State ->
                        _uiState.update {
                            // copy keeps isUiBlocked and snackBarText, which belong to the mute
                            // stream.
                            it.copy(items = v2State.values.toUiList())
                        }
                    }
                    .launchIn(viewModelScope)
            }

            // This is a separate check, not an else, so a manager may feed both streams, one of
            // them or neither.
            if (deviceManager is MicMuteProvider) {
                deviceManager.mic
                    .onEach { mic: Mic ->
                        Timber.d("[init] Mic Mute negative text: ${mic.extra.stateOffText}")
                        // A muted mic blocks the UI, and the snackbar text is refreshed on every
                        // emission, muted or not.
                        _uiState.update {
                            it.copy(
                                isUiBlocked = mic.mute,
                                snackBarText = mic.extra.stateOffText
                            )
                        }
                    }
                    .launchIn(viewModelScope)
            }
        }
    }

    fun processAction(action: V2MicEqUiAction) {
        when (action) {
            is V2MicEqUiAction.SetIndex -> selectEq(action.index)
            V2MicEqUiAction.BackPreviousScreen -> goBack()
        }
    }

    /**
     * navigatorRepository here is the inherited member, because the constructor parameter is not a
     * property.
     */
    private fun goBack() {
        navigatorRepository.get().backToPrevious()
    }

    /**
     * Nothing happens if the current manager is not a V2MicEqualizerProvider, and uiState is not
     * touched here, so any change reaches the list only through the collection in init.
     */
    private fun selectEq(index: Int) {
        viewModelScope.launch {
            (commonParams.deviceManagerFactory.get().provideCurrentDeviceManager() as? V2MicEqualizerProvider)?.sendAction(
                action = V2MicEqualizerAction.SetActive(index)
            )
        }
    }

    /**
     * Rows keep the order of values, so row n corresponds to position n in the provider's list.
     */
    private fun List<MicEqualizer>.toUiList(): List<V2MicEqListItem> = mapIndexed { _, item ->
        // Only the selected custom equalizer shows the extra icon button
        val isNonSwitchable = if (item.isCustom && item.selected)
            // The button text is the localized custom label, a colon and the title, for example
            // "<custom>: Studio".
            listOf(
                ItemWidget.IconButton(
                    imageVector = Icons.Outlined.Tune,
                    text = "${
                        commonUtilsParams.textUtils.get().getString(R.string.custom)
                    }: ${item.title}",
                )
            ) else emptyList()

        // Every row gets ShowCustomEq as its trailing action, even when trailingWidgets is empty,
        // and the group fields pass through unchanged.
        return@mapIndexed V2MicEqListItem(
            id = item.id,
            headline = ItemText(text = item.title),
            selectable = ItemSelectable(selected = item.selected, semanticRole = androidx.compose.ui.semantics.Role.RadioButton),
            leadingWidgets = listOf(
                ItemWidget.Image(
                    contentDescription = item.title,
                    imageResId = item.iconResId
                )
            ),
            trailingWidgets = isNonSwitchable,
            trailingWidgetActions = listOf(MicEqualizerUiAction.ShowCustomEq),
            isCustom = item.isCustom,
            groupId = item.groupId,
            groupValue = item.groupValue,
            groupTitle = item.groupTitle
        )
    }
}
