/*
 * Shows the current device's quick-connect devices as a radio-button list and sends the user's
 * choice to the device. The list is rebuilt each time the device manager's quickConnectState
 * emits. A choice marks its row as in progress with an indicator, starts a timeout and sends an
 * OptionSelect action. Progress is cleared either when a later emission reports an active device
 * or when the timeout fires. `_uiState` and `progressTimeoutJob` are shared by all of these paths,
 * which run in viewModelScope.
 */
package com.daltanor.audio.ui.product.common.feature

import androidx.compose.ui.semantics.Role
import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.domain.model.QuickConnectDevice
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.manager.quickconnect.QuickConnectProvider
import com.daltanor.device.utils.AnalyticsHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.Lazy
import timber.log.Timber

class QuickConnectOptionViewModel(
    private val deviceManagerFactory: Lazy<DeviceManagerFactory>,
    analyticsHelper: Lazy<AnalyticsHelper>
): BaseViewModel() {
    /**
     * Pending progress timeout. startProgressTimeout replaces it, and it is cancelled and nulled
     * by clearProgress and by toUiList once an active device is reported.
     */
    private var progressTimeoutJob: Job? = null

    private val _uiState = MutableStateFlow(QuickConnectOptionUiState())
    val uiState: StateFlow<QuickConnectOptionUiState> = _uiState.asStateFlow()

    init {
        // Only launches a coroutine, so items stay empty until the first quickConnectState
        // emission arrives.
        initialize()
        // Logged once for each instance that is created.
        analyticsHelper.get().logAnalyticsEvent(
            "Navigation",
            "Navigation",
            eventLabel = "QuickConnectBottomSheet"
        )
    }

    /**
     * Removes the indicator and progress flag from every row and leaves each row's selection as it
     * was.
     */
    private fun clearProgress() {
        progressTimeoutJob?.cancel()
        progressTimeoutJob = null

        _uiState.update { currentState ->
            currentState.copy(
                items = currentState.items.map { item ->
                    item.copy(
                        trailingWidgets = emptyList(),
                        progress = false
                    )
                }
            )
        }
    }

    private fun initialize() {
        viewModelScope.launch {
            val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()

            // A manager without quick-connect support gets no subscription, so the list stays
            // empty.
            if (deviceManager !is QuickConnectProvider) {
                return@launch
            }

            deviceManager.quickConnectState.onEach { state ->
                Timber.d("[initialize] QuickConnect state: $state")
                // Each emission replaces the whole item list, keeping only progress that toUiList
                // carries over.
                _uiState.update { currentState ->
                    currentState.copy(
                        items = state.values.toUiList()
                    )
                }
            }.launchIn(viewModelScope)
        }
    }

    private fun startProgressTimeout() {
        progressTimeoutJob?.cancel()
        progressTimeoutJob = viewModelScope.launch {
            delay(PROGRESS_TIMEOUT_MS)

            Timber.d("[QuickConnect] Progress timeout reached, clearing progress state")
            clearProgress()
        }
    }

    private fun List<QuickConnectDevice>.toUiList(): List<QuickConnectOptionItem> {
        // While no items exist yet, rows are built without progress, because no selection can be
        // pending.
        if (_uiState.value.items.isEmpty()) {
            return map { item ->
                QuickConnectOptionItem(
                    headline = ItemText(
                        text = item.deviceName
                    ),
                    leadingWidgets = listOf(
                        ItemWidget.RadioButton(
                            enabled = item.activeStatus
                        )
                    ),
                    trailingWidgets = emptyList(),
                    selectable = ItemSelectable(
                        selected = item.activeStatus,
                        semanticRole = Role.RadioButton,
                    ),
                    progress = false
                )
            }
        } else {
            // Progress is carried over by position and not by device, so if the order changes, the
            // indicator moves to whichever device now sits at that index.
            val progressIndex = _uiState.value.items.indexOfFirst { it.progress }
            val activeStatusIndex = indexOfFirst { it.activeStatus }

            // A device became active while a selection was pending, so the timeout is no longer needed
            if (progressIndex != -1 && activeStatusIndex != -1) {
                progressTimeoutJob?.cancel()
                progressTimeoutJob = null
            }

            return mapIndexed { index, item ->
                val widgets = mutableListOf<ItemWidget>()
                if (index == progressIndex && activeStatusIndex == -1) {
                    widgets.add(ItemWidget.Indicator())
                }

                QuickConnectOptionItem(
                    headline = ItemText(
                        text = item.deviceName
                    ),
                    progress = index == progressIndex && activeStatusIndex == -1,
                    leadingWidgets = listOf(
                        ItemWidget.RadioButton(
                            enabled = item.activeStatus
                        )
                    ),
                    trailingWidgets = widgets,
                    selectable = ItemSelectable(
                        selected = item.activeStatus,
                        semanticRole = Role.RadioButton,
                    )
                )
            }
        }
    }

    /**
     * Actions are ignored unless the current device manager is a DashboardProvider.
     */
    fun processAction(action: QuickConnectOptionUiAction) {
        viewModelScope.launch {
            val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()

            if (deviceManager !is DashboardProvider) {
                return@launch
            }

            when (action) {
                is QuickConnectOptionUiAction.SetValue -> {
                    val items = _uiState.value.items

                    // While any row shows progress, further selections are dropped, so only one
                    // request is pending at a time.
                    if (items.isNotEmpty()) {
                        if (items.any { item ->
                                item.progress
                            }) {
                            return@launch
                        }
                    }

                    // Only the tapped index gets progress and an indicator, and every other row is
                    // cleared.
                    val newItems = items.mapIndexed { index, item ->
                        if (index == action.value && item.selectable.selected) {
                            // This non-local return leaves the whole coroutine. For example, with
                            // rows [A selected, B] and value 0, nothing is updated, no timeout
                            // starts and no action is sent.
                            return@launch
                        }

                        val widgets = mutableListOf<ItemWidget>()
                        if (index == action.value) {
                            widgets.add(ItemWidget.Indicator())
                        }

                        item.copy(
                            progress = index == action.value,
                            trailingWidgets = widgets.toList()
                        )
                    }

                    _uiState.update { currentState ->
                        currentState.copy(
                            items = newItems
                        )
                    }

                    // The timeout is started before the action is sent. If no emission reports an
                    // active device within the timeout, the indicator is removed by clearProgress.
                    startProgressTimeout()

                    deviceManager.sendAction(
                        action = FeatureAction.OptionSelect(
                            featureIndex = action.featureIndex,
                            index = action.value
                        )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * 10000 ms is 10 seconds before a pending selection's indicator is cleared.
         */
        private const val PROGRESS_TIMEOUT_MS = 10000L
    }
}
