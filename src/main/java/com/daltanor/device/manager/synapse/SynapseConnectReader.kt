/*
 * Contract for holding a connected flag, set by parsed bytes, a BLE read, or directly.
 */
package com.daltanor.device.manager.synapse

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface SynapseConnectReader {
    val synapseConnected: Boolean
    fun parseSynapseConnectState(bytes: ByteArray)
    suspend fun readSynapseConnectState(bleProvider: BleProvider)
    fun updateSynapseConnectState(value: Boolean)
}
