/*
 * Reads the raw unsigned volume byte, 0 to 255, from a sidetone volume packet, returning 0 when
 * the packet is shorter than minDataSize.
 */
package com.daltanor.device.manager.mic.sidetone

import com.daltanor.common.core.mapper.OneWayMapper

/**
 * Data[3] Mic Sidetone Volume Level
 */
class MicSidetoneVolumeMapper(
    private val minDataSize: Int = 4,
    private val dataIndex: Int = 3
) : OneWayMapper<ByteArray, Int> {
    override fun mapFromEntity(entity: ByteArray): Int {
        if (entity.size < minDataSize)
            return 0

        // For example, byte 0xC8 (-56 signed) yields 200.
        return entity[dataIndex].toInt() and 0xff
    }

    override fun mapFromEntities(entities: List<ByteArray>): List<Int> {
        return entities.map { mapFromEntity(it) }
    }

}
