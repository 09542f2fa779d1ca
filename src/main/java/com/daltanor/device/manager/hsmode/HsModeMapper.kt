/*
 * Turns raw device packets into a mode by reading one unsigned byte at a fixed index; packets
 * shorter than minPacketSize give DISABLED.
 */
package com.daltanor.device.manager.hsmode

import com.daltanor.common.core.mapper.OneWayMapper

class HsModeMapper(private val minPacketSize: Int = 10,
                   private val dataIndex: Int = 9
    ) : OneWayMapper<ByteArray, HsModeEnum> {

    override fun mapFromEntities(entities: List<ByteArray>): List<HsModeEnum> {
        return entities.map { entity -> mapFromEntity(entity) }
    }

    override fun mapFromEntity(entity: ByteArray): HsModeEnum {
        if (entity.size < minPacketSize) return HsModeEnum.DISABLED

        // With the defaults, byte 9 holding 1 gives ENABLED; every other value gives DISABLED, so
        // UNSUPPORTED is never returned.
        return when (entity[dataIndex].toUByte().toInt()) {
            0 -> HsModeEnum.DISABLED
            1 -> HsModeEnum.ENABLED
            else -> HsModeEnum.DISABLED
        }
    }
}
