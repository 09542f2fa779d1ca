/*
 * Turns a sidetone state packet into on or off from one byte; short packets and any byte other
 * than 1 give off.
 */
package com.daltanor.device.manager.mic.sidetone

import com.daltanor.common.core.mapper.OneWayMapper

/**
 * Data[3]:
 * * value == 1: mic sidetone is on
 * * else: mic sidetone is off
 */
class MicSidetoneStateMapper(
    private val minDataSize: Int = 4,
    private val dataIndex: Int = 3
) : OneWayMapper<ByteArray, Boolean> {
    override fun mapFromEntity(entity: ByteArray): Boolean {
        // With the defaults, arrays of 0 to 3 bytes return false before index 3 is read.
        if (entity.size < minDataSize)
            return false

        // The mask reads the byte as unsigned 0 to 255, so a signed -1 becomes 255 and maps to
        // false.
        val value = entity[dataIndex].toInt() and 0xff
        return when (value) {
            0 -> false
            1 -> true
            else -> false
        }
    }

    override fun mapFromEntities(entities: List<ByteArray>): List<Boolean> {
        return entities.map { mapFromEntity(it) }
    }
}
