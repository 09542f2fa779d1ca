/*
 * Keeps a StateFlow of mic sidetone on/off and volume (range 0 to 15) and sends sidetone commands
 * to the headset through the read/write handler over BLE. Reads and parses go straight to the
 * handler, which holds the device values. The update methods copy those values into the flow.
 * Volume changes reach the flow at once but reach the device through a shared flow debounced by 50
 * ms, so a burst of slider moves sends only the last value. After each write, the callback from
 * setUpdateMicSidetoneFeature runs on the UI scope.
 */
package com.daltanor.device.manager.impl.blackshark.v3.mic

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.manager.mic.sidetone.MicSidetoneProvider
import com.daltanor.device.manager.mic.sidetone.MicSidetoneReadWriteHandler
import com.daltanor.device.model.MicAction
import com.daltanor.device.model.MicSidetoneState
import com.daltanor.device.model.MicSidetoneVolume
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class BlackSharkV3MicSidetoneProviderImpl(
    private val bleProvider: BleProvider,
    private val readWriterHandler: MicSidetoneReadWriteHandler,
    private val textUtils: TextUtils,
    private val coroutineScopes: CoroutineScopes,
) : MicSidetoneProvider {

    /**
     * The range 0..15 bounds the slider, and every volume update stores the same number in both
     * percentValue and value.
     */
    private val _micSidetoneState = MutableStateFlow(
        MicSidetoneState(
            volume = MicSidetoneVolume(valueRange = 0f..15f)
        )
    )

    override val micSidetoneState: StateFlow<MicSidetoneState>
        get() = _micSidetoneState

    /**
     * Built anew on each get from the handler's current fields, so it shows what the handler
     * holds, not what the flow holds.
     */
    override val micSidetoneFeature: FeatureItem
        get() = FeatureItem(
            id = FeatureIds.FEATURE_MIC_SIDETONE,
            iconResId = R.drawable.ic_mic_sidetone,
            title = textUtils.getString(R.string.mic_monitoring_sidetone),
            description = readWriterHandler.micSidetoneVolume.toString(),
            enabled = readWriterHandler.micSidetoneStateOn
        )

    /**
     * Null until setUpdateMicSidetoneFeature is called, so writes made before then skip the
     * refresh.
     */
    private var _updateFeature: (() -> Unit)? = null

    /**
     * The one extra buffer slot lets tryEmit succeed without suspending while the collector is
     * busy.
     */
    private val volumeValue = MutableSharedFlow<MicAction.SidetoneVolume>(
        extraBufferCapacity = 1
    )

    init {
        // Debounce volume changes before writing them to the device
        volumeValue
            .debounce(50)
            .onEach { action ->
                withContext(coroutineScopes.singleThread.coroutineContext) {
                    // Runs on the same single-thread context as the state write in sendAction.
                    readWriterHandler.setMicSidetoneVolume(
                        bleProvider,
                        action.value.toInt()
                    )
                }
                // A failing callback is logged here so that the exception doesn't end the
                // collector, which must keep running for later volume changes.
                try {
                    withContext(coroutineScopes.ui.coroutineContext) {
                        _updateFeature?.invoke()
                    }
                } catch (e: Exception) {
                    Timber.e("Skipping _updateFeature.invoke(): " + e.message)
                }
            }
            .launchIn(coroutineScopes.default)
    }

    override suspend fun parseMicSidetoneState(bytes: ByteArray) {
        readWriterHandler.parseMicSidetoneState(bytes)
    }

    override suspend fun parseMicSidetoneVolume(bytes: ByteArray) {
        readWriterHandler.parseMicSidetoneVolume(bytes)
    }

    override suspend fun readMicSidetoneState() {
        readWriterHandler.readMicSidetoneState(bleProvider)
    }

    override suspend fun readMicSidetoneVolume() {
        readWriterHandler.readMicSidetoneVolume(bleProvider)
    }

    override fun sendAction(action: MicAction) {
        // sendAction returns at once, and the work runs later on the default scope.
        coroutineScopes.default.launch {
            when (action) {
                is MicAction.SidetoneState -> {
                    withContext(coroutineScopes.singleThread.coroutineContext) {
                        readWriterHandler.setMicSidetoneState(bleProvider, action.on)
                    }
                    try {
                        // Copies the handler's on flag into the flow, so the flow shows the value
                        // the handler holds after the write, not action.on itself.
                        updateMicSidetoneState()
                        withContext(coroutineScopes.ui.coroutineContext) {
                            _updateFeature?.invoke()
                        }
                    } catch (e: Exception) {
                        Timber.e("Skipping _updateFeature.invoke(): " + e.message)
                    }
                }

                is MicAction.SidetoneVolume -> {
                    // The flow is set before the debounced write, so the UI follows the slider
                    // even for values that are never sent. For example, 12.6f is stored as value
                    // 12.6 and percentValue 12, and the device gets 12.
                    _micSidetoneState.update { micState ->
                        micState.copy(
                            volume = micState.volume.copy(
                                percentValue = action.value.toInt(),
                                value = action.value
                            )
                        )
                    }
                    // The Boolean result of tryEmit is ignored, and debounce passes on only the
                    // newest value.
                    volumeValue.tryEmit(action)

                }

                else -> {
                    Timber.d("Else block => $action")
                }
            }
        }
    }

    override fun setUpdateMicSidetoneFeature(updateDashboardFeature: () -> Unit) {
        _updateFeature = updateDashboardFeature
    }

    override fun updateMicSidetoneState() {
        _micSidetoneState.update { micState ->
            micState.copy(
                stateOn = readWriterHandler.micSidetoneStateOn
            )
        }
    }

    /**
     * Copies the handler's current volume into both fields. The flow shows a newly parsed volume
     * only after this is called.
     */
    override fun updateMicSidetoneVolumeState() {
        _micSidetoneState.update { micState ->
            micState.copy(
                volume = micState.volume.copy(
                    percentValue = readWriterHandler.micSidetoneVolume,
                    value = readWriterHandler.micSidetoneVolume.toFloat(),
                )
            )
        }
    }

}
