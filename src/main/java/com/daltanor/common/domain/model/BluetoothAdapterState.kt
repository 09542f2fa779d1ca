/*
 * Sealed enabled/disabled adapter state, so when expressions over it need no else branch.
 */
package com.daltanor.common.domain.model

sealed class BluetoothAdapterState {
    object Disabled : BluetoothAdapterState()
    object Enabled : BluetoothAdapterState()
}
