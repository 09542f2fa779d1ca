/*
 * Sends a caller-built low-power mode query through the provider's suspend write, paired with the
 * provider's notify characteristic. A successful reply is mapped with LowPowerModeMapper into the
 * cached value.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

import android.bluetooth.BluetoothGattCharacteristic
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.ProtocolType
import com.daltanor.common.core.functional.Either
import timber.log.Timber

class LowPowerModeReaderImpl() : LowPowerModeReader {

    val lowPowerModeMapper = LowPowerModeMapper()

    /**
     * Reads as DISABLED until a reply arrives, and keeps its previous value when a write fails.
     */
    private var lowPowerModeEnum: LowPowerModeEnum = LowPowerModeEnum.DISABLED

    override val lowPowerMode: LowPowerModeEnum
        get() = lowPowerModeEnum

    override suspend fun readLowPowerMode(headerSize: Int, bleProvider: BleProvider, protocolType: ProtocolType, writeCharacteristic: BluetoothGattCharacteristic?, commandData: ByteArray, commandId: ByteArray, writeType: Int) {
        val notifyCharacteristic = bleProvider.notifyCharacteristic

        when (val either = bleProvider.writeCharacteristicSuspend(protocolType, writeCharacteristic, notifyCharacteristic, commandData, commandId)) {
            is Either.Left -> {
                // A short or unrecognised reply overwrites the cache with UNSUPPORTED rather than
                // leaving it as it was.
                lowPowerModeEnum = lowPowerModeMapper.mapFromEntity(either.a)
            }
            is Either.Right -> {
                Timber.e(either.b)
            }
        }
    }
}
