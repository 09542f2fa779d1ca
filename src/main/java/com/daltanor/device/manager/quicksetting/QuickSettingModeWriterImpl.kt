/*
 * Base for writers that set the quick-setting mode. Each write appends the id as one byte to a
 * header supplied by the subclass and sends the result through a reused BleCharacteristicWriter.
 * Both the response and any error are only logged, so the caller learns nothing of the outcome.
 */
package com.daltanor.device.manager.quicksetting

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

abstract class QuickSettingModeWriterImpl(
    val headerBytes: ByteArray
) : QuickSettingModeWriter {

    private val bleWriter = BleCharacteristicWriter()
    override suspend fun setQuickSettingMode(
        bleProvider: BleProvider,
        quickSettingId: Int
    ) {
        // toByte keeps only the low eight bits, so an id of 257 is sent as 1 and 255 as 0xFF.
        val command = V3CommonWriteBytesCommand(
            data = headerBytes + byteArrayOf(quickSettingId.toByte())
        )
        // The writer is shared across calls, so the provider and the new command must be set
        // before each execute.
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)
        Timber.d("[setQuickSettingMode] command: ${command.command.toHexString()}")
        val result = bleWriter.executeCommand()

        when (result) {
            is Either.Left -> {
                Timber.d("[setQuickSettingMode] response: ${result.a.toHexString()}")
            }
            is Either.Right -> {
                Timber.e("[setQuickSettingMode] error: ${result.b}")
            }
        }
    }

}
