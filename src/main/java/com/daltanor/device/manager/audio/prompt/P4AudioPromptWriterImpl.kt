/*
 * Builds an audio prompt write command, sends it through a BLE characteristic writer and logs the
 * outcome. The command is the fixed command bytes followed by the chosen setting's id, passed
 * through the protocol utilities. One writer is held per instance and is given the provider and
 * the command again on each call before it runs.
 */
package com.daltanor.device.manager.audio.prompt

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

/**
 * As a default argument, commandBytes is built once per instance, so its transaction id is read
 * only at construction.
 */
class P4AudioPromptWriterImpl(val v4ProtocolUtils: V4ProtocolUtils, private val commandBytes: ByteArray = byteArrayOf(
    0x00,v4ProtocolUtils.getTransactionId(),0x00,0x00,0x00,0x03,
    0x18,0x10,0x01,0xFF.toByte())
) : P4AudioPromptWriter {
    private val bleWriter = BleCharacteristicWriter()

    override suspend fun setAudioPrompt(bleProvider: BleProvider, value: AudioPromptEnum) {
        // The setting's id is appended after the fixed command bytes (arguments 0x01, 0xFF, as the
        // reader sends them), so the payload is three bytes.
        val bytes = commandBytes + value.id.toByte()
        // The output of getPayload for the combined bytes becomes the data of the write command.
        val command = V4CommonWriteBytesCommand(data = v4ProtocolUtils.getPayload(bytes))

        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)

        Timber.d("[setAudioPrompt] command: ${command.command.toHexString()}")
        val result = bleWriter.executeCommand()
        // Left is logged as the device response and Right as an error; the outcome is only logged
        // and is not returned to the caller.
        when (result) {
            is Either.Left -> {
                Timber.d("[setAudioPrompt] response: ${result.a.toHexString()}")
            }
            is Either.Right -> {
                Timber.e("[setAudioPrompt] error: ${result.b}")
            }
        }
    }
}
