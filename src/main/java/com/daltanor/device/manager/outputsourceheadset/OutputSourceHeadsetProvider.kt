/*
 * Contract for exposing headset output-source state as a StateFlow, triggering a device read,
 * parsing raw response bytes and republishing the state.
 */
package com.daltanor.device.manager.outputsourceheadset

import com.daltanor.device.state.OutputSourceHeadsetState
import kotlinx.coroutines.flow.StateFlow

interface OutputSourceHeadsetProvider {
    val outputSourceHeadsetState: StateFlow<OutputSourceHeadsetState>
    suspend fun readOutputSourceHeadset()
    suspend fun parseOutputSourceHeadset(bytes: ByteArray)
    fun updateOutputSourceHeadsetState()
}
