package com.daltanor.device.manager.mic.sidetone

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.model.MicAction
import com.daltanor.device.model.MicSidetoneState
import unnamed.a48
import unnamed.ba4
import unnamed.c39
import unnamed.d13
import unnamed.dn5
import unnamed.to8
import unnamed.u29
import unnamed.wz
import unnamed.y38
import unnamed.zm5

class MicSidetoneProviderImpl(
    private val bleProvider: BleProvider,
    private val readWriterHandler: MicSidetoneReadWriteHandler,
    private val textUtils: TextUtils,
    private val coroutineScopes: CoroutineScopes,
) : MicSidetoneProvider {

    private var _updateFeature: (() -> Unit)? = null

    /**
     * Starts from a default MicSidetoneState; only this class writes it, callers see the read-only
     * view.
     */
    private val _micSidetoneState: dn5<MicSidetoneState> = u29.a(MicSidetoneState())
    override val micSidetoneState: y38<MicSidetoneState> = _micSidetoneState

    /**
     * Buffers the latest volume actions with one slot of replay and room for five more, so rapid
     * slider moves are not lost before the debounce.
     */
    private val volumeValue: zm5<MicAction.SidetoneVolume> =
        ba4.d(1, 5, null)

    init {
        // Volume changes are written to the device 50 ms after the last one
        c39.d0(
            d13(c39.D(volumeValue, 50L), { action: MicAction.SidetoneVolume ->
                readWriterHandler.setMicSidetoneVolume(bleProvider, action.value.toInt())
                // A failing dashboard callback is logged and skipped so the debounced collector
                // keeps running for later volume changes.
                try {
                    wz.z(coroutineScopes.ui.coroutineContext) { _updateFeature?.invoke() }
                } catch (e: Exception) {
                    to8.a.e("Skipping _updateFeature.invoke(): ${e.message}")
                }
            }, 1),
            coroutineScopes.singleThread,
        )
    }

    /**
     * Rebuilt on every read, so the subtitle and toggle always reflect the handler's current
     * volume and on/off values.
     */
    override val micSidetoneFeature: FeatureItem
        get() = FeatureItem(
            featureId = FeatureIds.FEATURE_MIC_SIDETONE,
            resIcon = R.drawable.ic_mic_sidetone,
            title = textUtils.getString(R.string.mic_monitoring_sidetone),
            subTitle = "${readWriterHandler.micSidetoneVolume}%",
            isShowToggle = true,
            isToggleOn = readWriterHandler.micSidetoneStateOn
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

    override fun updateMicSidetoneState() {
        // Compare-and-set loop: retries until the on flag is written without losing a concurrent
        // update to other fields.
        val stateFlow = _micSidetoneState as a48<MicSidetoneState>
        do {
            val state = stateFlow.value
        } while (!stateFlow.h(state, state.copy(on = readWriterHandler.micSidetoneStateOn)))
    }

    /**
     * Copies the handler's volume into both fields, e.g. 40 becomes 40 and 40.0f.
     */
    override fun updateMicSidetoneVolumeState() {
        val stateFlow = _micSidetoneState as a48<MicSidetoneState>
        do {
            val state = stateFlow.value
        } while (!stateFlow.h(
                state,
                state.copy(
                    volume = state.volume.copy(
                        moveLineLeft = readWriterHandler.micSidetoneVolume,
                        moveLineRight = readWriterHandler.micSidetoneVolume.toFloat()
                    )
                )
            )
        )
    }

    //region Send
    override fun sendAction(action: MicAction) {
        // Runs off the caller's thread so UI code can call this without suspending.
        wz.m(coroutineScopes.default, null, null, {
            when (action) {
                is MicAction.SidetoneState -> {
                    // The state write goes through the single-thread scope, the same one the
                    // volume writes use, so device writes do not interleave.
                    wz.z(coroutineScopes.singleThread.coroutineContext) {
                        readWriterHandler.setMicSidetoneState(bleProvider, action.on)
                    }
                    try {
                        updateMicSidetoneState()
                        wz.z(coroutineScopes.ui.coroutineContext) { _updateFeature?.invoke() }
                    } catch (e: Exception) {
                        to8.a.e("Skipping _updateFeature.invoke(): ${e.message}")
                    }
                }

                is MicAction.SidetoneVolume -> {
                    // The local state updates at once for a responsive slider; the device write
                    // happens later through the debounced stream.
                    val stateFlow = _micSidetoneState as a48<MicSidetoneState>
                    do {
                        val state = stateFlow.value
                    } while (!stateFlow.h(
                            state,
                            state.copy(
                                volume = state.volume.copy(
                                    moveLineLeft = action.value.toInt(),
                                    moveLineRight = action.value,
                                ),
                            ),
                        )
                    )
                    volumeValue.a(action)
                }

                else -> to8.a.d("Else block => $action")
            }
        }, 3)
    }
    //endregion
}
