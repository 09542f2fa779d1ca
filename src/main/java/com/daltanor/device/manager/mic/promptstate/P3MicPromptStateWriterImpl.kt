/*
 * Sends a microphone prompt state to the device by appending a one-byte state id to a fixed
 * command prefix and writing it through a BleCharacteristicWriter. The response or error is only
 * logged, and no cached state is updated here.
 */
package com.daltanor.device.manager.mic.promptstate

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class P3MicPromptStateWriterImpl(
    private val commandBytes: ByteArray = byteArrayOf()
) : MicPromptStateWriter {

    private val writer: BleCharacteristicWriter = BleCharacteristicWriter()

    override suspend fun setMicPromptState(
        bleProvider: BleProvider,
        value: MicPromptStateEnum
    ) {
        // Only ENABLED sends its own id; every other enum value is sent as DISABLED's id.
        val stateId: Byte = when (value) {
            MicPromptStateEnum.ENABLED -> MicPromptStateEnum.ENABLED.id
            else -> MicPromptStateEnum.DISABLED.id
        }.toByte()
        // The payload is the prefix followed by exactly one state byte, so a 3-byte prefix gives a
        // 4-byte payload.
        val data = commandBytes + stateId
        Timber.d("[setMicPromptState] Mic Prompt State -> command bytes: ${data.toHexString()}")
        val command = V3CommonWriteBytesCommand(
            data = data
        )
        // The provider and command are set on the shared writer before executeCommand, which runs
        // whatever was set last.
        writer.setBleManager(bleProvider)
        writer.setCommand(command)
        when (val response: Either<ByteArray, Exception> =
            writer.executeCommand()) {
            is Either.Left -> Timber.d("[setMicPromptState] Mic Prompt State -> response: ${response.a.toHexString()}")
            is Either.Right -> Timber.e("[setMicPromptState] Mic Prompt State -> error: ${response.b}")
        }
    }
}
