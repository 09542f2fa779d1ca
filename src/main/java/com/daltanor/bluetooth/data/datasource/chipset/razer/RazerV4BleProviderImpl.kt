/*
 * Configures the Razer base provider for a caller-supplied service UUID and no-response writes.
 * The write and notify characteristic UUIDs default to a fixed pair that callers can replace.
 */
package com.daltanor.bluetooth.data.datasource.chipset.razer

import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import com.daltanor.bluetooth.data.datasource.common.RazerBaseBleProviderImpl
import com.daltanor.common.di.CoroutineScopes
import java.util.UUID

open class RazerV4BleProviderImpl(
    context: Context,
    coroutineScopes: CoroutineScopes,
    serviceUUID: UUID,
    writeCharacteristicUUID: UUID = UUID.fromString("52401524-f97c-7f90-0e7f-6c6f4e36db1c"),
    notifyCharacteristicUUID: UUID = UUID.fromString("52401525-f97c-7f90-0e7f-6c6f4e36db1c"),
) : RazerBaseBleProviderImpl(
    context,
    coroutineScopes,
    writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE,
    serviceUUID = serviceUUID,
    writeCharacteristicUUID = writeCharacteristicUUID,
    notifyCharacteristicUUID = notifyCharacteristicUUID,
) {
    /**
     * No-op, so reading settings sends nothing to the device.
     */
    override suspend fun readAllSettings() {}
}
