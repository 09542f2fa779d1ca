/*
 * Decodes a device reply into a lighting mode by reading the byte that follows a three-byte
 * header.
 */
package com.daltanor.device.manager.lighting

import com.daltanor.common.core.mapper.OneWayMapper

internal class LightingModeMapper : OneWayMapper<ByteArray, LightingModeEnum>{
    override fun mapFromEntities(entities: List<ByteArray>): List<LightingModeEnum> {
        return entities.map { mapFromEntity(it) }
    }

    override fun mapFromEntity(entity: ByteArray): LightingModeEnum {
        // Replies too short to hold the mode byte map to UNSUPPORTED instead of throwing.
        if (entity.size < 4)
            return LightingModeEnum.UNSUPPORTED

        // The byte is read unsigned, so 0xFF gives 255, not -1, and falls through to UNSUPPORTED.
        val type = entity[3].toUByte().toInt()
        return when(type) {
            0 -> LightingModeEnum.OFF
            2 -> LightingModeEnum.BREATHING
            3 -> LightingModeEnum.STATIC
            else -> LightingModeEnum.UNSUPPORTED
        }
    }
}
