/*
 * Holds the observable earbud connection state and delegates parsing and BLE reads to a read/write
 * handler. Parsing or reading only changes the handler's stored value. The flow changes only when
 * the no-argument updateEarbudConnection copies that value in, or when a whole state is set
 * directly. Callers therefore read or parse first, then call updateEarbudConnection() to publish
 * the result.
 */
package com.daltanor.device.manager.connection

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.domain.model.Connection.StateOption
import com.daltanor.device.model.Connection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class EarbudConnectionProviderImpl(
    private val bleProvider: BleProvider,
    private val readWriteHandler: EarbudConnectionReadWriteHandler
) : EarbudConnectionProvider {

    private val _state = MutableStateFlow(Connection.State())
    override val earbudConnectionState: StateFlow<Connection.State>
        get() = _state

    override fun updateEarbudConnection(state: Connection.State) {
        // Replaces the whole state, discarding any option set earlier.
        _state.value = state
    }

    private fun EarbudConnectionEnum.toStateOption(): StateOption {
        return when (this) {
            EarbudConnectionEnum.UNSUPPORTED -> StateOption.Unsupported
            EarbudConnectionEnum.DISCONNECTED -> StateOption.Disconnected
            EarbudConnectionEnum.LEFT_CONNECTED -> StateOption.LeftConnected
            EarbudConnectionEnum.RIGHT_CONNECTED -> StateOption.RightConnected
            EarbudConnectionEnum.CONNECTED -> StateOption.Connected
        }
    }

    override suspend fun parseEarbudConnection(bytes: ByteArray) {
        readWriteHandler.parseEarbudConnection(bytes)
    }

    override suspend fun readEarbudConnection() {
        readWriteHandler.readEarbudConnection(bleProvider)
    }

    override fun updateEarbudConnection() {
        val state = readWriteHandler.earbudConnection.toStateOption()
        // update applies the change atomically; copy(state) replaces the first property of
        // Connection.State with the new option and keeps the others.
        _state.update { it.copy(state) }
    }

}
