package com.daltanor.device.manager.quicksetting

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.QuickSettingItem
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.QuickSettingUIAction
import com.daltanor.device.state.QuickSettingState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * This class will handle the UI for quick setting & also send write commands to the device.
 */
class AmeliaT1QuickSettingProviderImpl(
    private val bleProvider: BleProvider,
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils,
    private val quickSettingModeReadWriteHandler: QuickSettingModeReadWriteHandler = QuickSettingModeReadWriteHandlerImpl()
) : QuickSettingProvider {
    private var _updateFeature: (() -> Unit)? = null

    private val _quickSettingState = MutableStateFlow(QuickSettingState())

    private var quickSettingItemValues = arrayListOf(
        QuickSettingItem(
            id = QuickSettingModeEnum.OFF.id,
            title = textUtils.getString(R.string.switch_off),
            selected = false
        ),
        QuickSettingItem(
            id = QuickSettingModeEnum.GAMING_MODE.id,
            title = textUtils.getString(R.string.gaming_mode),
            selected = false
        ),
        QuickSettingItem(
            id = QuickSettingModeEnum.QUICK_CONNECT.id,
            title = textUtils.getString(R.string.quick_connect),
            selected = false
        )
    )

    /**
     * Quick Setting Feature Item for the dashboard.
     */
    override val quickSettingFeature: FeatureItem
        get() {
            // Falls back to the first item (OFF) when the device mode is UNSUPPORTED or matches no
            // item, so the dashboard always has a title to show.
            val item = quickSettingItemValues.singleOrNull {
                it.id == quickSettingModeReadWriteHandler.quickSettingMode.id
            } ?: quickSettingItemValues[0]
            // Reading the feature also resyncs the selection flags with the handler's current
            // mode, so the state flow matches what the dashboard shows.
            updateQuickSettingState()
            return FeatureItem(
                id = FeatureIds.FEATURE_QUICK_SETTING,
                iconResId = R.drawable.ic_smart_link,
                title = textUtils.getString(R.string.quick_settings),
                description = item.title,
                enabled = true
            )
        }

    /**
     * Observable state of the quick setting items and their selection.
     */
    override val quickSettingState: StateFlow<QuickSettingState>
        get() = _quickSettingState

    /**
     * Read the current quick setting mode from the device.
     */
    override suspend fun readQuickSetting() {
        quickSettingModeReadWriteHandler.readQuickSettingMode(bleProvider)
    }

    /**
     * Send write command to the device for changing the Quick Setting Mode.
     */
    override fun sendAction(action: QuickSettingUIAction) {
        when (action) {
            is QuickSettingUIAction.SetQuickSetting -> {
                // action.index must be a valid position in the three-item list (0..2), or the list
                // access throws inside the launched coroutine.
                coroutineScopes.default.launch {
                    // If the quick setting item is the same, return.
                    if (quickSettingItemValues[action.index].id == quickSettingModeReadWriteHandler.quickSettingMode.id) return@launch
                    // Set the quick setting mode on the device
                    withContext(coroutineScopes.singleThread.coroutineContext) {
                        // The write runs on the single-thread context so device writes stay
                        // serialized, and the local selection changes only after it returns.
                        quickSettingModeReadWriteHandler.setQuickSettingMode(
                            bleProvider,
                            quickSettingItemValues[action.index].id
                        )
                    }

                    // Change the selection array
                    val selectedIndex = quickSettingItemValues.indexOfFirst { it.selected }
                    // If no item is selected yet, indexOfFirst gives -1 and there is nothing to
                    // clear.
                    if (selectedIndex != -1) {
                        quickSettingItemValues[selectedIndex] =
                            quickSettingItemValues[selectedIndex].copy(
                                selected = false
                            )
                    }
                    quickSettingItemValues[action.index] =
                        quickSettingItemValues[action.index].copy(selected = true)

                    // Update the quick setting state
                    _quickSettingState.update {
                        // Publishes a copy, so later in-place changes to the backing list never
                        // alter a state that has already been emitted.
                        QuickSettingState(quickSettingItemValues.toList())
                    }

                    // Update the quick setting feature which will be shown in the dashboard UI.
                    try {
                        // The dashboard callback runs on the UI context; any exception it throws
                        // is logged and dropped so the mode change itself still stands.
                        withContext(coroutineScopes.ui.coroutineContext) {
                            _updateFeature?.invoke()
                        }
                    } catch (ex: Exception) {
                        Timber.e("Skipping _updateFeature.invoke(): ${ex.message}")
                    }
                }
            }
        }
    }

    /**
     * Set the callback that refreshes the dashboard feature.
     */
    override fun setUpdateQuickSettingFeature(updateDashboardFeature: () -> Unit) {
        _updateFeature = updateDashboardFeature
    }

    /**
     * Update the selected Quick Setting Mode.
     */
    override fun updateQuickSettingState() {
        val selectedIndex =
            quickSettingItemValues.indexOfFirst {
                quickSettingModeReadWriteHandler.quickSettingMode.id == it.id
            }
        // An UNSUPPORTED or unknown mode leaves the previous selection and state unchanged.
        if (selectedIndex == -1) return
        // Exactly one item ends up selected, the one whose id matches the handler's mode.
        quickSettingItemValues = quickSettingItemValues.mapIndexed { index, item ->
            item.copy(selected = index == selectedIndex)
        } as ArrayList<QuickSettingItem>
        _quickSettingState.update {
            QuickSettingState(quickSettingItemValues.toList())
        }
    }
}
