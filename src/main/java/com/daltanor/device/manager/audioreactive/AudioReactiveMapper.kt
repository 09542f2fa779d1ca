/*
 * Reads the audio reactive state from the byte at index 3 of a response, read unsigned. Responses
 * shorter than four bytes, or holding any value other than 0 or 1, give UNSUPPORTED.
 */
package com.daltanor.device.manager.audioreactive

import com.daltanor.common.core.mapper.OneWayMapper

class AudioReactiveMapper: OneWayMapper<ByteArray, AudioReactiveEnum> {
    override fun mapFromEntity(entity: ByteArray): AudioReactiveEnum {
        if(entity.size < 4) return AudioReactiveEnum.UNSUPPORTED

        return when(entity[3].toInt() and 0xFF) {
            0 -> { AudioReactiveEnum.DISABLED }
            1 -> { AudioReactiveEnum.ENABLED }
            else -> { AudioReactiveEnum.UNSUPPORTED }
        }
    }

    override fun mapFromEntities(entities: List<ByteArray>): List<AudioReactiveEnum> {
        return entities.map { mapFromEntity(it) }
    }
}
