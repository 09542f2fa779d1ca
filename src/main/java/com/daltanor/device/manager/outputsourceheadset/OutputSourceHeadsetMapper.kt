/*
 * Turns a raw response into a headset state by reading a single byte, and maps a list element by
 * element.
 */
package com.daltanor.device.manager.outputsourceheadset

import com.daltanor.common.core.mapper.OneWayMapper

class OutputSourceHeadsetMapper : OneWayMapper<ByteArray, OutputSourceHeadsetEnum> {
    override fun mapFromEntities(entities: List<ByteArray>): List<OutputSourceHeadsetEnum> {
        return entities.map { entity -> mapFromEntity(entity) }
    }

    override fun mapFromEntity(entity: ByteArray): OutputSourceHeadsetEnum {
        // The headset state is carried in the fourth byte of the response
        val intValue = entity[3].toInt() and 0xFF

        // Any other value, such as 2 or 255, becomes UNSUPPORTED.
        return when (intValue) {
            0 -> OutputSourceHeadsetEnum.UNPLUGGED
            1 -> OutputSourceHeadsetEnum.PLUGGED
            else -> OutputSourceHeadsetEnum.UNSUPPORTED
        }
    }
}
