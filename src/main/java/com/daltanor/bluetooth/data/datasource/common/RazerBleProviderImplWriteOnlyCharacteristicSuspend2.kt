/*
 * Adds a suspend write with no notification characteristic, passing characteristic, bytes, times
 * and timeout unchanged to performWriteOnlyOperation.
 */
package com.daltanor.bluetooth.data.datasource.common

import android.bluetooth.BluetoothGattCharacteristic

internal suspend fun RazerBleProviderImpl.writeOnlyCharacteristicSuspend(
    writeCharacteristic: BluetoothGattCharacteristic,
    commandBytes: ByteArray,
    times: Int,
    timeOut: Long
) = performWriteOnlyOperation(writeCharacteristic, commandBytes, times, timeOut)
