/*
 * Keeps a list of auto-standby options in step with the device and publishes it as a StateFlow and
 * as a settings FeatureItem. The selected option depends on the auto-sleep switch and on the mode
 * held by readWriteHandler: id 0 means auto-sleep off, and any other id means auto-sleep on with
 * that mode. sendAction writes over BLE on the single-thread context, then marks the new selection
 * in the shared autoStandbyValues list, republishes the state and runs the callback stored by
 * setUpdateAutoStandbyFeature on the UI context. updateAutoStandbyState rebuilds the selection
 * from the handlers' current state without writing anything.
 */
package com.daltanor.device.manager.autostandby

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.AutoStandBy
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.AutoStandbyUIAction
import com.daltanor.device.manager.AutoStandbyProvider
import com.daltanor.device.manager.autosleep.AutoSleepReadWriteHandler
import com.daltanor.device.state.AutoStandbyState
import com.daltanor.device.utils.AnalyticsHelper

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import timber.log.Timber

class V2P4AutoStandbyProviderImpl(
    private val bleProvider: BleProvider, private val v4ProtocolUtils: V4ProtocolUtils,
    private val readWriteHandler: AutoStandByReadWriteHandler = AutoStandByReadWriteHandlerImpl(
        autoStandByReader = V2P4AutoStandByReaderImpl(
            v4ProtocolUtils = v4ProtocolUtils
        ),
        autoStandByWriter = P4AutoStandByWriterImpl(
            v4ProtocolUtils = v4ProtocolUtils
        )
    ),
    private val autoSleepReadWriteHandler: AutoSleepReadWriteHandler,
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils,
    private val autoStandbyValues: ArrayList<AutoStandBy>,
    private val analyticsHelper: AnalyticsHelper
) : AutoStandbyProvider {
    private fun updateState() {
        // toList gives collectors a new snapshot instead of the list that keeps being mutated.
        _autoStandbyState.update { currentState ->
            currentState.copy(values = autoStandbyValues.toList())
        }
    }

    /**
     * Computed on every read. With auto-sleep off it looks for id 0; otherwise it matches the
     * handler's mode id. If there is no match, it falls back to entry 0; for example, mode id 7
     * with no id-7 entry shows the first entry. An empty list throws IndexOutOfBoundsException.
     */
    override val autoStandbyFeature: FeatureItem
        get() {
            var autoStandbySelectedItem: AutoStandBy?
            if (autoSleepReadWriteHandler.getAutoSleepStateOn()) {
                autoStandbySelectedItem =
                    autoStandbyValues.singleOrNull { it.id == readWriteHandler.autoStandByMode.id }
            } else {
                autoStandbySelectedItem = autoStandbyValues.singleOrNull { it.id == 0 }
            }
            if (autoStandbySelectedItem == null) autoStandbySelectedItem = autoStandbyValues[0]

            return FeatureItem(
                FeatureIds.FEATURE_AUTO_STANDBY,
                title = textUtils.getString(R.string.auto_shutoff),
                description = autoStandbySelectedItem.titleText
            )
        }
    /**
     * Stays null until setUpdateAutoStandbyFeature is called, so until then a selection change
     * only updates the StateFlow.
     */
    private var _updateFeature: (() -> Unit)? = null

    private val _autoStandbyState = MutableStateFlow(AutoStandbyState(emptyList()))
    override val autoStandbyState = _autoStandbyState.asStateFlow()

    override suspend fun readAutoStandBy() {
        readWriteHandler.readAutoStandBy(bleProvider)
    }

    override fun sendAction(action: AutoStandbyUIAction) {
        when (action) {
            is AutoStandbyUIAction.SetAutoStandBy -> {
                coroutineScopes.default.launch {
                    // An index outside the list throws here, inside the launched coroutine.
                    when (autoStandbyValues[action.index].id) {
                        0 -> {
                            // If auto-sleep is already off, it returns before logging and before
                            // the selection changes.
                            if (!autoSleepReadWriteHandler.getAutoSleepStateOn()) return@launch
                            withContext(coroutineScopes.singleThread.coroutineContext) {
                                autoSleepReadWriteHandler.setAutoSleep(bleProvider, false)
                            }
                        }

                        else -> {
                            // If the requested mode is already active, it skips both writes.
                            if (readWriteHandler.autoStandByMode.id == autoStandbyValues[action.index].id && autoSleepReadWriteHandler.getAutoSleepStateOn()) return@launch // no change
                            // Both writes run on the single-thread context so they happen one
                            // after the other. written is taken only from setAutoStandBy.
                            val written = withContext(coroutineScopes.singleThread.coroutineContext) {
                                autoSleepReadWriteHandler.setAutoSleep(bleProvider, true)
                                readWriteHandler.setAutoStandBy(
                                    bleProvider,
                                    autoStandbyValues[action.index].id
                                )
                            }
                            // When the mode write reports false, the list, the state and the
                            // analytics are left unchanged.
                            if (!written) return@launch
                        }
                    }

                    analyticsHelper.logAnalyticsEvent(
                        "AutoStandby",
                        "SetAutoStandby",
                        eventLabel = autoStandbyValues[action.index].analyticsName
                    )

                    // Unselect old
                    val oldIndex = autoStandbyValues.indexOfFirst { it.selected }
                    // If no entry is selected, indexOfFirst returns -1 and there is nothing to
                    // unselect.
                    if (oldIndex != -1) {
                        autoStandbyValues[oldIndex] =
                            autoStandbyValues[oldIndex].copy(selected = false)
                    }
                    // Select new
                    val index = action.index
                    autoStandbyValues[index] =
                        autoStandbyValues[index].copy(selected = true)
                    // An exception from the state update or from the callback is logged and does
                    // not propagate.
                    try {
                        updateState()
                        withContext(coroutineScopes.ui.coroutineContext) {
                            _updateFeature?.invoke()
                        }
                    } catch (e: Exception) {
                        Timber.e("Skipping _updateFeature.invoke(): ${e.message}")
                    }
                }
            }
        }
    }

    override fun setUpdateAutoStandbyFeature(updateSettingFeature: () -> Unit) {
        _updateFeature = updateSettingFeature
    }

    /**
     * Runs synchronously on the caller's thread and clears the old flag before setting the new
     * one, so at most one entry stays selected.
     */
    override fun updateAutoStandbyState() {
        // Unselect old
        val oldIndex = autoStandbyValues.indexOfFirst { it.selected }
        if (oldIndex != -1) {
            autoStandbyValues[oldIndex] = autoStandbyValues[oldIndex].copy(selected = false)
        }

        if (autoSleepReadWriteHandler.getAutoSleepStateOn()) {
            // Select new, if undetermined, select the first entry
            var index =
                autoStandbyValues.indexOfFirst { readWriteHandler.autoStandByMode.id == it.id }
            // If the mode id matches no entry, the first entry is selected.
            if (index == -1) index = 0
            autoStandbyValues[index] = autoStandbyValues[index].copy(selected = true)
        } else {
            // When no entry has id 0, everything stays unselected, and updateState still publishes
            // that.
            val index = autoStandbyValues.indexOfFirst { it.id == 0 }
            if (index != -1) {
                autoStandbyValues[index] = autoStandbyValues[index].copy(selected = true)
            }
        }
        updateState()
    }
}
