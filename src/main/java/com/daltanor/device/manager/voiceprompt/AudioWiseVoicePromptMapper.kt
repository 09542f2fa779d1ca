/*
 * Maps firmware language ids to VoicePromptLanguageMode: ids 0 to 6 each name one language, and 20
 * and 21 both give PIKACHU.
 */
package com.daltanor.device.manager.voiceprompt

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.domain.model.VoicePromptLanguageMode

class AudioWiseVoicePromptMapper : OneWayMapper<Int, VoicePromptLanguageMode> {

    override fun mapFromEntities(entities: List<Int>): List<VoicePromptLanguageMode> = entities.map { mapFromEntity(it) }

    /**
     * Any other id, including negatives and 7 to 19, falls back to ENGLISH, the same mode as id 0.
     */
    override fun mapFromEntity(entity: Int) = when(entity) {
        0 -> VoicePromptLanguageMode.ENGLISH
        1 -> VoicePromptLanguageMode.CHINESE
        2 -> VoicePromptLanguageMode.FRENCH
        3 -> VoicePromptLanguageMode.GERMAN
        4 -> VoicePromptLanguageMode.JAPANESE
        5 -> VoicePromptLanguageMode.KOREAN
        6 -> VoicePromptLanguageMode.SPANISH
        20 -> VoicePromptLanguageMode.PIKACHU
        21 -> VoicePromptLanguageMode.PIKACHU
        else -> VoicePromptLanguageMode.ENGLISH
    }
}
