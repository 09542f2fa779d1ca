/*
 * Maps a V2P4 single-battery reply to Battery.Single, using the unsigned value of byte 9. A reply
 * under 10 bytes gives Battery.Dummy, so index 9 always exists when read.
 */
package com.daltanor.device.manager.battery

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.device.model.Battery

internal class V2P4SingleBatteryMapper : OneWayMapper<ByteArray, Battery> {
    override fun mapFromEntities(entities: List<ByteArray>): List<Battery> {
        return entities.map {
            mapFromEntity(it)
        }
    }

    override fun mapFromEntity(entity: ByteArray): Battery {
        return if (entity.size < 10) {
            Battery.Dummy
        } else {
            val batteryLevel = (entity[9].toInt() and 0xFF).getValidBatteryValue()
            Battery.Single(batteryLevel)
        }
    }

}
