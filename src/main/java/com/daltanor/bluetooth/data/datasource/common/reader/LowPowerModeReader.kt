/*
 * Contract for reading a device's low-power mode over BLE; readLowPowerMode stores its outcome for
 * the lowPowerMode property instead of returning it.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

import android.bluetooth.BluetoothGattCharacteristic
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.ProtocolType

interface LowPowerModeReader {
    val lowPowerMode: LowPowerModeEnum

    suspend fun readLowPowerMode(
        //TODO Refactor value not being used
        headerSize: Int = 3,
        bleProvider: BleProvider,
        protocolType: ProtocolType,
        writeCharacteristic: BluetoothGattCharacteristic?,
        commandData: ByteArray,
        commandId: ByteArray,
        writeType: Int
    )
}
