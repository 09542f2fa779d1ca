/*
 * Gives RazerBleProviderImpl a suspend write that forwards every argument unchanged to
 * performWriteWithNotificationOperation. The result is an Either holding a ByteArray on the left
 * or an Exception on the right.
 */
package com.daltanor.bluetooth.data.datasource.common

import android.bluetooth.BluetoothGattCharacteristic
import com.daltanor.common.core.functional.Either

internal suspend fun RazerBleProviderImpl.writeCharacteristicSuspend(
    protocolType: ProtocolType,
    writeCharacteristic: BluetoothGattCharacteristic,
    notifyCharacteristic: BluetoothGattCharacteristic,
    commandBytes: ByteArray,
    commandId: ByteArray,
    times: Int,
    timeOut: Long
): Either<ByteArray, Exception> = performWriteWithNotificationOperation(
    protocolType,
    writeCharacteristic,
    notifyCharacteristic,
    commandBytes,
    commandId,
    times,
    timeOut
)
