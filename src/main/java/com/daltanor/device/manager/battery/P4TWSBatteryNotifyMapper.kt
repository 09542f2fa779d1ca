/*
 * Extracts raw left and right values from the same two bytes as P4TWSBatteryMapper, but without
 * range checks, so results run from 0 to 255. Packets shorter than minPacketSize give (0, 0).
 */
package com.daltanor.device.manager.battery

import com.daltanor.common.core.mapper.OneWayMapper

internal class P4TWSBatteryNotifyMapper(
    private val minPacketSize: Int = 10,
    private val dataIndex: Int = 8,
) : OneWayMapper<ByteArray, Pair<Int, Int>> {
    override fun mapFromEntity(entity: ByteArray): Pair<Int, Int> {
        if (entity.size < minPacketSize) return Pair(0, 0)
        val batteryL = entity[dataIndex].toInt() and 0xFF
        val batteryR = entity[dataIndex + 1].toInt() and 0xFF
        return Pair(batteryL, batteryR)
    }

    override fun mapFromEntities(entities: List<ByteArray>): List<Pair<Int, Int>> {
        return entities.map { mapFromEntity(it) }
    }
}
