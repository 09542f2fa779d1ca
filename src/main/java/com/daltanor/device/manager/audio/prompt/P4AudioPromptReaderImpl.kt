/*
 * Reads the audio prompt setting from the device and caches it. readAudioPrompt wraps a fixed
 * request in a V4 payload and sends it through a BleCharacteristicWriter bound to the given
 * provider. On a Left result it passes the response bytes to parseAudioPrompt, which maps them to
 * an AudioPromptEnum. A Right result is only logged, leaving the cached value unchanged.
 */
package com.daltanor.device.manager.audio.prompt

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

/**
 * The default request bytes call getTransactionId once at construction, so every read reuses that
 * id.
 */
class P4AudioPromptReaderImpl constructor(
    private val v4ProtocolUtils: V4ProtocolUtils,
    // Request sent to read the current audio prompt setting
    private val commandBytes: ByteArray = byteArrayOf(0x00, v4ProtocolUtils.getTransactionId(), 0x00, 0x00, 0x00, 0x02, 0x18, 0x90.toByte(), 0x01, 0xFF.toByte()),
    private val readerMapper: OneWayMapper<ByteArray, AudioPromptEnum> = P4AudioPromptReaderMapper()
): P4AudioPromptReader {

    private val writer = BleCharacteristicWriter()
    /**
     * Starts as DISABLED until a parse or update replaces it.
     */
    private var _audioPrompt: AudioPromptEnum = AudioPromptEnum.DISABLED
    override val audioPrompt: AudioPromptEnum
        get() = _audioPrompt

    override fun parseAudioPrompt(bytes: ByteArray) {
        _audioPrompt = readerMapper.mapFromEntity(bytes)
        Timber.d("[readAudioPrompt - parseAudioPrompt] value: ${_audioPrompt}")
    }

    override suspend fun readAudioPrompt(bleProvider: BleProvider) {
        val command = V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(commandBytes)
        )
        // Provider and command are set on the shared writer before each execution.
        writer.setBleManager(bleProvider)
        writer.setCommand(command)

        Timber.d("[readAudioPrompt] command: ${command.command.toHexString()}")

        val result = writer.executeCommand()

        when (result) {
            is Either.Left -> {
                val response = result.a
                Timber.d("[readAudioPrompt] response: ${response.toHexString()}")

                parseAudioPrompt(response)
            }
            is Either.Right -> {
                Timber.e("[readAudioPrompt] error: ${result.b}")
            }
        }
    }

    override fun updateAudioPrompt(value: AudioPromptEnum) {
        _audioPrompt = value
    }
}
