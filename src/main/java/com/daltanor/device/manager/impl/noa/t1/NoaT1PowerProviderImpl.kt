/*
 * Exposes and changes a BLE device's power mode, delegating parsing, reading and writing to the
 * read/write handler, whose cached power value drives everything here. A SetPower action runs on
 * the default scope, drops requests that match the cached mode, writes on the single-thread
 * context, then rebuilds the StateFlow and calls the dashboard callback on the UI context. The
 * callback is only invoked if it was registered through setUpdatePowerFeature beforehand.
 */
package com.daltanor.device.manager.impl.noa.t1

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.device.action.PowerUIAction
import com.daltanor.device.manager.power.PowerEnum
import com.daltanor.device.manager.power.PowerProvider
import com.daltanor.device.manager.power.PowerReadWriteHandler
import com.daltanor.device.manager.power.PowerReadWriteHandlerImpl
import com.daltanor.device.model.Power
import com.daltanor.device.state.PowerState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class NoaT1PowerProviderImpl(
    private val bleProvider: BleProvider,
    private val readWriteHandler: PowerReadWriteHandler = PowerReadWriteHandlerImpl(),
    private val coroutineScopes: CoroutineScopes
) : PowerProvider {
    /**
     * Null until registered; the safe call below then does nothing.
     */
    private var _updateFeature: (() -> Unit)? = null

    private val _state = MutableStateFlow(PowerState())
    override val powerState: StateFlow<PowerState>
        get() = _state.asStateFlow()

    override suspend fun parsePower(bytes: ByteArray) {
        readWriteHandler.parsePower(bytes)
    }

    override suspend fun readPower() {
        readWriteHandler.readPower(bleProvider)
    }

    override fun sendAction(action: PowerUIAction) {
        when (action) {
            is PowerUIAction.SetPower -> {
                coroutineScopes.default.launch {
                    // Any cached mode other than WAKEUP counts as off, so with SLEEP cached a
                    // powerOn=false request is dropped, and with WAKEUP cached a powerOn=true
                    // request is dropped.
                    if (action.powerOn == (readWriteHandler.power == PowerEnum.WAKEUP)) {
                        // Filter extra request.
                        return@launch
                    }
                    val mode = if (action.powerOn) PowerEnum.WAKEUP else PowerEnum.STANDBY
                    // Yields the handler's boolean write result back on the default scope.
                    val written = withContext(coroutineScopes.singleThread.coroutineContext) {
                        readWriteHandler.setPower(bleProvider, mode.id)
                    }
                    // A failed write leaves the cached power, so neither the state nor the
                    // dashboard is refreshed.
                    if (!written) return@launch

                    // Attempt to update power state and handle dashboard feature update
                    try {
                        updatePowerState()
                        withContext(coroutineScopes.ui.coroutineContext) {
                            _updateFeature?.invoke()
                        }
                    } catch (e: Exception) {
                        // A failure in the state rebuild or the callback is only logged, not
                        // rethrown; the state may already be updated when the callback fails.
                        Timber.e("Skipping _updateFeature.invoke(): ${e.message}")
                    }
                }
            }
        }
    }

    override fun setUpdatePowerFeature(updateDashboardFeature: () -> Unit) {
        _updateFeature = updateDashboardFeature
    }

    override fun updatePowerState() {
        // SLEEP and STANDBY both map to Standby; any unlisted mode becomes Dummy.
        val state = when (readWriteHandler.power) {
            PowerEnum.WAKEUP -> PowerState(power = Power.Awake)
            PowerEnum.SLEEP, PowerEnum.STANDBY -> PowerState(power = Power.Standby)
            else -> PowerState(power = Power.Dummy)
        }
        // Keeps the other PowerState fields and takes id from the handler's current mode.
        _state.update { it.copy(id = readWriteHandler.power.id, power = state.power) }
    }
}
