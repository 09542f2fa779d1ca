/*
 * Writes the Do Not Disturb mode to a V3 device. It maps the integer id to a DNDModeEnum and
 * appends one data byte to the fixed A7 00 01 header. The result is wrapped in a
 * V3CommonWriteBytesCommand and sent through a BleCharacteristicWriter. The outcome is only
 * logged.
 */
package com.daltanor.device.manager.donotdisturb

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class P3DNDModeWriterImpl : DNDModeWriter {

    private val bleCharacteristicWriter = BleCharacteristicWriter()

    override suspend fun setDNDMode(bleProvider: BleProvider, dndID: Int) {
        /**
         * Do Not Disturb (V3)
         * Format:
         * [A7, 00, 01, DATA]
         *  Data:
         *      00 - Off
         *      01 - On
         */

        val V3_DND_HEADER = byteArrayOf(0xA7.toByte(), 0x00, 0x01)
        // When the id maps to ENABLED the payload is A7 00 01 01. For UNSUPPORTED the raw id is
        // sent, cut to its low byte by toByte, so 258 becomes 0x02.
        val dndMode = DNDModeEnum.fromInt(dndID)
        Timber.d("$dndMode")
        val byteArray =
            when (dndMode) {
                DNDModeEnum.ENABLED -> V3_DND_HEADER + byteArrayOf(0x01.toByte())
                DNDModeEnum.DISABLED -> V3_DND_HEADER + byteArrayOf(0x00.toByte())
                DNDModeEnum.UNSUPPORTED -> V3_DND_HEADER + byteArrayOf(dndID.toByte())
            }

        Timber.d(byteArray.toHexString())

        val wiredConnectionModeCommand = V3CommonWriteBytesCommand(data = byteArray)

        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(wiredConnectionModeCommand)

        // Neither the response nor the error is returned to the caller; both are only logged, so
        // setDNDMode completes the same way either way.
        when (val response: Either<ByteArray, Throwable> = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> Timber.e(response.a.toHexString())
            is Either.Right -> Timber.e(response.b)
        }
    }
}
