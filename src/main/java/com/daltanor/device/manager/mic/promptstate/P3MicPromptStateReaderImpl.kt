/*
 * Reads the microphone prompt state from a BLE device and keeps the last known value in memory.
 * readMicPromptState points the writer at the given provider and the stored command, runs it, and
 * on success passes the response bytes to parseMicPromptState, which replaces the cached value
 * with the mapper's result. updateMicPromptState overwrites the same cache without any device
 * traffic, and micPromptState exposes it read-only. The class is open so that a subclass can
 * supply its own command and mapper.
 */
package com.daltanor.device.manager.mic.promptstate

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

open class P3MicPromptStateReaderImpl(
    private val command: WriteCommand = V3CommonWriteBytesCommand(
        data = byteArrayOf()
    ),
    private val micPromptStateMapper: OneWayMapper<ByteArray, MicPromptStateEnum> = MicPromptStateMapper()
) : MicPromptStateReader {

    /**
     * A single writer is reused for every read, so the provider and command are set on it again
     * before each executeCommand.
     */
    private val writer: BleCharacteristicWriter = BleCharacteristicWriter()

    /**
     * Stays DISABLED until a read succeeds or updateMicPromptState is called.
     */
    private var _micPromptState: MicPromptStateEnum = MicPromptStateEnum.DISABLED

    override val micPromptState: MicPromptStateEnum get() = _micPromptState

    override fun parseMicPromptState(bytes: ByteArray) {
        _micPromptState = micPromptStateMapper.mapFromEntity(bytes)
    }

    override suspend fun readMicPromptState(bleProvider: BleProvider) {
        writer.setBleManager(bleProvider)
        writer.setCommand(command)

        Timber.d("[readMicPromptState] command: ${command.command.toHexString()}")
        // Left carries the response bytes and Right carries the exception; a failure is only
        // logged, so the cached state keeps its previous value and nothing is thrown to the
        // caller.
        when (val response: Either<ByteArray, Exception> =
            writer.executeCommand()) {
            is Either.Left -> {
                Timber.d(
                    "[readMicPromptState] response: ${
                        response.a.toHexString()
                    }"
                )
                parseMicPromptState(response.a)
            }
            is Either.Right -> Timber.e(
                "[readMicPromptState] error: ${
                    response.b
                }"
            )
        }
    }

    override fun updateMicPromptState(value: MicPromptStateEnum) {
        _micPromptState = value
    }
}
