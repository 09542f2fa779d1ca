/*
 * Exposes headset output-source state as a StateFlow and passes reads and parsing to a handler,
 * which by default wraps a reader that holds the last parsed value. A read sends a command through
 * the given BLE provider and, on success, stores the mapped value inside that handler chain.
 * updateOutputSourceHeadsetState changes only the flow's progress flag.
 */
package com.daltanor.device.manager.outputsourceheadset

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.device.state.OutputSourceHeadsetState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class OutputSourceHeadsetProviderImpl (
    private val bleProvider: BleProvider,
    private val readWriteHandler: OutputSourceHeadsetReadWriteHandler = OutputSourceHeadsetReadWriteHandlerImpl()
): OutputSourceHeadsetProvider {

    /**
     * Private mutable backing flow, so outside code gets only the read-only view below.
     */
    private val _state = MutableStateFlow(OutputSourceHeadsetState())
    override val outputSourceHeadsetState: StateFlow<OutputSourceHeadsetState>
        get() = _state

    override suspend fun parseOutputSourceHeadset(bytes: ByteArray) {
        readWriteHandler.parseOutputSourceHeadset(bytes)
    }

    override suspend fun readOutputSourceHeadset() {
        readWriteHandler.readOutputSourceHeadset(bleProvider)
    }

    override fun updateOutputSourceHeadsetState() {
        // The state carries no output-source field of its own; publishing it ends the progress
        // shown while a read was pending.
        _state.update { it.copy(showProgress = false) }
    }

}
