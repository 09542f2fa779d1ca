/*
 * Disconnects the device without passing errors to the caller: it publishes a SilentDisconnect
 * state, disconnects only if connected, and logs any exception.
 */
package com.daltanor.bluetooth.data.datasource.common

import no.nordicsemi.android.ble.ktx.suspend
import timber.log.Timber

suspend fun RazerBleProviderImpl.silentDisconnectDevice() {
    try {
        _connectionStateFlow.value = ConnectionState.SilentDisconnect("Silent disconnect initiated")
        if (isConnected()) {
            Timber.d("Disconnecting device silently")
            disconnect().suspend()
        }
    } catch (e: Exception) {
        Timber.e(e, "Error during silent disconnect")
    } finally {
        // Runs even after a failure, so the state flow always ends at Disconnected.
        _connectionStateFlow.value = ConnectionState.Disconnected
    }
}
