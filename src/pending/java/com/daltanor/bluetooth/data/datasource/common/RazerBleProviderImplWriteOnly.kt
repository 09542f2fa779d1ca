package com.daltanor.bluetooth.data.datasource.common

import android.bluetooth.BluetoothGattCharacteristic
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.ktx.suspend
import timber.log.Timber

/**
 * Write-only characteristic operation.
 */
internal suspend fun RazerBleProviderImpl.writeOnlyCharacteristic(
    commandBytes: ByteArray,
    writeCharacteristic: BluetoothGattCharacteristic?,
): Either<ByteArray, Exception> {
    Timber.d("writeOnlyCharacteristicSuspend: ${commandBytes.toHexString()}")

    // The request is kept in the writeRequest property, and the provider's current writeType is
    // used.
    writeRequest = writeCharacteristic(
        writeCharacteristic,
        Data(commandBytes),
        writeType,
    )
    // A failed write throws here and is not caught, so it propagates to the caller instead of
    // becoming Either.Right.
    val response = writeRequest.suspend()

    // Throws NullPointerException if the response carries no value.
    val value = response.value!!

    bleAnalyticsLogger?.logWriteOperationFailed(
        macAddress,
        writeCharacteristic?.uuid?.toString() ?: "unknown",
        0,
    )

    return Either.Left(value)
}
