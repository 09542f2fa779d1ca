/*
 * Configures the shared Razer base provider with write-without-response mode and fixed write and
 * notify characteristics under the 0000fd65 service. readAllSettings does nothing here.
 */
package com.daltanor.bluetooth.data.datasource.chipset.avnera.noa

import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import com.daltanor.bluetooth.data.datasource.common.RazerBaseBleProviderImpl
import com.daltanor.common.di.CoroutineScopes
import java.util.UUID

open class NoaT1BleProviderImpl(
    context: Context,
    coroutineScopes: CoroutineScopes,
) : RazerBaseBleProviderImpl(
    context,
    coroutineScopes,
    writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE,
    serviceUUID = UUID.fromString("0000fd65-0000-1000-8000-00805f9b34fb"),
    writeCharacteristicUUID = UUID.fromString("416d0000-2d52-617A-6572-424c4501f40a"),
    notifyCharacteristicUUID = UUID.fromString("416d0001-2d52-617a-6572-424c4501f40a"),
) {
    /**
     * Empty body, so calling readAllSettings on this provider performs no reads.
     */
    override suspend fun readAllSettings() {}
}
