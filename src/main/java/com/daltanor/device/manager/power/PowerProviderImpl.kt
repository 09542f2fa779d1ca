/*
 * Publishes a PowerState flow derived from the read-write handler's cached power mode. A SetPower
 * action launches a coroutine on the default scope. It skips requests that match the cache and
 * runs the write on the singleThread context. After a successful write, it republishes state and
 * invokes the dashboard callback on the ui context. readPower and parsePower only change the
 * cache, and powerState changes only when updatePowerState runs.
 */
package com.daltanor.device.manager.power

import timber.log.Timber

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.device.action.PowerUIAction
import com.daltanor.device.model.Power
import com.daltanor.device.state.PowerState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PowerProviderImpl(
    private val bleProvider: BleProvider,
    private val readWriteHandler: PowerReadWriteHandler = PowerReadWriteHandlerImpl(),
    private val coroutineScopes: CoroutineScopes,
) : PowerProvider {

    private val _state = MutableStateFlow(
        PowerState()
    )
    override val powerState: StateFlow<PowerState> = _state.asStateFlow()

    /**
     * Null until setUpdatePowerFeature is called; the safe call then skips the refresh after a
     * write.
     */
    private var _updateFeature: (() -> Unit)? = null

    override fun setUpdatePowerFeature(
        updateDashboardFeature: () -> Unit
    ) {

        _updateFeature = updateDashboardFeature

    }

    override fun sendAction(
        action: PowerUIAction
    ) {
        when (action) {
            is PowerUIAction.SetPower -> {
                coroutineScopes.default.launch {
                    // Skips when the request equals the cache: powerOn=true with cached WAKEUP, or
                    // powerOn=false with cached SLEEP, STANDBY or UNSUPPORTED, so a STANDBY device
                    // is never written to SLEEP.
                    if (action.powerOn == (readWriteHandler.power == PowerEnum.WAKEUP)) {
                        return@launch
                    }
                    val newPower = if (action.powerOn) PowerEnum.WAKEUP else PowerEnum.SLEEP


                    // The launched coroutine suspends here until the write on the singleThread
                    // context returns whether it succeeded.
                    val written = withContext(coroutineScopes.singleThread.coroutineContext) {
                        readWriteHandler.setPower(bleProvider, newPower.id)
                    }
                    // A failed write leaves the cached power, so neither the state nor the
                    // dashboard is refreshed.
                    if (!written) return@launch

                    // An exception from the state update or the callback is logged and swallowed,
                    // so the launched coroutine ends without rethrowing.
                    try {
                        updatePowerState()  // 更新 PowerState (Power.Awake/Power.Standby)

                        // 确保在 UI 线程上执行 _updateFeature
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

    /**
     * Fills only the handler's cache; callers run updatePowerState afterwards to publish it.
     */
    override suspend fun readPower() {

        readWriteHandler.readPower(
            bleProvider = bleProvider
        )

    }

    override fun updatePowerState() {

        // SLEEP and STANDBY both become Standby, and UNSUPPORTED becomes Dummy; e.g. cached
        // STANDBY yields id 2 with Power.Standby.
        val power = when (readWriteHandler.power) {
            PowerEnum.SLEEP,
            PowerEnum.STANDBY -> PowerState(
                power = Power.Standby
            )
            PowerEnum.WAKEUP -> PowerState(
                power = Power.Awake
            )
            else -> PowerState(
                power = Power.Dummy
            )
        }

        // copy replaces only id and power, keeping any other fields of the current state.
        _state.update {

            it.copy(
                id = readWriteHandler.power.id,
                power = power.power
            )

        }

    }

    /**
     * Like readPower, this changes only the cached value, not powerState.
     */
    override suspend fun parsePower(
        bytes: ByteArray
    ) {

        readWriteHandler.parsePower(
            bytes = bytes
        )

    }

}
