/*
 * Exposes the earbud connection state as a StateFlow, with suspend calls to parse or read it and
 * calls to push updates.
 */
package com.daltanor.device.manager.connection

import com.daltanor.device.model.Connection
import kotlinx.coroutines.flow.StateFlow

interface EarbudConnectionProvider {
    val earbudConnectionState: StateFlow<Connection.State>
    suspend fun parseEarbudConnection(bytes: ByteArray)
    suspend fun readEarbudConnection()
    fun updateEarbudConnection(state: Connection.State)
    fun updateEarbudConnection()
}
