/*
 * Turns raw device bytes into a low power mode, judging only the fourth byte.
 */
package com.daltanor.device.manager.lowpowermode

import com.daltanor.common.core.mapper.OneWayMapper

class LowPowerModeMapper : OneWayMapper<ByteArray, LowPowerModeEnum> {

    override fun mapFromEntities(entities: List<ByteArray>) = entities.map(::mapFromEntity)

    override fun mapFromEntity(entity: ByteArray): LowPowerModeEnum {

        // Empty or shorter arrays carry no status byte.
        if (entity.size < 4) {

            return LowPowerModeEnum.UNSUPPORTED
        }

        // The 0xFF mask reads the byte as unsigned, so 0x80 becomes 128 and falls to UNSUPPORTED
        // rather than a negative id.
        return when (entity[3].toInt() and 0xFF) {

            0x00 -> {

                LowPowerModeEnum.DISABLED
            }

            0x01 -> {

                LowPowerModeEnum.ENABLED
            }

            else -> {

                LowPowerModeEnum.UNSUPPORTED
            }
        }
    }
}
