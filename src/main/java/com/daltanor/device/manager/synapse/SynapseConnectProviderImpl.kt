/*
 * Exposes the reader's connected flag as a StateFlow. Parsing and reading go to the reader, and
 * the flow changes only when the state is explicitly copied over.
 */
package com.daltanor.device.manager.synapse

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.device.model.SynapseState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class SynapseConnectProviderImpl(
    private val bleProvider: BleProvider,
    private val reader: SynapseConnectReader = SynapseConnectReaderImpl()
) : SynapseConnectProvider {
    private val _state = MutableStateFlow(SynapseState())
    override val synapseConnectState: StateFlow<SynapseState>
        get() = _state

    override suspend fun parseSynapseConnect(bytes: ByteArray) {
        reader.parseSynapseConnectState(bytes)
    }

    override suspend fun readSynapseConnect() {
        reader.readSynapseConnectState(bleProvider)
    }

    override fun updateSynapseConnectState() {
        // Parse and read calls never emit on their own, so callers must call this afterwards to
        // publish the reader's latest value.
        _state.update { it.copy(connected = reader.synapseConnected) }
    }
}
