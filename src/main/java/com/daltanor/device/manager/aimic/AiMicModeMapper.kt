/*
 * Turns a device response into an AI mic level by reading one status byte, with any value other
 * than 0, 1 or 2 becoming UNSUPPORTED.
 */
package com.daltanor.device.manager.aimic

import com.daltanor.common.core.mapper.OneWayMapper

class AiMicModeMapper : OneWayMapper<ByteArray, AiMicEnum> {
    override fun mapFromEntities(entities: List<ByteArray>): List<AiMicEnum> {
        return entities.map { mapFromEntity(it) }
    }

    /**
     * Reads only index 3, so an array shorter than four bytes throws
     * ArrayIndexOutOfBoundsException; the mask makes byte 0xFF give 255 instead of -1, which falls
     * through to UNSUPPORTED.
     */
    override fun mapFromEntity(entity: ByteArray): AiMicEnum {
        // the mode value is the unsigned byte after the 3-byte header
        val result = entity[3].toInt() and 0xff
        return when (result) {
            0 -> AiMicEnum.OFF
            1 -> AiMicEnum.LOW
            2 -> AiMicEnum.HIGH
            else -> AiMicEnum.UNSUPPORTED
        }
    }
}
