/*
 * Turns raw device responses into ANC modes by reading one response byte; a list is mapped entry
 * by entry.
 */
package com.daltanor.device.manager.anc

import com.daltanor.common.core.mapper.OneWayMapper

class ANCModeMapper : OneWayMapper<ByteArray, ANCModeEnum> {
    override fun mapFromEntities(entities: List<ByteArray>): List<ANCModeEnum> {
        return entities.map {
            mapFromEntity(it)
        }
    }

    // the mode is taken from byte 3 of the response
    override fun mapFromEntity(entity: ByteArray): ANCModeEnum {
        if (entity.size < 4) return ANCModeEnum.UNSUPPORTED
        // Masking with 0xFF reads the byte as 0..255, so a byte of -1 gives 255 and AMBIENT_FF.
        // Exact codes are checked before the range, so 2 gives AMBIENT_02 and 5 gives ON.
        return when (val code = entity[3].toInt() and 0xFF) {
            0 -> ANCModeEnum.OFF
            255 -> ANCModeEnum.AMBIENT_FF
            2 -> ANCModeEnum.AMBIENT_02
            80 -> ANCModeEnum.AMBIENT_50
            in 1..10 -> ANCModeEnum.ON
            else -> ANCModeEnum.UNSUPPORTED
        }
    }
}
