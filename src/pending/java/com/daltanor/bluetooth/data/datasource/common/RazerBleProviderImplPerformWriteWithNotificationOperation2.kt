package com.daltanor.bluetooth.data.datasource.common

import android.bluetooth.BluetoothGattCharacteristic
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.ktx.suspend
import timber.log.Timber

// Writes the command and waits for a notification that answers it
private suspend fun RazerBleProviderImpl.performWriteWithNotificationOperation(
    timeout: Long,
    commandBytes: ByteArray,
    notifyCharacteristic: BluetoothGattCharacteristic,
    writeCharacteristic: BluetoothGattCharacteristic?,
    protocolType: ProtocolType,
    commandId: ByteArray
): Either.Left<ByteArray> {

    Timber.d("writeCharacteristicSuspend: ${commandBytes.toHexString()}")
    // The wait is registered before the write so a notification arriving right after the write is
    // not missed.
    wait = waitForNotification(notifyCharacteristic)
    writeRequest = writeCharacteristic(
        writeCharacteristic,
        Data(commandBytes),
        writeType
    )

    // Only notifications matching the protocol and command id end the wait; the timeout is 5 ms
    // under the caller's, e.g. 2000 becomes 1995.
    val response = wait.trigger(writeRequest)
        .filter { isValidResponse(protocolType, it, commandId, commandBytes) }
        .timeout((timeout - 5)).suspend().value!!


    bleAnalyticsLogger?.logWriteOperationFailed(
        macAddress,
        writeCharacteristic?.uuid?.toString() ?: "unknown",
        0
    )
    // The response is returned on the Left side of Either.
    return Either.Left(response)
}
