package com.daltanor.device.manager.batterycharging

import com.daltanor.common.core.mapper.OneWayMapper

/**
 * Reads the status from the byte at [valueIndex]; responses shorter than [dataSize]
 * or with no single matching status map to [BatteryChargingStatusEnum.UNSUPPORTED].
 */
class BatteryChargingStatusMapper(
    private val dataSize: Int = 4,
    private val valueIndex: Int = 3,
) : OneWayMapper<ByteArray, BatteryChargingStatusEnum> {
    override fun mapFromEntities(entities: List<ByteArray>)
        = entities.map { mapFromEntity(it) }

    override fun mapFromEntity(entity: ByteArray): BatteryChargingStatusEnum {
        if (entity.size < dataSize)
            return BatteryChargingStatusEnum.UNSUPPORTED
        return BatteryChargingStatusEnum.entries.singleOrNull { it.id == entity[valueIndex].toInt() and 0xFF } ?: BatteryChargingStatusEnum.UNSUPPORTED
    }
}
