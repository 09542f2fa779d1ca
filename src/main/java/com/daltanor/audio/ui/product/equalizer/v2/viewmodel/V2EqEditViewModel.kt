package com.daltanor.audio.ui.product.equalizer.v2.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.product.equalizer.v2.mapper.V2EqUIDataMapper
import com.daltanor.audio.ui.product.equalizer.v2.model.EQType
import com.daltanor.audio.ui.product.equalizer.v2.model.V2EqUIData
import com.daltanor.audio.ui.product.equalizer.v2.model.action.V2EqEditAction
import com.daltanor.audio.ui.product.equalizer.v2.model.uistate.V2EqEditUiState
import com.daltanor.common.R
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.equalizer.v2.V2EqualizerProvider
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.model.V2EqualizerAction
import dagger.Lazy
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class V2EqEditViewModel(
    private val navigatorRepository: Lazy<NavigatorRepository>,
    private val deviceManagerFactory: Lazy<DeviceManagerFactory>,
    private val eqStateMapper: Lazy<V2EqUIDataMapper>,
    private val textUtils: Lazy<TextUtils>
) : BaseViewModel() {
    private val _uiState = MutableStateFlow(V2EqEditUiState())
    val uiState: StateFlow<V2EqEditUiState> = _uiState.asStateFlow()
    private val TAG = "V2EqEditViewModel"


    val deviceManager: DeviceManager? = deviceManagerFactory.get().provideCurrentDeviceManager()
    private var initialEqList: List<V2EqUIData>? = null



    init {
        getData()
    }

    private fun getData() {
        viewModelScope.launch {
            if (deviceManager is V2EqualizerProvider) {
                deviceManager.equalizerState.onEach { state ->
                    // Map the entities to UI data
                    val uiDataList = eqStateMapper.get().mapFromEntity(state.values)

                    // Initialize order values
                    initializeOrderValues(uiDataList)

                    // Capture initial state for comparison (deep copy)
                    if (initialEqList == null && uiDataList.isNotEmpty()) {
                        // Create a deep copy to avoid reference issues
                        initialEqList = uiDataList.map { item ->
                            item.copy(
                                isEnabled = mutableStateOf(item.isEnabled.value),
                                isActive = mutableStateOf(item.isActive.value)
                            )
                        }
                        Timber.tag(TAG)
                        Timber.d("Captured initialEqList after reordering: ${initialEqList?.map { "id: ${it.id}, order: ${it.order}, enabled: ${it.isEnabled.value}" }}")
                    }

                    _uiState.update {
                        it.copy(
                            eqList = uiDataList,
                            showLoading = state.inProgress
                        )
                    }
                    updateSaveButtonState()
                }.launchIn(viewModelScope)
            } else {
                Timber.tag(TAG)
                Timber.w("DeviceManager is not a V2EqualizerProvider")
            }
        }
    }

    private fun handleAddCloseClick(eq: V2EqUIData, enabledOptions: List<V2EqUIData>?) {
        if (eq.isEnabled.value) {
            // Remove from enabled
            // The last enabled standard EQ cannot be removed
            if (eq.type == EQType.STANDARD && (enabledOptions?.count { it.type == EQType.STANDARD } ?: 0) == 1) {
                return
            }
            moveItemToInactive(eq)
        } else {
            // Add from available
            moveItemToActive(eq)
        }
    }

    // Initialize order values based on the current state of the list
    private fun initializeOrderValues(items: List<V2EqUIData>) {
        // Find all enabled items - these will have order values starting from 0
        val enabledItems = items.filter { it.isEnabled.value && it.isAdded }
        val disabledAddedItems = items.filter { !it.isEnabled.value && it.isAdded }
        val notAddedItems = items.filter { !it.isAdded }

        // Assign order values to enabled items (0, 1, 2...)
        enabledItems.sortedBy { it.order }.forEachIndexed { index, item ->
            item.order = index
        }

        // Assign order values to disabled added items (after enabled items)
        disabledAddedItems.forEachIndexed { index, item ->
            item.order = enabledItems.size + index
        }

        // All non-added items get order -1 (they stay in available section)
        notAddedItems.forEach { item ->
            item.order = -1
        }

        Timber.tag(TAG)
        Timber.d("initializeOrderValues - After initialization: ${items.map { "id: ${it.id}, order: ${it.order}, enabled: ${it.isEnabled.value}, added: ${it.isAdded}" }}")
    }

    // Move item from available to active
    private fun moveItemToActive(item: V2EqUIData) {
        val currentList = _uiState.value.eqList.toMutableList()
        val existingItem = currentList.find { it.id == item.id }

        existingItem?.isEnabled?.value = true

        // Passing the id pushes the newly enabled item to the end of the enabled block instead of
        // keeping its old position.
        reorderItems(currentList, newlyEnabledItemId = item.id)

    }

    // Move item from active to available
    private fun moveItemToInactive(item: V2EqUIData) {
        val currentList = _uiState.value.eqList.toMutableList()
        val existingItem = currentList.find { it.id == item.id }

        // First mark the item as disabled
        existingItem?.isEnabled?.value = false

        // If this item is active, set another item as active according to priority
        if (existingItem?.isActive?.value == true) {
            // The item being disabled is left out, so it cannot be chosen as its own replacement.
            val enabledItems = currentList.filter { it.id != existingItem.id && it.isEnabled.value }

            // The next active item is the enabled item with the smallest order above the removed
            // one. If there is none, it wraps to the lowest order. For example, removing order 2
            // from enabled orders 0, 1, 2, 3 picks 3, while removing 3 picks 0. If nothing else is
            // enabled, no item stays active.
            val newActiveItem = when {
                enabledItems.isEmpty() -> null
                else -> {
                    // Try to find the next item with higher order
                    val higherOrderItems = enabledItems.filter { it.order > existingItem.order }

                    if (higherOrderItems.isNotEmpty()) {
                        higherOrderItems.minByOrNull { it.order }
                    } else {
                        enabledItems.minByOrNull { it.order }
                    }
                }
            }

            // Set the new active item
            if (newActiveItem != null) {
                newActiveItem.isActive.value = true
                Timber.tag(TAG)
                Timber.d("Setting item ${newActiveItem.id} as active after disabling active item ${existingItem.id}")
            }
        }

        // Set the clicked item as not active
        existingItem?.isActive?.value = false

        // Reorder items - enabled items first, then disabled items, in a single pass
        reorderItems(currentList, newlyDisabledItemId = item.id)
    }

    /**
     * This only toggles the loading indicator for a fixed 3000 ms. No data is re-requested here.
     */
    private fun refreshData() {
        viewModelScope.launch {
            processAction(V2EqEditAction.ShowLoading)
            delay(3000)
            processAction(V2EqEditAction.HideLoading)
        }
    }


    /**
     * This renumbers order in place across all added items, so the values are always contiguous
     * from 0: enabled items first, then disabled added items. Items that are not added get -1.
     * Because -1 is the lowest value, those items sort to the front of the published list. The
     * mutation also affects any other list that holds the same item instances.
     */
    private fun reorderItems(
        items: List<V2EqUIData>,
        newlyEnabledItemId: Int? = null,
        newlyDisabledItemId: Int? = null
    ) {
        Timber.tag(TAG)
        Timber.d("reorderItems - Before reordering: newlyEnabledItemId=$newlyEnabledItemId, newlyDisabledItemId=$newlyDisabledItemId")
        Timber.tag(TAG)
        Timber.d("reorderItems - Items before reordering: ${items.map { "id: ${it.id}, order: ${it.order}, enabled: ${it.isEnabled.value}, added: ${it.isAdded}" }}")

        // Find all enabled items - these will have order values starting from 0
        val enabledItems = items.filter { it.isEnabled.value && it.isAdded }
        val disabledAddedItems = items.filter { !it.isEnabled.value && it.isAdded }
        val notAddedItems = items.filter { !it.isAdded }

        var currentOrder = 0

        // Process enabled items first
        if (newlyEnabledItemId != null) {
            // If we have a newly enabled item, assign it the highest order among enabled items
            val otherEnabledItems = enabledItems.filter { it.id != newlyEnabledItemId }
            val sortedOtherEnabledItems = otherEnabledItems.sortedBy { it.order }
            val newlyEnabledItem = enabledItems.find { it.id == newlyEnabledItemId }

            // Assign orders to existing enabled items first
            sortedOtherEnabledItems.forEach { item ->
                item.order = currentOrder++
            }

            // The newly enabled item gets the next highest order
            newlyEnabledItem?.let { it.order = currentOrder++ }
        } else {
            // Normal ordering for enabled items without special handling
            enabledItems.sortedBy { it.order }.forEach { item ->
                item.order = currentOrder++
            }
        }

        // Process disabled items after enabled items
        if (newlyDisabledItemId != null) {
            // If we have a newly disabled item, handle it specially
            val otherDisabledItems = disabledAddedItems.filter { it.id != newlyDisabledItemId }
            val newlyDisabledItem = disabledAddedItems.find { it.id == newlyDisabledItemId }

            // The newly disabled item gets the first position among disabled items
            newlyDisabledItem?.let { it.order = currentOrder++ }

            // Then assign orders to existing disabled items
            otherDisabledItems.sortedBy { it.order }.forEach { item ->
                item.order = currentOrder++
            }
        } else {
            // Normal ordering for disabled items
            disabledAddedItems.sortedBy { it.order }.forEach { item ->
                item.order = currentOrder++
            }
        }

        // Assign -1 to all non-added items
        notAddedItems.forEach { item ->
            item.order = -1
        }

        // Update UI state immediately with the reordered list
        val sortedItems = items.sortedBy { it.order }
        // The state gets a new sorted list, but it holds the same item objects that were mutated
        // above.
        _uiState.update { it.copy(eqList = sortedItems) }

        Timber.tag(TAG)
        Timber.d("reorderItems - After reordering: ${sortedItems.map { "id: ${it.id}, order: ${it.order}, enabled: ${it.isEnabled.value}, added: ${it.isAdded}" }}")

        // Update save button state when EQ list changes
        updateSaveButtonState()
    }


    private fun showLoading(isLoading: Boolean) {
        _uiState.update {
            it.copy(
                showLoading = isLoading
            )
        }
    }

    // Show a snackbar
    private fun showSnackbar(message: String, actionLabel: String? = null) {
        _uiState.update {
            it.copy(
                showSnackbar = true,
                snackbarMessage = message,
                snackbarActionLabel = actionLabel
            )
        }
    }

    /**
     * The incoming item takes the outgoing item's order and active flag, and the outgoing item
     * becomes not added with order -1. The plain reorderItems call then compacts the orders, so
     * the incoming item stays in the outgoing item's slot relative to its neighbours.
     */
    private fun swapEQ(currentItem: V2EqUIData, newItem: V2EqUIData) {
        Timber.tag(TAG)
        Timber.d("swapEQ - Before swap: currentItem=${currentItem.id} (order=${currentItem.order}, enabled=${currentItem.isEnabled.value}, added=${currentItem.isAdded}, active=${currentItem.isActive.value}), newItem=${newItem.id} (order=${newItem.order}, enabled=${newItem.isEnabled.value}, added=${newItem.isAdded}, active=${newItem.isActive.value})")

        // Copy of the current eqList
        val currentList = _uiState.value.eqList.toMutableList()

        // Store the order and active state of the current item before we modify anything
        val currentOrder = currentItem.order
        val wasActive = currentItem.isActive.value

        // Set currentItem as not added, disabled, not active, with no order
        val itemToSwapOut = currentList.find { it.id == currentItem.id }
        itemToSwapOut?.apply {
            isAdded = false
            isEnabled.value = false
            isActive.value = false // Explicitly set as not active
            order = -1
        }

        // Set newItem as added, enabled with the same order and active state as currentItem
        val itemToSwapIn = currentList.find { it.id == newItem.id }
        itemToSwapIn?.apply {
            isAdded = true
            isEnabled.value = true
            // Set active state to match the original item
            isActive.value = wasActive
            order = currentOrder
        }

        // Perform reordering to ensure all items have proper order values
        reorderItems(currentList)

        Timber.tag(TAG)
        Timber.d(
            "swapEQ - After swap and reorder: currentItem=${currentItem.id} " +
                "(order=${currentList.find { it.id == currentItem.id }?.order}, " +
                "enabled=${currentList.find { it.id == currentItem.id }?.isEnabled?.value}, " +
                "added=${currentList.find { it.id == currentItem.id }?.isAdded}, " +
                "active=${currentList.find { it.id == currentItem.id }?.isActive?.value}), " +
                "newItem=${newItem.id} " +
                "(order=${currentList.find { it.id == newItem.id }?.order}, " +
                "enabled=${currentList.find { it.id == newItem.id }?.isEnabled?.value}, " +
                "added=${currentList.find { it.id == newItem.id }?.isAdded}, " +
                "active=${currentList.find { it.id == newItem.id }?.isActive?.value})"
        )
    }

    // Compare current state with initial state to determine if save button should be enabled
    private fun updateSaveButtonState() {
        val hasChanges = isChanged()
        Timber.tag(TAG)
        Timber.d("updateSaveButtonState: hasChanges=$hasChanges")
        _uiState.update {
            it.copy(isSaveEnabled = hasChanges)
        }
    }

    /**
     * This returns true when the id sequence of added items, sorted by order, differs from the
     * baseline, or when any item's isEnabled or isAdded differs. It also returns true before any
     * baseline exists. A change in the active flag alone does not count.
     */
    fun isChanged(): Boolean {
        val currentAdded = _uiState.value.eqList.filter { it.isAdded }
        val initialAdded = initialEqList?.filter { it.isAdded }

        // Get the current and initial order of added items
        val currentOrder = currentAdded.sortedBy { it.order }.map { it.id }
        val initialOrderIds = initialAdded?.sortedBy { it.order }?.map { it.id }

        // If there is no initialAdded, it's always different
        val isOrderDifferent =  initialOrderIds == null || currentOrder != initialOrderIds

        // Debug logging
        Timber.tag(TAG)
        Timber.d("isChanged() - Order check: currentOrder=${currentOrder}, initialOrder=${initialOrderIds}, orderChanged=${isOrderDifferent}")

        // State check: compare properties of each item with its initial state
        var stateChanged = false
        val changeDetails = mutableListOf<String>()

        if (_uiState.value.eqList.isNotEmpty()) {
            // Compare each item's properties
            for (item in _uiState.value.eqList) {
                val initialItem = initialEqList?.find { it.id == item.id }

                // If we find any property difference, lists are different
                val itemChanged = initialItem == null ||
                        item.isEnabled.value != initialItem.isEnabled.value ||
                        item.isAdded != initialItem.isAdded

                if (itemChanged) {
                    stateChanged = true
                    if (initialItem != null) {
                        changeDetails.add("id: ${item.id}, enabled: ${item.isEnabled.value} vs ${initialItem.isEnabled.value}, added: ${item.isAdded} vs ${initialItem.isAdded}")
                    }
                    break
                }
            }
        }
        Timber.tag(TAG)
        Timber.d("isChanged() - State changes: $changeDetails, stateChanged=$stateChanged")


        val result = isOrderDifferent || stateChanged
        // Debug logging the final result
        Timber.tag(TAG)
        Timber.d("isChanged() final result: $result")

        return result
    }

    fun processAction(action: V2EqEditAction) {
        Timber.tag(TAG)

        Timber.d("processAction: $action")
        when (action) {
            is V2EqEditAction.ToggleEQState -> handleAddCloseClick(action.eqItem, action.enabledOptions)

            is V2EqEditAction.SaveClicked -> {
                // If the device manager is not a V2EqualizerProvider, the save action does nothing
                // and no feedback is shown.
                if (deviceManager is V2EqualizerProvider) {
                    viewModelScope.launch {
                        // Get current order from uiState.eqList
                        val currentEqList = _uiState.value.eqList
                        // Convert to Equalizer objects
                        val equalizers = currentEqList.map { item ->
                            Equalizer(
                                id = item.id,
                                pos = item.order,
                                enabled = item.isEnabled.value,
                                hasCloud = item.isAdded,
                                selected = item.isActive.value

                            )
                        }
                        Timber.tag(TAG)
                        val logMessages = equalizers.map {
                            "id: ${it.id}, pos: ${it.pos}, enabled: ${it.enabled}, hasCloud: ${it.hasCloud}"
                        }
                        Timber.d("Saving Equalizer List: $logMessages")

                        // Save the equalizer list
                        deviceManager.sendAction(V2EqualizerAction.SetValues(equalizers))

                        Timber.tag(TAG)
                        Timber.d("Before updating initialEqList - Current state: ${
                            _uiState.value.eqList.map { 
                                "id: ${it.id}, order: ${it.order}, enabled: ${it.isEnabled.value}, active: ${it.isActive.value}, added: ${it.isAdded}" 
                            }
                        }")

                        // Deep copy for initialEqList to prevent reference issues
                        initialEqList = _uiState.value.eqList.map { item ->
                            item.copy(
                                isEnabled = mutableStateOf(item.isEnabled.value),
                                isActive = mutableStateOf(item.isActive.value)
                            )
                        }
                        Timber.tag(TAG)
                        Timber.d("After updating initialEqList: ${initialEqList?.map { "id: ${it.id}, order: ${it.order}, enabled: ${it.isEnabled.value}, active: ${it.isActive.value}, added: ${it.isAdded}" }}")
                        _uiState.update {
                            it.copy(
                                showUnsavedChangesDialog = false, // Close dialog after save
                                isSaveEnabled = false
                            )
                        }


                        Timber.tag(TAG)
                        Timber.d("After save, isChanged() returns: ${isChanged()}")


                        // endAfterSave chooses between staying on the screen with a confirmation
                        // snackbar and navigating back right after the save.
                        if (!action.endAfterSave) {
                            showSnackbar(textUtils.get().getString(R.string.v2_eq_saved))
                        } else {
                            navigatorRepository.get().backToPrevious()
                        }
                    }
                }
            }

            is V2EqEditAction.BackButtonClick -> {
                if (!isChanged()) {
                    navigatorRepository.get().backToPrevious()
                } else {
                    _uiState.update {
                        it.copy(
                            showUnsavedChangesDialog = true
                        )
                    }
                }
            }

            is V2EqEditAction.ConfirmLeaveWithoutSaving -> {
                // The dialog flag is cleared after navigating, so the state is reset in case this
                // view model is shown again.
                navigatorRepository.get().backToPrevious()
                _uiState.update {
                    it.copy(
                        showUnsavedChangesDialog = false
                    )
                }
            }

            is V2EqEditAction.ShowSnackbar -> showSnackbar(action.message, action.actionLabel)
            V2EqEditAction.HideSnackbar -> {
                _uiState.update {
                    it.copy(
                        showSnackbar = false,
                        snackbarMessage = ""
                    )
                }
            }

            V2EqEditAction.ShowLoading -> showLoading(true)
            V2EqEditAction.HideLoading -> showLoading(false)
            V2EqEditAction.RefreshContent -> {
                refreshData()
            }
            is V2EqEditAction.ShowSwapSheet -> {
                // An item removed from the cloud first shows the no-longer-available dialog, and
                // the swap sheet stays closed. ConfirmSwapUnavailableEQ opens the sheet
                // afterwards.
                val isUnavailable = action.item.isRemovedFromCloud
                if (isUnavailable) {
                    _uiState.update {
                        it.copy(
                            selectedItem = action.item,
                            showEQNoLongerAvailableDialog = true
                        )
                    }
                } else {
                    _uiState.update {
                        it.copy(
                            showSwapSheet = true,
                            selectedItem = action.item,
                            showEQNoLongerAvailableDialog = false
                        )
                    }
                }
            }
            V2EqEditAction.HideSwapSheet -> {
                _uiState.update {
                    it.copy(
                        showSwapSheet = false,
                        selectedItem = null
                    )
                }
            }
            is V2EqEditAction.ConfirmSwapUnavailableEQ -> {
                _uiState.update {
                    it.copy(
                        showSwapSheet = true,
                        selectedItem = action.item,
                        showEQNoLongerAvailableDialog = false
                    )
                }
            }

            is V2EqEditAction.HideEQNoLongerAvailableDialog -> {
                _uiState.update {
                    it.copy(
                        showEQNoLongerAvailableDialog = false
                    )
                }
            }
            is V2EqEditAction.SwapEsportsEQ -> {
                Timber.tag(TAG)
                Timber.d("Swapping EQ: currentItem=${action.currentItem.id}, newItem=${action.newItem.id}")

                swapEQ(action.currentItem, action.newItem)
                // The sheet is closed, but swapSheetItem is kept, unlike HideSwapSheet, which
                // clears it.
                _uiState.update { it.copy(showSwapSheet = false) }
            }

        }
    }
}
