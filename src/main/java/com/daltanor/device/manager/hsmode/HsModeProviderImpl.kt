/*
 * Exposes the device mode as a dashboard feature item and as a state flow, both derived from the
 * read/write handler's cached mode. Reads and parses go through the handler and then rebuild the
 * state. Writes are launched on the default scope and run on the single-thread context; on success
 * they update the state, log an analytics event and refresh the dashboard on the UI context. The
 * dashboard callback is optional and is invoked only once setUpdateHsModeFeature has registered
 * it.
 */
package com.daltanor.device.manager.hsmode

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.HsMode
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.model.HsModeAction
import com.daltanor.device.model.HsModeState
import com.daltanor.device.utils.AnalyticsHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class HsModeProviderImpl (
    private val bleProvider: BleProvider,
    private val readWriteHandler: HsModeReadWriteHandler,
    private val textUtils: TextUtils,
    private val coroutineScopes: CoroutineScopes,
    private val analyticsHelper: AnalyticsHelper
) : HsModeProvider {
    /**
     * Late-initialized; sendAction checks isInitialized before invoking it, so a write before
     * registration just skips the dashboard refresh.
     */
    private lateinit var _updateFeature: () -> Unit
    /**
     * Holds a default state until the first read, parse or successful write calls updateState.
     */
    private val _state = MutableStateFlow(HsModeState())

    override val hsModeFeature: FeatureItem
        get() {
            // Any id other than ENABLED, including UNSUPPORTED, shows the same text as DISABLED.
            val hsModeStatusString = when(readWriteHandler.hsMode.id) {
                HsModeEnum.ENABLED.id -> textUtils.getString(R.string.faster_response_time)
                HsModeEnum.DISABLED.id -> textUtils.getString(R.string.gaming_grade_latency)
                else -> textUtils.getString(R.string.gaming_grade_latency)
            }
            // Built fresh on each access, so the description follows the handler's current mode.
            return FeatureItem(
                id = FeatureIds.FEATURE_HS_MODE,
                iconResId = R.drawable.ic_hs_mode,
                title = textUtils.getString(R.string.hs_mode),
                description = hsModeStatusString
            )
        }

    override val hsModeState: StateFlow<HsModeState>
        get() = _state

    override suspend fun parseHsMode(bytes: ByteArray) {
        readWriteHandler.parseHsMode(bytes)
        // Must follow the parse so the state reflects the newly cached mode.
        updateState()
    }

    override suspend fun readHsMode() {
        readWriteHandler.readHsMode(bleProvider)
        updateState()
    }

    private fun updateState() {
        // Always lists ENABLED then DISABLED; at most one is selected, and none is when the cached
        // mode is UNSUPPORTED.
        _state.value = HsModeState(values = listOf(HsModeEnum.ENABLED, HsModeEnum.DISABLED).map {
            HsMode(id = it.id, selected = readWriteHandler.hsMode == it)
        })
    }

    override fun sendAction(action: HsModeAction) {
        when (action) {
            is HsModeAction.SetValue -> {

                // Returns at once; the write finishes later, so callers see its result only
                // through hsModeState.
                coroutineScopes.default.launch{
                    val modeId = if (action.stateOn) HsModeEnum.ENABLED.id else HsModeEnum.DISABLED.id
                    // The write runs on the single-thread context
                    val written = withContext(coroutineScopes.singleThread.coroutineContext) {
                        readWriteHandler.setHsMode(bleProvider, modeId)
                    }
                    // A failed write changes nothing: no state update, analytics or dashboard refresh.
                    if (!written) return@launch
                    updateState()
                    analyticsHelper.logAnalyticsEvent(
                        "HyperSpeed Wireless Gen-2",
                        "SetHyperSpeedMode",
                        eventLabel = when (action.stateOn) {
                            true -> "Enabled"
                            false -> "Disabled"
                        }
                    )
                    try{
                        // The dashboard callback runs on the UI context; exceptions from it or
                        // from the context switch are logged and swallowed.
                        withContext(coroutineScopes.ui.coroutineContext) {
                            if (::_updateFeature.isInitialized) {
                                _updateFeature.invoke()
                            }
                        }
                    } catch (ex: Exception) {
                        Timber.e("Skipping _updateFeature.invoke(): ${ex.message}")
                    }
                }
            }
            else -> {
                // Any other action is only logged.
                Timber.d("Else block => $action")
            }
        }
    }

    override fun setUpdateHsModeFeature(updateDashboardFeature: () -> Unit) {
        _updateFeature = updateDashboardFeature
    }

}
