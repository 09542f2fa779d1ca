/*
 * Reads the voice prompt language id from the last firmware version byte, maps it with an
 * injectable mapper and caches the result; the BLE provider argument is not used.
 */
package com.daltanor.device.manager.voiceprompt

import timber.log.Timber

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.device.manager.firmwareversion.FirmwareVersionReader
import com.daltanor.domain.model.VoicePromptLanguageMode

class AudioWiseVoicePromptLanguageReaderImpl (
    private val voicePromptMapper: OneWayMapper<Int, VoicePromptLanguageMode> = AudioWiseVoicePromptMapper(),
    private val firmwareVersionReader: FirmwareVersionReader
) : VoicePromptLanguageReader {

    /**
     * Defaults to ENGLISH and keeps its previous value when the firmware bytes are empty.
     */
    private var _voicePromptLanguageMode = VoicePromptLanguageMode.ENGLISH

    override val voicePromptLanguageMode get() = _voicePromptLanguageMode

    override suspend fun readVoicePrompt(bleProvider: BleProvider) {
        if (firmwareVersionReader.firmwareVersionBytes.isEmpty()) {
            Timber.e("[readVoicePrompt] firmwareVersionBytes is empty")
        } else {
            // Masked to 0..255, e.g. a last byte of 0x14 gives 20, which the default mapper turns
            // into PIKACHU.
            val languageId = firmwareVersionReader.firmwareVersionBytes.last().toInt() and 0xFF
            Timber.d("[readVoicePrompt] language id: $languageId")
            _voicePromptLanguageMode = voicePromptMapper.mapFromEntity(languageId)
        }
    }
}
