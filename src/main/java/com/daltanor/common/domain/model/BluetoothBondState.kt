/*
 * Represents a Bluetooth device as either paired or unpaired, each with name and address.
 */
package com.daltanor.common.domain.model

sealed class BluetoothBondState {
    data class Paired(val name: String, val address: String) : BluetoothBondState()
    data class Unpaired(val name: String, val address: String) : BluetoothBondState()
}
