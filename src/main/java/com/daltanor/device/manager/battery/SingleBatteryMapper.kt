/*
 * Maps a response to a single battery from byte 3, read as unsigned, with out-of-range values
 * becoming 100. isValidBatteryData(false) is true for arrays under 4 bytes, so those map to Dummy
 * before index 3 is read.
 */
package com.daltanor.device.manager.battery

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.device.model.Battery

internal class SingleBatteryMapper() : OneWayMapper<ByteArray, Battery> {
    override fun mapFromEntity(entity: ByteArray): Battery {
        if (entity.isValidBatteryData(false)) return Battery.Dummy
        val battery = entity[3].toInt() and 0xFF
        return Battery.Single(
            percentage = battery.getValidBatteryValue()
        )
    }

    override fun mapFromEntities(entities: List<ByteArray>): List<Battery> {
        return entities.map { mapFromEntity(it) }
    }
}
