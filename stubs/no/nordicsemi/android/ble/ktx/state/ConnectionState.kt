// Stand-in for Nordic's ble-ktx (not served by any registry): the connection states that
// BleManager.stateAsFlow() emits, as the app's providers read them.
package no.nordicsemi.android.ble.ktx.state

sealed class ConnectionState {
    data object Connecting : ConnectionState()
    data object Initializing : ConnectionState()
    data object Ready : ConnectionState()
    data object Disconnecting : ConnectionState()
    data class Disconnected(val reason: Int) : ConnectionState()
}
