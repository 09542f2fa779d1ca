/*
 * Reads the device's current voice prompt language over BLE. readVoicePrompt sends a fixed query
 * command through a BleCharacteristicWriter, passes the reply bytes to BESVoicePromptMapper, and
 * stores the decoded mode in voicePromptLanguageMode.
 */
package com.daltanor.device.manager.voiceprompt

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import com.daltanor.domain.model.VoicePromptLanguageMode
import timber.log.Timber

/**
 * The command defaults to a three-byte V3 query, and callers may pass in another WriteCommand
 * instead.
 */
class BESVoicePromptLanguageReaderImpl(
    private val command: WriteCommand = V3CommonWriteBytesCommand(
        data = byteArrayOf(0x24, 0x00, 0x00),
    )
) : VoicePromptLanguageReader {
    private val bleCharacteristicWriter = BleCharacteristicWriter()
    private val voicePromptMapper = BESVoicePromptMapper()
    /**
     * This is assigned only when a read succeeds, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var voicePromptLanguageBytes: ByteArray

    /**
     * The value stays ENGLISH until a read succeeds, and it keeps its last value when a later read
     * fails.
     */
    override var voicePromptLanguageMode: VoicePromptLanguageMode = VoicePromptLanguageMode.ENGLISH
        private set

    override suspend fun readVoicePrompt(bleProvider: BleProvider) {
        // The provider and the command must both be set on the writer before executeCommand is
        // called.
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)
        Timber.d("[readVoicePrompt] command: ${command.command.toHexString()}")

        val response = bleCharacteristicWriter.executeCommand()

        when (response) {
            is Either.Left -> {
                voicePromptLanguageBytes = response.a
                Timber.d("[readVoicePrompt] response: ${voicePromptLanguageBytes.toHexString()}")
                // The mapper returns ENGLISH for short or unrecognised replies, so a success here
                // can still yield the default.
                voicePromptLanguageMode = voicePromptMapper.mapFromEntity(voicePromptLanguageBytes)
                Timber.d("[readVoicePrompt] response (language name): ${voicePromptLanguageMode.name}")
            }

            is Either.Right -> {
                // A failure is only logged, so the stored mode is left unchanged.
                Timber.e("[readVoicePrompt] error: ${response.b}")
            }
        }
    }
}
