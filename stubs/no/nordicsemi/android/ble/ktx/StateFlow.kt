// Stand-in for Nordic's ble-ktx (not served by any registry): the manager's connection events
// as a flow, from the served library's ConnectionObserver.
package no.nordicsemi.android.ble.ktx

import android.bluetooth.BluetoothDevice
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.ktx.state.ConnectionState
import no.nordicsemi.android.ble.observer.ConnectionObserver

fun BleManager.stateAsFlow(): Flow<ConnectionState> = callbackFlow {
    setConnectionObserver(object : ConnectionObserver {
        override fun onDeviceConnecting(device: BluetoothDevice) { trySend(ConnectionState.Connecting) }
        override fun onDeviceConnected(device: BluetoothDevice) { trySend(ConnectionState.Initializing) }
        override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) { trySend(ConnectionState.Disconnected(reason)) }
        override fun onDeviceReady(device: BluetoothDevice) { trySend(ConnectionState.Ready) }
        override fun onDeviceDisconnecting(device: BluetoothDevice) { trySend(ConnectionState.Disconnecting) }
        override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) { trySend(ConnectionState.Disconnected(reason)) }
    })
    awaitClose { setConnectionObserver(null) }
}
