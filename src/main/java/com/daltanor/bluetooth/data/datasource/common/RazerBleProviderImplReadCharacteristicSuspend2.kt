/*
 * Adds a suspend read to RazerBleProviderImpl that passes the characteristic and timeout straight
 * to performReadOperation and returns its result.
 */
package com.daltanor.bluetooth.data.datasource.common

import android.bluetooth.BluetoothGattCharacteristic

internal suspend fun RazerBleProviderImpl.readCharacteristicSuspend(
    readCharacteristic: BluetoothGattCharacteristic,
    timeOut: Long
) = performReadOperation(readCharacteristic, timeOut)
