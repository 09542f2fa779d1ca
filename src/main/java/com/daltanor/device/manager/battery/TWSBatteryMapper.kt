/*
 * Turns a raw TWS battery reply into a Battery. A reply shorter than five bytes gives
 * Battery.Dummy. Otherwise bytes 3 and 4, read as unsigned values, become the two earbud
 * percentages.
 */
package com.daltanor.device.manager.battery

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.device.model.Battery

internal class TWSBatteryMapper : OneWayMapper<ByteArray, Battery> {
    override fun mapFromEntities(entities: List<ByteArray>): List<Battery> {
        return entities.map {
            mapFromEntity(it)
        }
    }

    override fun mapFromEntity(entity: ByteArray): Battery {
        return if (isValidBatteryData(entity, isTWS = true)) {
            Battery.Dummy
        } else {
            val leftEarBattery = (entity[3].toInt() and 0xFF).getValidBatteryValue()
            val rightEarBattery = (entity[4].toInt() and 0xFF).getValidBatteryValue()
            // Byte 3 feeds rightPercentage and byte 4 feeds leftPercentage.
            Battery.TWS(
                leftPercentage = rightEarBattery,
                rightPercentage = leftEarBattery
            )
        }
    }

}
