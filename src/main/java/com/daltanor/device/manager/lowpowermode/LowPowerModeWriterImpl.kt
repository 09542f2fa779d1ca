/*
 * Builds a four-byte low power mode command from a numeric mode id, wraps it in a V3 write command
 * and sends it through a per-instance BLE writer, returning whether the write produced a response
 * rather than an error.
 */
package com.daltanor.device.manager.lowpowermode

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString

import timber.log.Timber

abstract class LowPowerModeWriterImpl : LowPowerModeWriter {

    private val bleCharacteristicWriter = BleCharacteristicWriter()

    override suspend fun setLowPowerMode(bleProvider: BleProvider, modeId: Int): Boolean {
        // ENABLED and DISABLED send fixed last bytes 0x01 and 0x00; if fromInt gives UNSUPPORTED,
        // modeId itself is cut to its low byte, so 300 goes out as 0x2C.
        val value = LowPowerModeEnum.fromInt(modeId)
        Timber.d("[setLowPowerMode] value: $value")
        val command = when (value) {
            LowPowerModeEnum.UNSUPPORTED -> byteArrayOf(
                0xAF.toByte(),
                0x00,
                0x01,
                modeId.toByte()
            )

            LowPowerModeEnum.ENABLED -> byteArrayOf(0xAF.toByte(), 0x00, 0x01, 0x01)
            LowPowerModeEnum.DISABLED -> byteArrayOf(0xAF.toByte(), 0x00, 0x01, 0x00)
        }

        Timber.d("[setLowPowerMode] command bytes: ${command.toHexString()}")
        val commandBytes =
            V3CommonWriteBytesCommand(data = command)
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(commandBytes)
        // True only when executeCommand returns Left; the response bytes are logged but not
        // checked.
        return when (val response = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> { Timber.d("[setLowPowerMode] response: ${response.a.toHexString()}"); true }
            is Either.Right -> { Timber.e("[setLowPowerMode] response: ${response.b}"); false }
        }
    }

}
