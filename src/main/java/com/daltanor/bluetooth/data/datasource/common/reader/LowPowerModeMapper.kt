/*
 * Decodes a low-power mode reply by reading the byte at index 3 as unsigned. A value of 0 gives
 * DISABLED and 1 gives ENABLED. Any other value, or a reply shorter than four bytes, gives
 * UNSUPPORTED.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

import com.daltanor.common.core.mapper.OneWayMapper

class LowPowerModeMapper : OneWayMapper<ByteArray, LowPowerModeEnum> {

    override fun mapFromEntities(entities: List<ByteArray>): List<LowPowerModeEnum> {
        return entities.map { mapFromEntity(it) }
    }

    override fun mapFromEntity(entity: ByteArray): LowPowerModeEnum {
        if (entity.size < 4) {
            return LowPowerModeEnum.UNSUPPORTED
        }
        val mode = entity[3].toUByte().toInt()
        return when (mode) {
            0 -> LowPowerModeEnum.DISABLED
            1 -> LowPowerModeEnum.ENABLED
            else -> {
                LowPowerModeEnum.UNSUPPORTED
            }
        }
    }
}
