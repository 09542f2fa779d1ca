package com.daltanor.device.manager.autostandby

import android.bluetooth.BluetoothGattCharacteristic
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

/**
 * Subclasses only change the command byte; writeType is passed in but not used below.
 */
abstract class AutoStandByWriterImpl constructor(
    private val commandByte: Byte = 0xA7.toByte(),
    private val writeType: Int = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
): AutoStandByWriter {

    private val bleCharacteristicWriter = BleCharacteristicWriter()

    override suspend fun setAutoStandBy(bleProvider: BleProvider, autoStandbyId: Int): Boolean {
        // Payload: command byte, 0, 1, then the standby id
        val commandBytes = byteArrayOf(commandByte, 0, 1, autoStandbyId.toByte())
        Timber.d("[setAutoStandBy] command bytes: ${commandBytes.toHexString()}")
        val command = V3CommonWriteBytesCommand(data = commandBytes)
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)
        // Left is logged as the response bytes and returns true; Right is logged as a failure and
        // returns false, so callers can tell whether the write took effect.
        return when(val result = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> { Timber.d("[setAutoStandBy] response: ${result.a.toHexString()}"); true }
            is Either.Right -> { Timber.e("[setAutoStandBy] response: ${result.b}"); false }
        }
    }
}
