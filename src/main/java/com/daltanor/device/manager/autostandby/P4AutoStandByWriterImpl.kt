/*
 * Sends a chosen auto-standby id to the device over BLE. Fixed header bytes plus the id from
 * toTwoByteArray are wrapped by v4ProtocolUtils.getPayload and written through one
 * BleCharacteristicWriter, and the outcome is reduced to a Boolean.
 */
package com.daltanor.device.manager.autostandby

import android.annotation.SuppressLint
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import com.daltanor.common.utils.toTwoByteArray
import timber.log.Timber

/**
 * The default commandBytes is an eight-byte header whose second byte is transactionId, read once
 * when the instance is built.
 */
class P4AutoStandByWriterImpl constructor(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x02, 0x07, 0x02)
) : AutoStandByWriter {

    private val bleWriter = BleCharacteristicWriter()

    @SuppressLint("MissingPermission")
    override suspend fun setAutoStandBy(bleProvider: BleProvider, autoStandbyId: Int): Boolean {
        // The id bytes go after the header, and the whole array is wrapped by getPayload.
        val appendedBytes = autoStandbyId.toTwoByteArray()
        val command: CommonWriteBytesCommand =
            V4CommonWriteBytesCommand(
                data = v4ProtocolUtils.getPayload(
                    commandBytes + appendedBytes
                )
            )

        // The writer is reused across calls, so the provider and command must be set before each
        // executeCommand.
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)
        Timber.d("[setAutoStandBy] command: ${command.command.toHexString()}")
        val result = bleWriter.executeCommand()
        return result.run {
            // Left carries the response bytes and yields true. Right carries the error, is logged
            // and yields false.
            when(this) {
                is Either.Left -> { Timber.d("[setAutoStandBy] response: ${this.a.toHexString()}"); true }
                is Either.Right -> { Timber.e("[setAutoStandBy] error: ${this.b}"); false }
            }
        }
    }
}
