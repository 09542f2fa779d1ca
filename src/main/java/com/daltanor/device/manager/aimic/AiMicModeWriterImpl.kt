/*
 * Builds and sends the BLE command that sets the AI mic level. A subclass supplies the header
 * bytes, and setAiMic appends the level id as one byte and executes the command. Results are only
 * logged.
 */
package com.daltanor.device.manager.aimic

import timber.log.Timber

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString

@OptIn(ExperimentalStdlibApi::class)
abstract class AiMicModeWriterImpl(val headerBytes: ByteArray) :
    AiMicModeWriter {
    private val bleCharacteristicWriter = BleCharacteristicWriter()

    override suspend fun setAiMic(bleProvider: BleProvider, aiMicId: Int) {
        // Ids other than -1 to 2 throw here, before anything is sent.
        val aiMicMode = AiMicEnum.fromInt(aiMicId)
        Timber.d(aiMicMode.toString())
        // Every branch builds the same payload: the header followed by the id truncated to one
        // byte. For example, id 2 appends 0x02 and id -1 appends 0xFF.
        val bytes = when (aiMicMode) {
            AiMicEnum.OFF -> headerBytes + byteArrayOf(aiMicId.toByte())
            AiMicEnum.LOW -> headerBytes + byteArrayOf(aiMicId.toByte())
            AiMicEnum.HIGH -> headerBytes + byteArrayOf(aiMicId.toByte())
            AiMicEnum.UNSUPPORTED -> headerBytes + byteArrayOf(aiMicId.toByte())
        }
        Timber.d(bytes.toHexString())
        val command = V3CommonWriteBytesCommand(data = bytes)
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)
        // Neither outcome is returned or thrown, so callers cannot tell whether the device
        // accepted the write.
        when (val result = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> Timber.e(result.a.toHexString())
            is Either.Right -> {
                Timber.e(result.b)
            }
        }
    }
}
