/*
 * Exposes mic noise cancellation as a dashboard feature and a StateFlow. MicNcReadWriteHandler
 * does the reading, parsing and writing and keeps the current micNc value. After each of those
 * calls, updateState rebuilds MicNcState from that value. Writes run in a launched coroutine,
 * which also logs analytics and calls the callback registered through setUpdateMicNcFeature.
 */
package com.daltanor.device.manager.mic.nc

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.model.MicAction
import com.daltanor.device.model.MicNcState
import com.daltanor.device.utils.AnalyticsHelper

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class MicNcProviderImpl(
    private val bleProvider: BleProvider,
    private val readWriteHandler: MicNcReadWriteHandler,
    private val textUtils: TextUtils,
    private val coroutineScopes: CoroutineScopes,
    private val analyticsHelper: AnalyticsHelper,
) : MicNcProvider {

    /**
     * A lambda function to trigger feature update
     */
    private lateinit var _updateFeature: () -> Unit

    /**
     * A new FeatureItem is built on every read, so its strings are resolved each time.
     */
    override val micNcFeature: FeatureItem
        get() = FeatureItem(
            id = FeatureIds.FEATURE_MIC_NC,
            iconResId = R.drawable.ic_mic_nc,
            title = textUtils.getString(R.string.mic_nc),
            description = textUtils.getString(R.string.mic_nc_desc)
        )

    /**
     * Mic Noise Cancelling state
     */
    private val _state = MutableStateFlow(MicNcState())
    override val micNcState: StateFlow<MicNcState>
        get() = _state

    /**
     * The handler stores the parsed value before updateState reads it, so this order matters.
     */
    override suspend fun parseMicNc(bytes: ByteArray) {
        readWriteHandler.parseMicNc(bytes)
        updateState()
    }

    override suspend fun readMicNc() {
        readWriteHandler.readMicNc(bleProvider)
        updateState()
    }

    private fun updateState() {
        // Only ENABLED turns the flag on; DISABLED and UNSUPPORTED both give stateOn false.
        _state.value = MicNcState(stateOn = readWriteHandler.micNc == MicNcEnum.ENABLED)
    }

    override fun sendAction(action: MicAction.SetNcState) {
        // The caller returns at once; the write, state update, analytics and callback run later on
        // the default scope.
        coroutineScopes.default.launch {
            val state = if (action.stateOn) MicNcEnum.ENABLED.id else MicNcEnum.DISABLED.id
            // The BLE write runs on the single-thread scope's context, and updateState waits until
            // it finishes.
            withContext(coroutineScopes.singleThread.coroutineContext) {
                readWriteHandler.setMicNc(bleProvider, state)
            }
            updateState()

            val stateString = if (action.stateOn) "Enabled" else "Disabled"

            analyticsHelper.logAnalyticsEvent(
                eventCategory = "Mic Noise Cancellation",
                eventAction = "SetMicNoiseCancellation",
                eventLabel = stateString
            )

            try {
                withContext(coroutineScopes.ui.coroutineContext) {
                    // If setUpdateMicNcFeature was never called, this step is skipped rather than
                    // throwing.
                    if (::_updateFeature.isInitialized) {
                        _updateFeature.invoke()
                    }
                }
            } catch (e: Exception) {
                // Exceptions from the UI switch or the callback are logged and dropped.
                Timber.e("Skipping _updateFeature.invoke(): ${e.message}")
            }
        }
    }

    override fun setUpdateMicNcFeature(updateDashboardFeature: () -> Unit) {
        _updateFeature = updateDashboardFeature
    }
}
