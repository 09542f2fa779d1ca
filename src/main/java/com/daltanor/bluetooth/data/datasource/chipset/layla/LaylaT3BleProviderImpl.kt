/*
 * Configures the Razer base provider with the same service UUID, characteristic UUIDs and
 * no-response writes as the NoaT1 provider, but caps the MTU at 195. The class is final and reads
 * no settings.
 */
package com.daltanor.bluetooth.data.datasource.chipset.layla

import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import com.daltanor.bluetooth.data.datasource.common.RazerBaseBleProviderImpl
import com.daltanor.common.di.CoroutineScopes
import java.util.UUID

class LaylaT3BleProviderImpl(
    context: Context,
    coroutineScopes: CoroutineScopes,
) : RazerBaseBleProviderImpl(
    context,
    coroutineScopes,
    writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE,
    maxMtu = 195,
    serviceUUID = UUID.fromString("0000fd65-0000-1000-8000-00805f9b34fb"),
    writeCharacteristicUUID = UUID.fromString("416d0000-2d52-617A-6572-424c4501f40a"),
    notifyCharacteristicUUID = UUID.fromString("416d0001-2d52-617a-6572-424c4501f40a"),
) {
    /**
     * The annotation silences the empty-block lint check for this no-op override.
     */
    @Suppress("EmptyFunctionBlock")
    override suspend fun readAllSettings() {
    }
}
