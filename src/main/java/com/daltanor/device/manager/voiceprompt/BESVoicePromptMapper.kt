/*
 * Decodes a device reply into a VoicePromptLanguageMode. It joins bytes 3 and 4 into a 16-bit mask
 * and tests the language bits in a fixed order, falling back to ENGLISH for short or unmatched
 * input.
 */
package com.daltanor.device.manager.voiceprompt

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import com.daltanor.domain.model.VoicePromptLanguageMode
import kotlin.experimental.and
import timber.log.Timber

class BESVoicePromptMapper : OneWayMapper<ByteArray, VoicePromptLanguageMode> {
    override fun mapFromEntities(entities: List<ByteArray>): List<VoicePromptLanguageMode> =
        entities.map { entity -> mapFromEntity(entity) }

    override fun mapFromEntity(entity: ByteArray): VoicePromptLanguageMode {

        // An array with fewer than five bytes cannot hold the mask at indexes 3 and 4.
        if (entity.size < 5) {
            Timber.w("[BESVoicePromptMapper] Unexpected byte array size: ${entity.size}, data: ${entity.toHexString()}")
            return VoicePromptLanguageMode.ENGLISH
        }

        // Masking each byte with 0xFF stops sign extension. For example, bytes 0x80 and 0x00 give
        // 0x8000, which as a Short is -32768.
        val languageValue = (
                ((entity[3].toInt() and 0xFF) shl 8)
                        or (entity[4].toInt() and 0xFF)
                ).toShort()

        return when {
            // 0x7FFF.inv() truncates to 0x8000, so this branch tests only the top bit. The
            // branches run in order, so a mask of 0x2004 yields FRENCH, not CHINESE.
            languageValue and 0x7FFF.inv().toShort() != 0.toShort() -> VoicePromptLanguageMode.ENGLISH
            languageValue and 0x2000.toShort() != 0.toShort() -> VoicePromptLanguageMode.FRENCH
            languageValue and 0x1000.toShort() != 0.toShort() -> VoicePromptLanguageMode.GERMAN
            languageValue and 0x0400.toShort() != 0.toShort() -> VoicePromptLanguageMode.JAPANESE
            languageValue and 0x0200.toShort() != 0.toShort() -> VoicePromptLanguageMode.KOREAN
            languageValue and 0x0004.toShort() != 0.toShort() -> VoicePromptLanguageMode.CHINESE
            else -> {
                Timber.w("[BESVoicePromptMapper] No language bit matched for input: ${entity.toHexString()}")
                VoicePromptLanguageMode.ENGLISH
            }
        }
    }
}
