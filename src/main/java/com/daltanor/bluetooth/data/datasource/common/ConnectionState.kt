/*
 * Models a BLE link's state as a sealed class with six fixed stages as singletons. Two further
 * cases carry details: a permission error's message and code, or a silent disconnect's reason.
 */
package com.daltanor.bluetooth.data.datasource.common

sealed class ConnectionState {
    data object Connected : ConnectionState()
    data object Connecting : ConnectionState()
    data object Disconnected : ConnectionState()
    data object Disconnecting : ConnectionState()
    data object Initializing : ConnectionState()
    data object NotConnected : ConnectionState()

    data class PermissionError(val errorMessage: String, val errorCode: Int) : ConnectionState()

    data class SilentDisconnect(val reason: String) : ConnectionState()
}
