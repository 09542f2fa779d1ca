/*
 * Reads an audio prompt state from one byte at a configurable offset of a response; lists are
 * mapped element by element.
 */
package com.daltanor.device.manager.audio.prompt

import com.daltanor.common.core.mapper.OneWayMapper

class P4AudioPromptReaderMapper(private val minDataSize: Int = 12, private val dataIndex : Int = 10): OneWayMapper<ByteArray, AudioPromptEnum> {
    override fun mapFromEntity(entity: ByteArray): AudioPromptEnum {
        if(entity.size < minDataSize) return AudioPromptEnum.DISABLED
        // The byte is read unsigned and only 1 gives ENABLED, so with the defaults a 12-byte
        // response holding 0x01 at index 10 is enabled, while short input or any other value gives
        // DISABLED.
        return when(entity[dataIndex].toInt() and 0xFF) {
            0 -> { AudioPromptEnum.DISABLED }
            1 -> { AudioPromptEnum.ENABLED }
            else -> { AudioPromptEnum.DISABLED }
        }
    }

    override fun mapFromEntities(entities: List<ByteArray>): List<AudioPromptEnum> {
        return entities.map { mapFromEntity(it) }
    }
}
