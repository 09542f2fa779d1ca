/*
 * Declares Bluetooth pairing operations keyed by device address: checking A2DP connection, bonding
 * with the system when needed, querying and removing bonds, and selecting bonded audio devices
 * from a list of names.
 */
package com.daltanor.common.utils

import android.bluetooth.BluetoothDevice

interface PairingHelper {

    suspend fun isA2dpConnected(address: String): Boolean
    suspend fun pairToAndroidSystemIfRequired(address: String)

    fun containsBondedDevice(address: String): Boolean;

    fun getBondedDevices(): Set<BluetoothDevice>

    val bondedAudioDevices: MutableSet<BluetoothDevice>

    fun unPairDevice(address: String)

    fun getBondedRazerAudioDevices(deviceNames: List<String>): MutableSet<BluetoothDevice>
}
