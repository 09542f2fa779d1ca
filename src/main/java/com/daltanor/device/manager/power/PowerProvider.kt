/*
 * Declares a power state stream, a dashboard refresh hook, UI actions and device power reading and
 * parsing.
 */
package com.daltanor.device.manager.power

import com.daltanor.device.action.PowerUIAction
import com.daltanor.device.state.PowerState
import kotlinx.coroutines.flow.StateFlow

interface PowerProvider {

    val powerState: StateFlow<PowerState>

    fun setUpdatePowerFeature(
        updateDashboardFeature: () -> Unit
    )

    fun sendAction(
        action: PowerUIAction
    )

    suspend fun readPower()

    fun updatePowerState()

    suspend fun parsePower(
        bytes: ByteArray
    )

}
