/*
 * Reads the ANC level from a response packet as an unsigned byte.
 */
package com.daltanor.device.manager.anc

import com.daltanor.common.core.mapper.OneWayMapper

class AncModeLevelMapper(
    private val minPacketSize: Int = 10,
    private val dataIndex: Int = 9,
) : OneWayMapper<ByteArray, Int> {

    override fun mapFromEntity(entity: ByteArray): Int {
        // Packets shorter than minPacketSize return level 1, so dataIndex is never read out of
        // range.
        if (entity.size < minPacketSize) {
            return 1
        }

        // Masking with 0xFF turns a raw byte of -1 into 255, not -1.
        return entity[dataIndex].toInt() and 0xFF
    }

    override fun mapFromEntities(entities: List<ByteArray>): List<Int> {
        return entities.map { byteArray -> mapFromEntity(byteArray) }
    }
}
