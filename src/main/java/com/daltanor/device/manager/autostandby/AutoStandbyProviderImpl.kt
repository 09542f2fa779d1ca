/*
 * Keeps a list of auto-standby options in step with the mode held by the read/write handler. It
 * publishes that list as a StateFlow and as a settings feature item. readAutoStandBy only fills
 * the handler's mode over BLE; updateAutoStandbyState then marks the matching entry and publishes
 * it. sendAction writes a new mode and, only if the write succeeds, moves the selected flag, logs
 * analytics, publishes the list and runs the stored feature callback on the UI scope. The
 * supported list is changed in place, and the flow only ever receives copies made by toList.
 */
package com.daltanor.device.manager.autostandby

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.AutoStandBy
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.AutoStandbyUIAction
import com.daltanor.device.manager.AutoStandbyProvider
import com.daltanor.device.state.AutoStandbyState
import com.daltanor.device.utils.AnalyticsHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class AutoStandbyProviderImpl(
    private val bleProvider: BleProvider,
    private val autoStandByReadWriteHandler: AutoStandByReadWriteHandler,
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils,
    private val navigatorRepository: NavigatorRepository,
    private val supportedAutoStandbyValues: ArrayList<AutoStandBy>,
    private val analyticsHelper: AnalyticsHelper
) : AutoStandbyProvider {

    /**
     * Set by setUpdateAutoStandbyFeature; while it is null, the call after a successful write does
     * nothing.
     */
    private var _updateFeature: (() -> Unit)? = null

    /**
     * Stays empty until updateAutoStandbyState or a successful SetAutoStandBy publishes a
     * snapshot.
     */
    private val _autoStandbyState = MutableStateFlow(
        AutoStandbyState(listOf())
    )

    /**
     * Only the first selected entry is unselected, and nothing happens when none is selected.
     */
    private fun clearAutoStandbyState() {
        val selectedIndex = supportedAutoStandbyValues.indexOfFirst { it.selected }
        if (selectedIndex == -1) return
        supportedAutoStandbyValues[selectedIndex] =
            supportedAutoStandbyValues[selectedIndex].copy(selected = false)
    }

    /**
     * Recomputed on every read from the handler's current mode, so it needs a non-empty list for
     * the index-0 fallback.
     */
    override val autoStandbyFeature: FeatureItem get() {
        // Falls back to the first value when the current mode matches none or several entries
        val standby = supportedAutoStandbyValues.singleOrNull { it.id == autoStandByReadWriteHandler.autoStandByMode.id } ?: supportedAutoStandbyValues[0]
        return FeatureItem(
            FeatureIds.FEATURE_AUTO_STANDBY,
            title = textUtils.getString(R.string.auto_shutoff),
            description = standby.titleText
        )
    }

    override val autoStandbyState: StateFlow<AutoStandbyState> get() = _autoStandbyState.asStateFlow()

    /**
     * The result stays in the handler; the state flow changes only when updateAutoStandbyState is
     * called afterwards.
     */
    override suspend fun readAutoStandBy() {
        autoStandByReadWriteHandler.readAutoStandBy(bleProvider)
    }

    override fun sendAction(action: AutoStandbyUIAction) {
        when (action) {
            is AutoStandbyUIAction.SetAutoStandBy -> {
                // Runs asynchronously, so sendAction returns before the write; action.index must
                // be a valid position in the supported list.
                coroutineScopes.default.launch {
                    // Choosing the mode that is already current skips the BLE write, analytics and
                    // all state changes.
                    if (autoStandByReadWriteHandler.autoStandByMode.id == supportedAutoStandbyValues[action.index].id) return@launch
                    // The write runs in the single-thread scope's context, so writes from quick
                    // repeated taps do not overlap.
                    val written = kotlinx.coroutines.withContext(coroutineScopes.singleThread.coroutineContext) {
                        autoStandByReadWriteHandler.setAutoStandBy(bleProvider, supportedAutoStandbyValues[action.index].id)
                    }
                    // On a failed write the selection and the published state stay as they were.
                    if (!written) return@launch

                    analyticsHelper.logAnalyticsEvent("AutoStandby",
                        "SetAutoStandby", eventLabel = supportedAutoStandbyValues[action.index].analyticsName)
                    // If no entry is selected yet, indexOfFirst gives -1 and there is nothing to
                    // unselect.
                    val selectedIndex = supportedAutoStandbyValues.indexOfFirst { it.selected }
                    if (selectedIndex != -1) {
                        supportedAutoStandbyValues[selectedIndex] = supportedAutoStandbyValues[selectedIndex].copy(selected = false)
                    }
                    supportedAutoStandbyValues[action.index] = supportedAutoStandbyValues[action.index].copy(selected = true)
                    // Publishes a copy, so later in-place edits to the list do not change values
                    // that collectors already hold.
                    _autoStandbyState.update {
                        it.copy(values = supportedAutoStandbyValues.toList())
                    }
                    // An exception from the callback is logged and swallowed, and the state that
                    // was already published stays.
                    try {
                        kotlinx.coroutines.withContext(coroutineScopes.ui.coroutineContext) {
                            _updateFeature?.invoke()
                        }
                    } catch (e: Exception) {
                        Timber.e("Skipping _updateFeature.invoke(): ${e.message}")
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier callback; only the latest one is invoked.
     */
    override fun setUpdateAutoStandbyFeature(updateSettingFeature: () -> Unit) {
        this._updateFeature = updateSettingFeature
    }

    /**
     * For example, if the handler's mode id matches the entry at index 2, the old selection is
     * cleared and index 2 is selected; an id found in no entry selects index 0.
     */
    override fun updateAutoStandbyState() {
        clearAutoStandbyState()
        val selectedIndex = supportedAutoStandbyValues
            .indexOfFirst { it.id == autoStandByReadWriteHandler.autoStandByMode.id }
            .takeIf { it != -1 } ?: 0
        supportedAutoStandbyValues[selectedIndex] =
            supportedAutoStandbyValues[selectedIndex].copy(selected = true)
        _autoStandbyState.update {
            it.copy(values = supportedAutoStandbyValues.toList())
        }
    }
}
