/*
 * Encodes a voice prompt language choice as a two-byte bit mask, wraps it in a five-byte V3 write
 * command, and sends it through a BleCharacteristicWriter bound to the constructor's BleProvider.
 * The outcome is only logged.
 */
package com.daltanor.device.manager.voiceprompt

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import com.daltanor.domain.model.VoicePromptLanguageMode
import timber.log.Timber

class BESVoicePromptLanguageWriterImpl(
    private val bleProvider: BleProvider
) : VoicePromptLanguageWriter {
    private val bleCharacteristicWriter = BleCharacteristicWriter()

    /**
     * The id is compared with VoicePromptLanguageMode ordinals, so reordering that enum changes
     * which bit is sent. Any other id throws IllegalArgumentException before anything is sent.
     */
    override suspend fun setVoicePrompt(voicePromptLanguageId: Int) {
        // English:  "8000"
        // French : "2000",
        // German : "1000",
        // Japanese : "400",
        // Korean : "200",
        // Chinese : "4"
        val languageBit: Int = when (voicePromptLanguageId) {
            VoicePromptLanguageMode.ENGLISH.ordinal -> 32768
            VoicePromptLanguageMode.FRENCH.ordinal -> 8192
            VoicePromptLanguageMode.GERMAN.ordinal -> 4096
            VoicePromptLanguageMode.JAPANESE.ordinal -> 1024
            VoicePromptLanguageMode.KOREAN.ordinal -> 512
            VoicePromptLanguageMode.CHINESE.ordinal -> 4
            else -> throw IllegalArgumentException("Invalid input")
        }
        // The mask is split big-endian. For example, ENGLISH 32768 = 0x8000 gives an upper byte of
        // 0x80 (byte -128) and a lower byte of 0x00.
        val upperBytes = (languageBit and 0xFF00).shr(8).toByte()
        val lowerBytes = (languageBit and 0x00FF).toByte()

        val languageByte: ByteArray = byteArrayOf(upperBytes, lowerBytes)
        // The layout is A4 00 02 followed by the two mask bytes, so ENGLISH sends A4 00 02 80 00.
        // The mask sits at indexes 3 and 4, the same positions BESVoicePromptMapper decodes.
        val commandBytes = byteArrayOf(
            0xA4.toByte(),
            0x00,
            0x02,
            languageByte[0],
            languageByte[1]
        )

        val command = V3CommonWriteBytesCommand(
            data = commandBytes
        )

        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)
        val response = bleCharacteristicWriter.executeCommand()
        when (response) {
            is Either.Left -> {
                val languageBytes = response.a
                Timber.d("Voice prompt set successfully. ${languageBytes.toHexString()}")
            }

            is Either.Right -> {
                // Errors are logged without being thrown, so callers cannot tell success from
                // failure.
                Timber.e(response.b)
            }
        }
    }
}
