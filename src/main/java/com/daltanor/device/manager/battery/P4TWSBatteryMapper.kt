/*
 * Maps a response packet to a TWS battery by reading the left and right percentages from two
 * adjacent bytes starting at dataIndex. A packet shorter than minPacketSize returns Dummy.
 */
package com.daltanor.device.manager.battery

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import com.daltanor.device.model.Battery
import timber.log.Timber

internal class P4TWSBatteryMapper(
    private val minPacketSize: Int = 10,
    private val dataIndex: Int = 8,
) : OneWayMapper<ByteArray, Battery> {
    override fun mapFromEntity(entity: ByteArray): Battery {
        if (entity.size < minPacketSize) return Battery.Dummy
        // Masking with 0xFF reads the byte as unsigned, so 0xFF gives 255, and
        // getValidBatteryValue then turns that into 100. minPacketSize must exceed dataIndex + 1
        // so that both reads stay in range.
        val batteryL = (entity[dataIndex].toInt() and 0xFF).getValidBatteryValue()
        val batteryR = (entity[dataIndex + 1].toInt() and 0xFF).getValidBatteryValue()
        Timber.d("[readBattery - mapFromEntity] batteryLeft: ${entity[dataIndex]} (${entity[dataIndex].toHexString()})")
        Timber.d("[readBattery - mapFromEntity] batteryRight: ${entity[dataIndex + 1]} (${entity[dataIndex + 1].toHexString()})")
        return Battery.TWS(
            leftPercentage = batteryL,
            rightPercentage = batteryR,
        )
    }

    override fun mapFromEntities(entities: List<ByteArray>): List<Battery> {
        return entities.map { mapFromEntity(it) }
    }
}
