/*
 * Sends the BLE write that sets the ANC mode: a header supplied by the subclass, followed by one
 * byte. The command goes through a BleCharacteristicWriter owned by the instance, which is set to
 * the provider and command before each run. A Left result counts as success and a Right result as
 * failure.
 */
package com.daltanor.device.manager.anc

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

abstract class ANCModeWriterImpl(
    val headerBytes: ByteArray
) : ANCModeWriter{
    private val bleWriter = BleCharacteristicWriter()

    override suspend fun setANCMode(
        bleProvider: BleProvider,
        ancID: Int,
        ancLevel: Int
    ): Boolean {
        // a positive level is sent in place of the mode id
        val command: CommonWriteBytesCommand = V3CommonWriteBytesCommand(
            data = if (ancLevel > 0) {
                // toByte keeps the low 8 bits, so a level of 10 is sent as 0x0A.
                headerBytes + byteArrayOf(ancLevel.toByte())
            } else {
                // A level of 0 or below, including the interface default of 0, sends the mode id
                // instead; ancID 80 becomes 0x50.
                headerBytes + byteArrayOf(ancID.toByte())
            },
        )
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)
        Timber.d("[setANCMode] command: ${command.command.toHexString()}")
        // The result is logged and returned, false for a failed write.
        return when (val result = bleWriter.executeCommand()) {
            is Either.Left -> {
                // Only the arrival of a response is checked; its bytes are logged and not
                // inspected.
                Timber.d("[setANCMode] response: ${result.a.toHexString()}")
                true
            }

            is Either.Right -> {
                Timber.e("[setANCMode] error: ${result.b}")
                false
            }
        }
    }
}
