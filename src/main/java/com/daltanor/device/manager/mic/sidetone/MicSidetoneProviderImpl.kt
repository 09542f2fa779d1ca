/*
 * Connects sidetone actions and device reads to a read/write handler over BLE and copies the
 * handler's values into a StateFlow. An on/off change is written on the single-thread scope, then
 * the state is refreshed and the dashboard callback runs on the UI scope. A volume change updates
 * the StateFlow at once and reaches the device only through a debounced shared flow. Parse and
 * read calls go straight to the handler, and the update methods copy the handler's values into the
 * state afterwards.
 */
package com.daltanor.device.manager.mic.sidetone

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.FeatureItemWidget
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.model.MicAction
import com.daltanor.device.model.MicSidetoneState
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MicSidetoneProviderImpl(
    private val bleProvider: BleProvider,
    private val readWriterHandler: MicSidetoneReadWriteHandler,
    private val textUtils: TextUtils,
    private val coroutineScopes: CoroutineScopes,
) : MicSidetoneProvider {

    /**
     * Stays null until setUpdateMicSidetoneFeature is called, so any refresh before that does
     * nothing.
     */
    private var _updateFeature: (() -> Unit)? = null

    private val _micSidetoneState: MutableStateFlow<MicSidetoneState> = MutableStateFlow(MicSidetoneState())
    override val micSidetoneState: StateFlow<MicSidetoneState> = _micSidetoneState

    /**
     * One replayed value plus five buffered ones let tryEmit hand values over without suspending
     * while the collector is busy.
     */
    private val volumeValue: MutableSharedFlow<MicAction.SidetoneVolume> =
        MutableSharedFlow(1, 5)

    /**
     * The collector runs as long as the singleThread scope does. If volumes 10, 20 and 30 arrive
     * less than 50 ms apart, only 30 is written.
     */
    init {
        // Volume changes are written to the device 50 ms after the last one
        @OptIn(FlowPreview::class)
        volumeValue.debounce(50L).onEach { action: MicAction.SidetoneVolume ->
                readWriterHandler.setMicSidetoneVolume(bleProvider, action.value.toInt())
                // A failing callback is logged rather than thrown, so the collector stays alive
                // for later volume changes.
                try {
                    withContext(coroutineScopes.ui.coroutineContext) { _updateFeature?.invoke() }
                } catch (e: Exception) {
                    Timber.e("Skipping _updateFeature.invoke(): ${e.message}")
                }
            }.launchIn(coroutineScopes.singleThread)
    }

    /**
     * Builds a new item on each read from the handler's current values, so a volume of 40 gives
     * the description "40%".
     */
    override val micSidetoneFeature: FeatureItem
        get() = FeatureItem(
            id = FeatureIds.FEATURE_MIC_SIDETONE,
            iconResId = R.drawable.ic_mic_sidetone,
            title = textUtils.getString(R.string.mic_monitoring_sidetone),
            description = "${readWriterHandler.micSidetoneVolume}%",
            widgets = listOf(FeatureItemWidget.Switch(stateOn = readWriterHandler.micSidetoneStateOn))
        )

    override fun setUpdateMicSidetoneFeature(updateDashboardFeature: () -> Unit) {
        _updateFeature = updateDashboardFeature
    }

    override suspend fun parseMicSidetoneState(bytes: ByteArray) =
        readWriterHandler.parseMicSidetoneState(bytes)

    override suspend fun readMicSidetoneState() =
        readWriterHandler.readMicSidetoneState(bleProvider)

    override suspend fun parseMicSidetoneVolume(bytes: ByteArray) =
        readWriterHandler.parseMicSidetoneVolume(bytes)

    override suspend fun readMicSidetoneVolume() =
        readWriterHandler.readMicSidetoneVolume(bleProvider)

    /**
     * The compare-and-set loop retries if another coroutine replaced the state between the read
     * and the set, so a concurrent volume update is not overwritten.
     */
    override fun updateMicSidetoneState() {
        do {
            val state = _micSidetoneState.value
        } while (!_micSidetoneState.compareAndSet(state, state.copy(stateOn = readWriterHandler.micSidetoneStateOn)))
    }

    /**
     * Both fields come from the same handler integer, so 35 becomes percentValue 35 and value
     * 35.0f.
     */
    override fun updateMicSidetoneVolumeState() {
        do {
            val state = _micSidetoneState.value
        } while (!_micSidetoneState.compareAndSet(
                state,
                state.copy(
                    volume = state.volume.copy(
                        percentValue = readWriterHandler.micSidetoneVolume,
                        value = readWriterHandler.micSidetoneVolume.toFloat()
                    )
                )
            )
        )
    }

    //region Send
    override fun sendAction(action: MicAction) {
        // Work runs on the default scope, so the caller returns before the device write happens.
        coroutineScopes.default.launch {
            when (action) {
                is MicAction.SidetoneState -> {
                    // The write uses the same scope context as the debounced volume writes.
                    withContext(coroutineScopes.singleThread.coroutineContext) {
                        readWriterHandler.setMicSidetoneState(bleProvider, action.on)
                    }
                    try {
                        // The state is refreshed from the handler after the write, so it shows
                        // whatever the handler holds after setMicSidetoneState.
                        updateMicSidetoneState()
                        withContext(coroutineScopes.ui.coroutineContext) { _updateFeature?.invoke() }
                    } catch (e: Exception) {
                        Timber.e("Skipping _updateFeature.invoke(): ${e.message}")
                    }
                }

                is MicAction.SidetoneVolume -> {
                    // The state changes before the device write. percentValue truncates, so 42.7f
                    // gives 42 while value keeps 42.7.
                    do {
                        val state = _micSidetoneState.value
                    } while (!_micSidetoneState.compareAndSet(
                            state,
                            state.copy(
                                volume = state.volume.copy(
                                    percentValue = action.value.toInt(),
                                    value = action.value,
                                ),
                            ),
                        )
                    )
                    // The device write and the callback happen later, in the debounced collector
                    // set up in init.
                    volumeValue.tryEmit(action)
                }

                else -> Timber.d("Else block => $action")
            }
        }
    }
    //endregion
}
