/*
 * Contract for a connection state published as a StateFlow, fed by parsing bytes or reading over
 * BLE.
 */
package com.daltanor.device.manager.synapse

import com.daltanor.device.model.SynapseState
import kotlinx.coroutines.flow.StateFlow

interface SynapseConnectProvider {
    val synapseConnectState: StateFlow<SynapseState>
    suspend fun parseSynapseConnect(bytes: ByteArray)
    suspend fun readSynapseConnect()
    fun updateSynapseConnectState()
}
