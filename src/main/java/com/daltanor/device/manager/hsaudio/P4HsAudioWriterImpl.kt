/*
 * Sends an HsAudio value to a BLE device over the V4 command path and reports whether the write
 * got a response. Each setHsAudio builds a new command from the fixed prefix plus the value byte,
 * passes it through getPayload, and runs it on the instance's writer.
 */
package com.daltanor.device.manager.hsaudio

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

/**
 * The prefix's transaction id is fixed at construction and reused by every setHsAudio call.
 */
class P4HsAudioWriterImpl constructor(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray = byteArrayOf(
        0x03.toByte(),
        v4ProtocolUtils.getTransactionId(),
        0x00.toByte(),
        0x00.toByte(),
        0x00.toByte(),
        0x02.toByte(),
        0x18.toByte(),
        0x0B.toByte(),
        0x00.toByte()
    )
) : HsAudioWriter {
    private val bleWriter = BleCharacteristicWriter()

    override suspend fun setHsAudio(bleProvider: BleProvider, value: Int): Boolean {
        // Nine prefix bytes plus one value byte, so 258 is sent as 0x02.
        val command = V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(
                commandBytes + value.toByte()
            )
        )

        bleWriter.setBleManager(bleProvider = bleProvider)
        bleWriter.setCommand(command)
        Timber.d("[setHsAudio] command: " + command.command.toHexString())

        // Left carries the response bytes, Right the error
        return when (val result = bleWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("[setHsAudio] response: " + result.a.toHexString())
                true
            }
            is Either.Right -> {
                Timber.e("[setHsAudio] error: " + result.b)
                // Errors give false rather than throwing.
                false
            }
        }
    }
}
