/*
 * Lets the user reorder the enabled equalizer entries of the current device and save the new order
 * back to it. On creation it subscribes to the device manager's equalizer state, but only when
 * that manager implements V2EqualizerProvider. Each state is mapped to UI data, filtered to
 * enabled and added entries, and pushed into the StateFlow the screen observes. The first settled
 * state becomes the baseline order; drags renumber the entries, and Save is enabled whenever the
 * id/order pairs differ from the baseline. Saving sends those pairs to the device, resets the
 * baseline, and then either navigates back or shows a snackbar.
 */
package com.daltanor.audio.ui.product.equalizer.v2.viewmodel

import androidx.lifecycle.viewModelScope
import dagger.Lazy
import com.daltanor.audio.ui.product.equalizer.v2.mapper.V2EqUIDataMapper
import com.daltanor.audio.ui.product.equalizer.v2.model.V2EqUIData
import com.daltanor.audio.ui.product.equalizer.v2.model.action.V2EqReorderAction
import com.daltanor.audio.ui.product.equalizer.v2.model.uistate.V2EqReorderUiState
import com.daltanor.common.R
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.equalizer.v2.V2EqualizerProvider
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.model.V2EqualizerAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class V2EqReorderViewModel(
    private val navigatorRepository: Lazy<NavigatorRepository>,
    private val deviceManagerFactory: Lazy<DeviceManagerFactory>,
    private val eqStateMapper: Lazy<V2EqUIDataMapper>,
    private val textUtils: Lazy<TextUtils>,
) : BaseViewModel() {

    /**
     * Baseline snapshot, null until the first state with inProgress false arrives, and replaced
     * after each save. While it is null, isOrderChanged reports false but isChanged reports true.
     */
    private var initialList: List<V2EqUIData>? = null

    private val _uiState = MutableStateFlow(V2EqReorderUiState())

    val uiState: StateFlow<V2EqReorderUiState> = _uiState.asStateFlow()

    /**
     * Resolved once at construction; if it is null or not a V2EqualizerProvider, no list ever
     * arrives and SaveClicked does nothing.
     */
    private val deviceManager: DeviceManager? = deviceManagerFactory.get().provideCurrentDeviceManager()

    private val TAG = "V2EqReorderViewModel"

    init {
        getData()
    }

    private fun getData() {
        // The outer launch only starts the collection through launchIn, so both end when
        // viewModelScope is cancelled.
        viewModelScope.launch {
            if (deviceManager is V2EqualizerProvider) {
                deviceManager.equalizerState.onEach { state ->
                    val enabledEqs =
                        eqStateMapper.get().mapFromEntity(state.values).filter { it.isEnabled.value && it.isAdded }

                    Timber.tag(TAG).d("Received enabledEqs: ${enabledEqs.map { "id: ${it.id}, order: ${it.order}" }}")

                    // Every emission replaces eqList wholesale, so a device update discards any
                    // unsaved reordering on screen.
                    _uiState.update { currentState ->
                        currentState.copy(
                            eqList = enabledEqs,
                            showLoading = state.inProgress,
                        )
                    }

                    // The baseline is taken once, from the first settled state; later emissions
                    // refresh the list but not the baseline.
                    if (!state.inProgress && initialList == null) {
                        // Each item is copied so that ReorderItem's in-place writes to order on
                        // the live items are not made through the baseline's references.
                        initialList = enabledEqs.map { it.copy() }
                        Timber.tag(TAG).d("Initialized initialList: ${initialList?.map { "id: ${it.id}, order: ${it.order}" }}")
                        _uiState.update { currentState ->
                            currentState.copy(isSaveEnabled = false)
                        }
                    }
                }.launchIn(viewModelScope)
            }
        }
    }

    /**
     * Compares id/order pairs position by position, e.g. baseline [(a,0),(b,1)] against
     * [(b,0),(a,1)] yields true.
     */
    private fun isOrderChanged(currentList: List<V2EqUIData>): Boolean {
        if (initialList == null) return false
        return currentList.map { it.id to it.order } != initialList?.map { it.id to it.order }
    }

    private fun showSnackbar(message: String, actionLabel: String? = null) {
        _uiState.update { currentState ->
            currentState.copy(
                showSnackbar = true,
                snackbarMessage = message,
                snackbarActionLabel = actionLabel,
            )
        }
    }

    /**
     * Used for back navigation, so a back press before any baseline exists opens the save dialog.
     */
    fun isChanged(): Boolean {
        val currentList = _uiState.value.eqList.filter { it.isEnabled.value && it.isAdded }
        val savedList = initialList?.filter { it.isEnabled.value && it.isAdded }
        val current = currentList.map { it.id to it.order }
        val saved = savedList?.map { it.id to it.order }
        // True when there is no baseline or any pair differs, false only when both pair lists are
        // equal.
        val result = !(saved != null && current == saved)
        Timber.tag(TAG).d("isChanged() - Current order: $current")
        Timber.tag(TAG).d("isChanged() - Initial order: $saved")
        Timber.tag(TAG).d("isChanged() - Result: $result")
        return result
    }

    /**
     * Only toggles the loading flag for 3000 ms; it does not request new data from the device.
     */
    private fun refreshData() {
        viewModelScope.launch {
            processAction(V2EqReorderAction.ShowLoading)
            delay(3000)
            processAction(V2EqReorderAction.HideLoading)
        }
    }

    fun processAction(action: V2EqReorderAction) {
        when (action) {
            is V2EqReorderAction.BackButtonClick -> {
                if (!isChanged()) {
                    navigatorRepository.get().backToPrevious()
                } else {
                    _uiState.update {
                        it.copy(
                            showSaveDialog = true
                        )
                    }
                }
            }

            is V2EqReorderAction.ReorderItem -> {
                // Indices are applied to the list after removal: [A,B,C] with fromIndex 0 and
                // toIndex 2 becomes [B,C] and then [B,C,A], renumbered 0,1,2. An out-of-range
                // index throws.
                _uiState.update { currentState ->
                    val newList = currentState.eqList.toMutableList().apply {
                        val item = removeAt(action.fromIndex)
                        add(action.toIndex, item)
                        // Only the list is copied, so these order writes land on the same item
                        // objects the previous state holds.
                        forEachIndexed { index, eqData ->
                            eqData.order = index
                        }
                    }
                    Timber.tag(TAG).d("Reordered items: ${newList.map { "id: ${it.id}, order: ${it.order}" }}")
                    // Because this checks against the baseline, dragging items back to their
                    // original positions disables Save again.
                    val hasChanged = isOrderChanged(newList)
                    Timber.tag(TAG).d("After reorder, hasChanged: $hasChanged")
                    currentState.copy(
                        eqList = newList,
                        isSaveEnabled = hasChanged
                    )
                }
            }

            is V2EqReorderAction.SaveClicked -> {
                if (deviceManager is V2EqualizerProvider) {
                    viewModelScope.launch {
                        // Pairs carry the order values written by ReorderItem, or the device's own
                        // values if nothing was moved.
                        val orderedIds = _uiState.value.eqList.map { it.id to it.order }
                        Timber.tag(TAG).d("Saving ordered list: $orderedIds")
                        deviceManager.sendAction(V2EqualizerAction.ReorderListItem(orderedIds))
                        // Update initialList to current list after save
                        initialList = _uiState.value.eqList.map { it.copy() }
                        Timber.tag(TAG).d("After save, updated initialList: ${initialList?.map { "id: ${it.id}, order: ${it.order}" }}")
                        _uiState.update { currentState ->
                            currentState.copy(
                                showSaveDialog = false,
                                isSaveEnabled = false
                            )
                        }
                        Timber.tag(TAG).d("After save, isChanged() returns: ${isChanged()}")

                        // endAfterSave decides between leaving the screen and staying with a
                        // confirmation snackbar.
                        if (action.endAfterSave) {
                            navigatorRepository.get().backToPrevious()
                        } else {
                            showSnackbar(textUtils.get().getString(R.string.v2_eq_saved))
                        }
                    }
                }
            }

            is V2EqReorderAction.DiscardChanges -> {
                _uiState.update { it.copy(showSaveDialog = false) }
                // Discarding leaves the baseline and the device untouched; it only closes the
                // dialog and navigates back.
                navigatorRepository.get().backToPrevious()
            }

            is V2EqReorderAction.DismissDialog -> {
                _uiState.update { it.copy(showSaveDialog = false) }
            }

            is V2EqReorderAction.ShowLoading -> {
                _uiState.update { it.copy(showLoading = true) }
            }

            is V2EqReorderAction.HideLoading -> {
                _uiState.update { it.copy(showLoading = false) }
            }

            is V2EqReorderAction.ShowSnackbar -> {
                showSnackbar(action.message, action.actionLabel)
            }

            is V2EqReorderAction.HideSnackbar -> {
                // Clears the message but leaves snackbarActionLabel as it was.
                _uiState.update { it.copy(showSnackbar = false, snackbarMessage = "") }
            }

            is V2EqReorderAction.RefreshContent -> {
                refreshData()
            }
        }
    }
}
