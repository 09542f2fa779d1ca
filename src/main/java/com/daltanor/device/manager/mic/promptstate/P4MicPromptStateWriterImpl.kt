/*
 * Writes the microphone prompt state over the V4 protocol. It appends a state id byte to a fixed
 * command prefix, passes the result through v4ProtocolUtils.getPayload, and sends it as a
 * V4CommonWriteBytesCommand. The outcome is only logged and never thrown.
 */
package com.daltanor.device.manager.mic.promptstate

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class P4MicPromptStateWriterImpl (
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x03, 0x18, 0x10, 0x00, 0x02)
) : MicPromptStateWriter {
    private val writer: BleCharacteristicWriter = BleCharacteristicWriter()

    override suspend fun setMicPromptState(bleProvider: BleProvider, value: MicPromptStateEnum) {
        // Only ENABLED sends its own id; any other value is sent as DISABLED's id.
        val stateId: Byte = when (value) {
            MicPromptStateEnum.ENABLED -> MicPromptStateEnum.ENABLED.id
            else -> MicPromptStateEnum.DISABLED.id
        }.toByte()
        // The state byte is appended before getPayload runs, so the framing getPayload produces
        // includes it.
        val data = commandBytes + stateId
        val command = V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(data)
        )

        writer.setBleManager(bleProvider)
        writer.setCommand(command)

        // Logs the bytes held by the command object, which come from getPayload rather than from
        // the raw data.
        Timber.d("[setMicPromptState] command: ${command.command.toHexString()}")
        when (val response: Either<ByteArray, Exception> = writer.executeCommand()) {
            is Either.Left -> Timber.d("[setMicPromptState] response: ${response.a.toHexString()}")
            is Either.Right -> Timber.e("[setMicPromptState] error: ${response.b}")
        }
    }

}
