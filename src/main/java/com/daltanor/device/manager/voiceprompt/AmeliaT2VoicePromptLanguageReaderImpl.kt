/*
 * Derives the voice prompt language from the last of the firmware version bytes already held by
 * FirmwareVersionReader, remaps one language id for the "hammerhead_tws_t2_pokemon_ap" device key,
 * and caches the mapped mode for voicePromptLanguageMode; the BLE provider argument is not used.
 */
package com.daltanor.device.manager.voiceprompt

import timber.log.Timber

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.device.manager.firmwareversion.FirmwareVersionReader
import com.daltanor.domain.model.VoicePromptLanguageMode

class AmeliaT2VoicePromptLanguageReaderImpl (
    private val voicePromptMapper: OneWayMapper<Int, VoicePromptLanguageMode> = AudioWiseVoicePromptMapper(),
    private val firmwareVersionReader: FirmwareVersionReader,
    private val deviceKey: String
) : VoicePromptLanguageReader {

    /**
     * Stays ENGLISH until a read finds non-empty firmware bytes; a read with empty bytes keeps the
     * previous value.
     */
    private var _voicePromptLanguageMode = VoicePromptLanguageMode.ENGLISH

    override val voicePromptLanguageMode get() = _voicePromptLanguageMode

    override suspend fun readVoicePrompt(bleProvider: BleProvider) {
        if (firmwareVersionReader.firmwareVersionBytes.isEmpty()) {
            Timber.e("[readVoicePrompt] firmwareVersionBytes is empty")
        } else {
            // Masking yields the unsigned byte value: a last byte of 0xFF is -1 as a Byte and
            // becomes 255 here, not -1.
            var languageId = firmwareVersionReader.firmwareVersionBytes.last().toInt() and 0xFF
            Timber.d("[readVoicePrompt] language id (default) : $languageId")
            // this device reports language id 21 where 22 is used
            if (deviceKey == "hammerhead_tws_t2_pokemon_ap" && languageId == 21) {
                languageId = 22
            }
            Timber.d("[readVoicePrompt] language id (final): $languageId")
            _voicePromptLanguageMode = voicePromptMapper.mapFromEntity(languageId)
        }
    }
}
