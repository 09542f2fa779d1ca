/*
 * Wraps a caller-supplied payload in a RAZER_V1 write command, sends it through one shared
 * characteristic writer and logs the outcome. Both methods bind the provider, set the command and
 * then execute it. They differ only in that setLink returns true on Left and false on Right, while
 * setToMasterMode just logs.
 */
package com.daltanor.device.manager.layla.link

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.ProtocolType
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either

import timber.log.Timber

class LaylaLinkWriterImpl : LaylaLinkWriter {
    /**
     * Each call binds a new provider and command before executing, so the writer holds whatever
     * the last call set.
     */
    private val bleCharacteristicWriter: BleCharacteristicWriter = BleCharacteristicWriter()

    private fun ByteArray.toHexWithSpaces(): String {
        return joinToString(" ") { String.format("", it) }
    }

    override suspend fun setLink(bleProvider: BleProvider, payload: ByteArray): Boolean {
        val command: V3CommonWriteBytesCommand = V3CommonWriteBytesCommand(
            protocolType = ProtocolType.RAZER_V1,
            data = payload
        )
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)
        val writeResult = bleCharacteristicWriter.executeCommand()
        // Left marks a successful write, and Right carries the error that gets logged.
        return when (writeResult) {
            is Either.Left -> { Timber.d("[setLink]command: ${payload.toHexWithSpaces()} success"); true }
            is Either.Right -> { Timber.e(writeResult.b); false }
        }
    }

    override suspend fun setToMasterMode(bleProvider: BleProvider, payload: ByteArray) {
        val command: V3CommonWriteBytesCommand = V3CommonWriteBytesCommand(
            protocolType = ProtocolType.RAZER_V1,
            data = payload
        )
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)
        val writeResult = bleCharacteristicWriter.executeCommand()
        when (writeResult) {
            is Either.Left -> Timber.d("[setToMasterMode]command: ${payload.toHexWithSpaces()} success")
            is Either.Right -> Timber.e(writeResult.b)
        }
    }
}
