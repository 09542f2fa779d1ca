/*
 * Declares the contract a BLE provider fulfils. It connects by address, exposes connection state
 * and incoming notifications as flows, and exchanges bytes with write and notify characteristics
 * through suspending calls that return an Either of a value or an Exception.
 */
package com.daltanor.bluetooth.data.datasource.common

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import com.daltanor.common.core.functional.Either
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

interface BleProvider {
    suspend fun init()

    suspend fun readAllSettings()

    val connectionStateFlow: Flow<ConnectionState>

    val writeCharacteristic: BluetoothGattCharacteristic?

    val notifyCharacteristic: BluetoothGattCharacteristic?

    val notifications: SharedFlow<Pair<BluetoothDevice?, Data>>

    val macAddress: String

    val maxPacketSize: Int

    suspend fun connectDevice(address: String): Either<Boolean, Exception>

    suspend fun silentDisconnectDevice()

    fun isDeviceConnected(): Boolean

    fun setDataReceivedCallback(dataReceivedCallback: DataReceivedCallback)

    suspend fun readCharacteristicSuspend(
        readCharacteristic: BluetoothGattCharacteristic?,
        timeOut: Long = 10000,
    ): Either<ByteArray, Exception>

    /**
     * Defaults to one attempt, while writeCharacteristicSuspend defaults to three; both default to
     * a timeout of 10000.
     */
    suspend fun writeOnlyCharacteristicSuspend(
        writeCharacteristic: BluetoothGattCharacteristic?,
        commandBytes: ByteArray,
        times: Int = 1,
        timeOut: Long = 10000,
    ): Either<ByteArray, Exception>

    /**
     * Unlike the write-only call, this one also takes the notify characteristic, a protocol type
     * and a command id alongside the command bytes.
     */
    suspend fun writeCharacteristicSuspend(
        protocolType: ProtocolType,
        writeCharacteristic: BluetoothGattCharacteristic?,
        notifyCharacteristic: BluetoothGattCharacteristic?,
        commandBytes: ByteArray,
        commandId: ByteArray,
        times: Int = 3,
        timeOut: Long = 10000,
    ): Either<ByteArray, Exception>

    suspend fun setupNotificationCharacteristic()

    fun resetStates()
}
