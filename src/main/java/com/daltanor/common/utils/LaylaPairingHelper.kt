/*
 * Declares Bluetooth bond operations keyed by an address string: a bond check, pairing when needed
 * as a suspend call, unpairing, and listing bonded devices.
 */
package com.daltanor.common.utils

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice

interface LaylaPairingHelper {
    fun containsBondedDevice(address: String): Boolean
    suspend fun pairToAndroidSystemIfRequired(address: String)
    fun unPairDevice(address: String)
    @SuppressLint("MissingPermission")
    fun getBondedDevices(): Set<BluetoothDevice>
}
